/*
 * Robolectric tests of the payment statistics screen. openStats logs in, then opens the statistics
 * form by tapping two tiles. pick fills a date field through its DatePickerDialog. Pressing
 * receive sends the request, and result reads the HTML that the result page loaded into its
 * WebView. The server's recorded calls, reached through host.server, show which requests were made
 * and how many times.
 */
package com.teldetor.novotek.novotek.stats;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teldetor.novotek.novotek.AppHost;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Statistics for a period, consumption or charges, shown on the result page; the period's rule. */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    private AppHost host;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        main = host.launch(null);
    }

    private void openStats(boolean remember) {
        // The remembered login is used by the token-expiry test, which needs the app to get a new
        // token by itself.
        if (remember) AppHost.logInRemembered(main, "10234567", "Sadovaya14");
        else AppHost.logIn(main, "10234567", "Sadovaya14");
        AppHost.tapTile(main, "Счета и платежи");
        AppHost.tapTile(AppHost.fragment(main, "tag_payment_main_fragment").getView(), R.id.payment_recycler_grid, "Статистика");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private View form() {
        return AppHost.fragment(main, "tag_payment_stats").getView();
    }

    /**
     * Clicking the field must show the dialog before getLatestDialog is called, because that call
     * returns the most recently shown dialog. The cast assumes the field opens a DatePickerDialog.
     */
    private void pick(int field, LocalDate date) {
        form().findViewById(field).performClick();
        AppHost.idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0 while LocalDate counts from 1, so August (8) is
        // passed as 7.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    /** The HTML the result page shows. */
    private String result() {
        View page = AppHost.fragment(main, "tag_payment_stats_info").getView();
        // Only the data of the last loadDataWithBaseURL call is read, which is why callers poll
        // result with waitFor.
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void consumptionForAPeriodIsShownOnTheResultPage() {
        openStats(false);
        pick(R.id.dateFrom, LocalDate.of(2026, 8, 1));
        pick(R.id.dateTill, LocalDate.of(2026, 10, 31));
        // The field shows the date as dd.MM.yyyy, so 1 August 2026 appears as 01.08.2026.
        assertEquals("01.08.2026", ((TextView) form().findViewById(R.id.dateFrom)).getText().toString());
        form().findViewById(R.id.receive).performClick();

        String html = AppHost.waitFor(this::result);
        assertTrue(html, html.contains("Потребление газа с 01.08.2026 по 31.10.2026"));
        assertTrue(html, html.contains("25.08.2026"));
        assertTrue(html, html.contains("25.10.2026"));
        // A reading dated after the 31.10.2026 end of the period must be left out.
        assertFalse(html, html.contains("25.11.2026"));

        // Close returns to the form
        AppHost.fragment(main, "tag_payment_stats_info").getView().findViewById(R.id.close).performClick();
        // The return value is unused; the lookup itself stands as the check that Close led back to
        // the form.
        AppHost.fragment(main, "tag_payment_stats");
    }

    @Test
    public void chargesAreTheOtherKind() {
        openStats(false);
        // Only the start date is picked, so the end keeps the form's default.
        pick(R.id.dateFrom, LocalDate.of(2026, 9, 1));
        ((RadioButton) form().findViewById(R.id.expenses)).setChecked(true);
        form().findViewById(R.id.receive).performClick();

        String html = AppHost.waitFor(this::result);
        assertTrue(html, html.contains("Начисления и оплаты с 01.09.2026"));
        assertTrue(html, html.contains("<td>09.2026</td><td>Газоснабжение</td>"));
        // A row for August is before the 01.09.2026 start and must not appear.
        assertFalse(html, html.contains("<td>08.2026</td>"));
    }

    @Test
    public void anEndBeforeTheStartIsNotSent() {
        openStats(false);
        pick(R.id.dateFrom, LocalDate.of(2026, 11, 1));
        pick(R.id.dateTill, LocalDate.of(2026, 10, 1));
        form().findViewById(R.id.receive).performClick();
        // The idle lets the toast be posted before it is read.
        AppHost.idle();

        assertEquals(main.getString(R.string.text_wrong_dates), ShadowToast.getTextOfLatestToast());
        // Each entry in calls is "METHOD path", so this checks that the invalid period never
        // reached the server.
        assertFalse(host.server.getState().calls.contains("POST /api/statistics"));
    }

    @Test
    public void anExpiredTokenIsRenewedAndTheRequestMadeAgain() {
        openStats(true);
        host.server.getState().expireTokens("10234567");
        form().findViewById(R.id.receive).performClick();

        assertTrue(AppHost.waitFor(this::result).contains("Потребление газа"));
        // Two statistics requests are expected: the one refused for the expired token, and its
        // retry.
        assertEquals(2, host.server.getState().calls.stream().filter(c -> c.equals("POST /api/statistics")).count());
        // Two token requests are expected: the login's, and the one renewal after the expiry.
        assertEquals(2, host.server.getState().calls.stream().filter(c -> c.equals("POST /token")).count());
    }
}
