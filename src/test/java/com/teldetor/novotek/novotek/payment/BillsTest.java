/*
 * Covers the bills-and-payments section. setUp logs in and opens its tile, openSection taps an
 * entry in its grid, and each test checks one entry against the server's account state. Payment
 * history must list as many rows as the server's payments and open a check link. A receipt request
 * writes a PDF to downloads, which printing must reproduce byte for byte and sharing by name and
 * size. A month without a receipt toasts the server's text. The statement is saved and printed
 * likewise. The delivery method is read, changed, and refused when the account has no email.
 */
package com.teldetor.novotek.novotek.payment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.provider.OpenableColumns;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.teldetor.novotek.novotek.AppHost;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "Счета и платежи": payment history, a month's receipt, the account statement, the delivery method. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCapturingPrintManager.class)
public class BillsTest {
    /**
     * The single permission that the storage prompts are answered with.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private AppHost host;
    private MainActivity main;
    /**
     * Public downloads folder where the receipt and statement PDFs are written, resolved once per
     * test.
     */
    private File downloads;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        main = host.launch(null);
        downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        AppHost.logIn(main, "10234567", "Sadovaya14");
        AppHost.tapTile(main, "Счета и платежи");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Taps the entry of the "Счета и платежи" grid with the given label. */
    private void openSection(String label) {
        AppHost.tapTile(AppHost.fragment(main, "tag_payment_main_fragment").getView(), R.id.payment_recycler_grid, label);
    }

    /** The user allows storage access when the app asks with this request code. */
    private void allowStorage(int requestCode) {
        // Asserting the request code first tells the receipt prompt (10) from the statement prompt
        // (11) before the grant is given.
        assertEquals(requestCode, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(main.getApplication()).grantPermissions(STORAGE);
        // The result is delivered to the activity by hand, so the app's permission handling runs
        // with the grant already in place.
        main.onRequestPermissionsResult(requestCode, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /**
     * Reads the stream to its end and closes it; the loop stops when read returns -1.
     */
    private static byte[] read(InputStream in) throws Exception {
        try (InputStream from = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = from.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Name and size of a shared file as its receiver sees them. */
    private String shared(Uri uri) {
        // Returns the display name, a space and the byte count, which the receipt test compares
        // with the file's name and length.
        try (Cursor c = main.getContentResolver().query(uri, null, null, null, null)) {
            c.moveToFirst();
            return c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)) + " " + c.getLong(c.getColumnIndex(OpenableColumns.SIZE));
        }
    }

    /** What the print spooler gets from the screen's print adapter. */
    private byte[] printed() throws Exception {
        File out = new File(main.getCacheDir(), "printed.pdf");
        // A one-element array lets the anonymous callback set the flag; onWrite has to call back
        // before it returns, because the flag is checked right after.
        boolean[] finished = {false};
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
        // All pages are requested, so the output should match the whole PDF on disk.
        ShadowCapturingPrintManager.adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, fd, new CancellationSignal(),
                new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        finished[0] = true;
                    }
                });
        try {
            fd.close();
        } catch (RuntimeException e) {
            // Robolectric can't release the descriptor unless java.io is opened to it; the adapter closed the file
        }
        assertTrue(finished[0]);
        return read(new FileInputStream(out));
    }

    @Test
    public void paymentHistoryListsTheServersPayments() {
        openSection("Поступившая оплата");
        View screen = AppHost.fragment(main, "tag_payment_receive_fragment").getView();
        RecyclerView list = screen.findViewById(R.id.payment_receive_recycler);
        // The row count comes from the server's payments array, so the test follows whatever the
        // server holds.
        int count = host.server.getState().account("10234567").getAsJsonArray("payments").size();
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        JsonObject first = host.server.getState().account("10234567").getAsJsonArray("payments").get(0).getAsJsonObject();
        // The wait covers the row not being laid out yet while the adapter already reports its
        // count.
        View row = AppHost.waitFor(() -> list.getChildAt(0));
        assertEquals(first.get("date").getAsString(), ((TextView) row.findViewById(R.id.item_payment_receive_text_date)).getText().toString());
        assertEquals(first.get("place").getAsString(), ((TextView) row.findViewById(R.id.item_payment_receive_text_place)).getText().toString());

        // Tapping the row opens a VIEW intent to the test server's check URL for that payment's
        // id, so id 5 would give /payment/check/5.
        row.findViewById(R.id.item_payment_recite_text_place).performClick();
        Intent check = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, check.getAction());
        assertEquals("http://127.0.0.1:" + host.server.getPort() + "/payment/check/" + first.get("id").getAsInt(), check.getDataString());
    }

    private View receiptForm(int monthPosition) {
        openSection("Получить квитанцию");
        View form = AppHost.fragment(main, "tag_payment_receipt_main_fragment").getView();
        ((Spinner) form.findViewById(R.id.payment_receipt_main_spinner_month)).setSelection(monthPosition);
        ((Spinner) form.findViewById(R.id.payment_receipt_main_spinner_year)).setSelection(
                java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 2026);
        // Month spinner positions count from 0: position 10 asks for month 11, as the _11 in the
        // receipt file name shows. The year position is the current year minus a fixed base year.
        form.findViewById(R.id.payment_receipt_main_button_show).performClick();
        // Showing a receipt first asks for storage with request code 10.
        allowStorage(10);
        return form;
    }

    @Test
    public void receiptForAMonthIsShownPrintedSavedAndSent() throws Exception {
        receiptForm(10);
        View detail = AppHost.fragment(main, "tag_payment_receipt_detail_fragment").getView();
        File pdf = new File(downloads, "Kvitanciya_gas_2026_11.pdf");
        byte[] bytes = read(new FileInputStream(pdf));
        // ISO-8859-1 maps each byte to one char, so binary PDF content can be searched for ASCII
        // text without decoding errors.
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF") && text.contains("11.2026") && text.contains("10234567"));

        detail.findViewById(R.id.receipt_detail_button_print).performClick();
        // Printing must hand over exactly the bytes that were saved to disk.
        assertArrayEquals(bytes, printed());

        // Idle runs pending work from the previous step before the next tap.
        AppHost.idle();
        detail.findViewById(R.id.receipt_detail_button_send).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        // Compares the name and size a receiving app would see with the file on disk.
        assertEquals(pdf.getName() + " " + bytes.length, shared(send.getParcelableExtra(Intent.EXTRA_STREAM)));

        AppHost.idle();
        detail.findViewById(R.id.receipt_detail_button_save).performClick();
        assertEquals("Квитанция \"Kvitanciya_gas_2026_11.pdf\" сохранена в " + downloads + "/", ShadowToast.getTextOfLatestToast());
        // Going back must land on the receipt form, with the file still present.
        main.onBackPressed();
        AppHost.fragment(main, "tag_payment_receipt_main_fragment");
        assertTrue(pdf.exists());
    }

    @Test
    public void monthWithoutReceiptShowsTheServersText() {
        // The test waits for the toast by its prefix and then checks the whole text.
        receiptForm(11);
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Квитанция за 12.2026"));
        assertEquals("Квитанция за 12.2026 по услуге «Газоснабжение» не сформирована", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(downloads, "Kvitanciya_gas_2026_12.pdf").exists());
        // Neither a file nor a detail fragment exists, so the failure stops before the receipt
        // screen opens.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("tag_payment_receipt_detail_fragment"));
    }

    @Test
    public void statementIsFetchedAndShown() throws Exception {
        openSection("Получить справку о состоянии лс");
        // Opening the statement entry asks for storage with request code 11.
        allowStorage(11);
        View bill = AppHost.fragment(main, "tag_payment_bill_main_fragment").getView();
        // The statement file name carries a varying suffix, so the file is found by prefix and
        // extension and must be the only match.
        File[] files = downloads.listFiles((dir, name) -> name.startsWith("Schet_na_oplatu_") && name.endsWith(".pdf"));
        assertEquals(1, files.length);
        byte[] bytes = read(new FileInputStream(files[0]));
        assertTrue(new String(bytes, StandardCharsets.ISO_8859_1).contains("10234567"));
        bill.findViewById(R.id.bill_detail_button_print).performClick();
        assertArrayEquals(bytes, printed());
    }

    @Test
    public void deliveryMethodIsReadChangedAndExplained() {
        openSection("Способ доставки квитанций");
        View screen = AppHost.fragment(main, "tag_payment_delivery_main_fragment").getView();
        RadioButton lk = screen.findViewById(R.id.payment_delivery_main_radioButton_lk);
        AppHost.waitFor(lk::isChecked);
        WebView message = screen.findViewById(R.id.webView);
        // The explanation HTML arrives separately from the method, so it gets its own wait.
        AppHost.waitFor(() -> shadowOf(message).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(message).getLastLoadDataWithBaseURL().data.contains("Способы получения квитанции"));

        ((RadioButton) screen.findViewById(R.id.payment_delivery_main_radioButton_email)).setChecked(true);
        screen.findViewById(R.id.payment_delivery_main_button_change).performClick();
        AppHost.waitFor(() -> "Способ доставки изменён успешно".equals(ShadowToast.getTextOfLatestToast()));
        // Choosing email stores method 2 on the server.
        assertEquals(2, host.server.getState().account("10234567").get("delivery").getAsInt());
    }

    @Test
    public void deliveryByEmailWithoutAnEmailIsRefused() {
        // Blanking the email on the server before the screen opens makes choosing email fail when
        // it is applied.
        host.server.getState().account("10234567").addProperty("email", "");
        openSection("Способ доставки квитанций");
        View screen = AppHost.fragment(main, "tag_payment_delivery_main_fragment").getView();
        AppHost.waitFor(((RadioButton) screen.findViewById(R.id.payment_delivery_main_radioButton_lk))::isChecked);

        ((RadioButton) screen.findViewById(R.id.payment_delivery_main_radioButton_email)).setChecked(true);
        screen.findViewById(R.id.payment_delivery_main_button_change).performClick();
        AppHost.waitFor(() -> "Ошибка, повторите попытку".equals(ShadowToast.getTextOfLatestToast()));
        // The refused change leaves the server's method at 1.
        assertEquals(1, host.server.getState().account("10234567").get("delivery").getAsInt());
    }
}
