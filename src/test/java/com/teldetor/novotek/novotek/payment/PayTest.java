/*
 * Drives the pay flow under Robolectric against the local server that AppHost starts. Each test
 * logs in, types a sum on the pay form and presses Pay to reach the payment-type screen, then
 * follows one method. The card path is checked through the URL and body captured by
 * ShadowPostingWebView, which post() replays to the gateway. Google Pay is checked through the
 * activity result the wallet sheet would return, and SBP by decoding the drawn QR code with ZXing.
 * Server state (orders, the call log, the paid flag) is read back to confirm what the app sent.
 */
package com.teldetor.novotek.novotek.payment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.teldetor.novotek.novotek.AppHost;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.mvp.model.GooglePayRequest;
import com.teldetor.novotek.novotek.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying from the "Оплатить" tile: the form's rules, then card, Google Pay and SBP. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPostingWebView.class)
public class PayTest {
    /**
     * Created fresh for each test; its server field is the local backend whose port and state the
     * assertions read.
     */
    private AppHost host;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Launches MainActivity with no intent, then logs in so the pay tile leads to a form with
        // an account loaded.
        main = host.launch(null);
        AppHost.logIn(main, "10234567", "Sadovaya14");
    }

    @After
    public void tearDown() {
        // The wallet readiness flag is static and would otherwise carry over into the next test's
        // payment-type screen.
        PaymentsClient.setReadyToPay(false);
        host.stop();
    }

    /**
     * Opens the pay form from the main tile and types the sum into it; nothing is submitted until
     * Pay is pressed.
     */
    private View payForm(String sum) {
        AppHost.tapTile(main, "Оплатить");
        View form = AppHost.fragment(main, "tag_pay_main_fragment").getView();
        ((EditText) form.findViewById(R.id.pay_main_edittext_value_sum)).setText(sum);
        return form;
    }

    /** Presses Pay on the filled form and returns the payment-type screen. */
    private View selectType(View form) {
        // Pressing Pay validates the form; the payment-type screen is then looked up by its
        // fragment tag.
        form.findViewById(R.id.pay_main_button_pay).performClick();
        return AppHost.fragment(main, "tag_pay_select_payment").getView();
    }

    /** Posts a form as the web view's page does and returns the page it gets. */
    private static String post(String url, String form) throws Exception {
        // Redirects are not followed, so the returned body is the gateway's own answer.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // HttpURLConnection throws from getInputStream for codes of 400 and above, so such pages
        // are read from the error stream instead.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        return body.toString("UTF-8");
    }

    @Test
    public void sumIsRefusedWhenEmptyOrStartingWithDot() {
        View form = payForm("");
        form.findViewById(R.id.pay_main_button_pay).performClick();
        // Idling the main looper lets the toast be posted before it is read.
        AppHost.idle();
        assertEquals("Введите сумму оплаты", ShadowToast.getTextOfLatestToast());

        EditText sum = form.findViewById(R.id.pay_main_edittext_value_sum);
        // The sum field wipes an entry that starts with a dot as soon as it is typed, so ".5"
        // leaves it empty and raises the toast without pressing Pay.
        sum.setText(".5");
        assertEquals("", sum.getText().toString());
        assertEquals("Ведите целую часть суммы", ShadowToast.getTextOfLatestToast());
        // Neither refusal got as far as the payment-type screen.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("tag_pay_select_payment"));
    }

    @Test
    public void emailReceiptNeedsAnEmail() {
        View form = payForm("100");
        CheckBox receipt = form.findViewById(R.id.pay_main_text_email);
        // Ticking the receipt box enables the email field and fills it with the logged-in
        // account's address.
        receipt.performClick();
        EditText email = form.findViewById(R.id.pay_main_edittext_email);
        AppHost.idle();
        assertTrue(email.isEnabled());
        assertEquals("m.sokolova@example.ru", email.getText().toString());
        // With the field cleared, Pay is refused with the email toast.
        email.setText("");
        form.findViewById(R.id.pay_main_button_pay).performClick();
        AppHost.idle();
        assertEquals("Введите верный адрес электронной почты", ShadowToast.getTextOfLatestToast());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("tag_pay_select_payment"));
    }

    @Test
    public void cardPaymentOpensGatewayPageAndStaysUnpaid() throws Exception {
        View form = payForm("150.50");
        // The form header shows the logged-in account and its address.
        assertEquals("10234567", ((TextView) form.findViewById(R.id.main_account)).getText().toString());
        assertEquals("г. Краснозёрск, ул. Садовая, д. 14, кв. 27", ((TextView) form.findViewById(R.id.main_address)).getText().toString());
        // The first button on the payment-type screen pays by card and opens the detail screen
        // holding a web view.
        selectType(form).findViewById(R.id.pay_select_button_pay).performClick();
        Fragment detail = AppHost.fragment(main, "tag_pay_detail_fragment");
        WebView web = detail.getView().findViewById(R.id.pay_web_view);
        ShadowPostingWebView page = Shadow.extract(web);
        assertEquals("http://127.0.0.1:" + host.server.getPort() + "/payment/card", page.postedUrl);
        // The body is expected to begin with orderId; for example "orderId=731&x=y" is reduced to
        // "731" by the capture group.
        long orderId = Long.parseLong(page.postedData.replaceAll("orderId=(\\d+).*", "$1"));
        JsonObject order = host.server.getState().order(orderId);
        // "150.50" typed in the form arrives as 150.5 on the server's order; the delta allows for
        // double rounding.
        assertEquals(150.5, order.get("amount").getAsDouble(), 0.001);
        assertEquals("10234567", order.get("account").getAsString());
        assertEquals(1, order.get("service").getAsInt());

        // The page the web view was sent to, and what the gateway answers the card form
        assertTrue(post(page.postedUrl, page.postedData).contains("Оплата банковской картой"));
        // Posting card number 4111 to the gateway's pay endpoint yields a decline page.
        assertTrue(post(page.postedUrl + "/pay", "orderId=" + orderId + "&pan=4111").contains("Платёж отклонён"));
        // After the decline the order is still unpaid and the detail screen stays in the content
        // frame.
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals(detail, main.getSupportFragmentManager().findFragmentById(R.id.main_content_frame));
    }

    @Test
    public void leavingWhileTheCardRequestIsPendingStaysOnThePreviousScreen() throws Exception {
        View select = selectType(payForm("150.50"));
        synchronized (host.server.getState()) {
            // the server holds its answer until the screen is gone
            select.findViewById(R.id.pay_select_button_pay).performClick();
            main.getSupportFragmentManager().popBackStackImmediate();
            // Advancing the main looper by a second while the lock is held lets the back-stack pop
            // settle before any answer can arrive.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        // Once the lock is released the server logs the call; the sleep and idle give its late
        // answer time to reach the app.
        AppHost.waitFor(() -> host.server.getState().calls.contains("POST /api/payment"));
        Thread.sleep(500);
        AppHost.idle();
        // The late answer must not replace the pay form that Back returned to.
        assertTrue(AppHost.fragment(main, "tag_pay_main_fragment").isResumed());
    }

    @Test
    public void googlePayButtonFollowsTheWallet() {
        View form = payForm("100");
        View select = selectType(form);
        // With the wallet not ready, the Google Pay button is hidden.
        assertEquals(View.GONE, select.findViewById(R.id.pay_select_google_pay).getVisibility());

        PaymentsClient.setReadyToPay(true);
        // Back and a fresh Pay rebuild the payment-type screen, which checks readiness again and
        // now shows the button.
        main.onBackPressed();
        AppHost.fragment(main, "tag_pay_main_fragment");
        select = selectType(form);
        assertEquals(View.VISIBLE, select.findViewById(R.id.pay_select_google_pay).getVisibility());
    }

    /** Opens the Google Pay screen, hands the sheet's token back to it and returns the server's order. */
    private JsonObject payWithGoogle() {
        PaymentsClient.setReadyToPay(true);
        selectType(payForm("250")).findViewById(R.id.pay_select_google_pay).performClick();
        Fragment google = AppHost.fragment(main, "tag_pay_google_fragment");
        // The Google Pay fragment holds the server's order as a GooglePayRequest argument, whose
        // order id is used to read the order back.
        GooglePayRequest request = (GooglePayRequest) google.getArguments().getSerializable("bundle_object_order_id");
        // Opening the screen launched the wallet sheet for a result; the test expects request code
        // 42.
        ShadowActivity.IntentForResult sheet = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AutoResolveHelper.ACTION_PAYMENT_SHEET, sheet.intent.getAction());
        assertEquals(42, sheet.requestCode);

        Intent data = new Intent();
        // The token is itself a JSON string nested inside the payment data.
        PaymentData.fromJson("{\"paymentMethodData\":{\"tokenizationData\":{\"token\":\"{\\\"signature\\\":\\\"t1\\\"}\"}}}")
                .putIntoIntent(data);
        // Delivering RESULT_OK with that data makes the app send the token on; the wait confirms
        // the POST to payment.do before the looper is idled.
        shadowOf(main).receiveResult(sheet.intent, Activity.RESULT_OK, data);
        AppHost.waitFor(() -> host.server.getState().calls.contains("POST /payment/google/payment.do"));
        AppHost.idle();
        return host.server.getState().order(request.getOrderId());
    }

    @Test
    public void googlePayRunsToPaymentDoAndSuccess() {
        // Makes the server report the Google payment as paid.
        host.server.setPaid(true);
        JsonObject order = payWithGoogle();
        // On success the app returns to the main screen, shows a success toast and calls the
        // success endpoint.
        AppHost.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_content_frame).getTag().equals("tag_main_fragment"));
        assertTrue(ShadowToast.showedToast("Оплата прошла успешно"));
        assertTrue(host.server.getState().calls.contains("POST /api/payment/google/success"));
        assertTrue(order.get("paid").getAsBoolean());
        assertTrue(order.get("confirmed").getAsBoolean());
        // The 250 typed in the form reaches the order unchanged.
        assertEquals(250, order.get("amount").getAsDouble(), 0.001);
    }

    @Test
    public void unpaidGooglePayShowsTheAppsMessage() {
        // Without setPaid the server answers unpaid; the app returns to the payment-type screen
        // and shows the bank's reason after its own prefix.
        JsonObject order = payWithGoogle();
        AppHost.fragment(main, "tag_pay_select_payment");
        assertEquals("Оплата не прошла: Операция отклонена банком-эмитентом", ShadowToast.getTextOfLatestToast());
        // No success call is made for an unpaid answer.
        assertFalse(host.server.getState().calls.contains("POST /api/payment/google/success"));
        assertFalse(order.get("paid").getAsBoolean());
    }

    /**
     * Native graphics give the drawn bitmaps real pixels, which decoding the QR code needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sbpDrawsTheServersLinkAndSavesAndSharesIt() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        selectType(payForm("99.90")).findViewById(R.id.pay_select_sbp).performClick();
        View sbp = AppHost.fragment(main, "tag_pay_sbp_fragment").getView();
        // The SBP screen shows the sum with two decimals and the service name.
        assertEquals("К оплате 99.90 руб. (Газоснабжение)", ((TextView) sbp.findViewById(R.id.amount)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) sbp.findViewById(R.id.qrImage)).getDrawable()).getBitmap();
        String link = decode(qr);
        assertTrue(link, link.startsWith("http://127.0.0.1:" + host.server.getPort() + "/payment/sbp/"));
        // The order id is the link's last path segment: ".../payment/sbp/731" becomes "731" once
        // everything up to the last slash is removed; creating the link leaves the order unpaid.
        assertFalse(host.server.getState().order(Long.parseLong(link.replaceAll(".*/", ""))).get("paid").getAsBoolean());

        // Pay opens the link itself through an ACTION_VIEW intent.
        sbp.findViewById(R.id.payButton).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(link, open.getDataString());

        String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        AppHost.idle();
        // Download first asks for storage permission with request code 987; granting it through
        // onRequestPermissionsResult performs the save.
        sbp.findViewById(R.id.download).performClick();
        assertEquals(987, shadowOf(main).getLastRequestedPermission().requestCode);
        main.onRequestPermissionsResult(987, storagePermissions, granted);
        File[] saved = downloads.listFiles();
        // Exactly one file is saved in downloads, and it decodes to the same link as the image on
        // screen.
        assertEquals(1, saved.length);
        assertEquals(link, decode(BitmapFactory.decodeStream(new FileInputStream(saved[0]))));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Изображение сохранено: "));

        AppHost.idle();
        sbp.findViewById(R.id.share).performClick();
        // Share asks again with request code 654; granting it starts an ACTION_SEND intent whose
        // stream URI points at the saved image.
        assertEquals(654, shadowOf(main).getLastRequestedPermission().requestCode);
        main.onRequestPermissionsResult(654, storagePermissions, granted);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI's display name and size must match a file in downloads, which again decodes to
        // the link.
        try (Cursor c = main.getContentResolver().query(stream, null, null, null, null)) {
            c.moveToFirst();
            File file = new File(downloads, c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(file.length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
            assertEquals(link, decode(BitmapFactory.decodeStream(new FileInputStream(file))));
        }
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // Copies the bitmap's ARGB pixels row by row into one array, the form RGBLuminanceSource
        // takes; HybridBinarizer then turns luminance into the black and white modules the reader
        // scans.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // a drawn code, not a photo: without this hint the finder-pattern search misreads about one link in a hundred
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), java.util.Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
    }
}
