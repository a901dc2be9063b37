/*
 * Exercises the meter menu's send-readout screen for account 10234567: the meter, last value and
 * verification date it shows, the checks that stop a send, the warnings tied to the verification
 * date, and token renewal during a send. openSend opens the meter menu and calls sendFromMenu,
 * which returns the view only once the verification date text is filled. send types a value and
 * presses the send button. Results are read from the server's received array, its call log and the
 * latest toast.
 */
package com.teldetor.novotek.novotek.counter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teldetor.novotek.novotek.AppHost;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sending a readout from the meter menu, its value checks, the verification date and a 401 retry. */
@RunWith(RobolectricTestRunner.class)
public class ReadoutSendTest {
    private AppHost host;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // spinners tell their listener after layout, as on a device, with the row they show
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        host = new AppHost();
        main = host.launch(null);
    }

    @After
    public void tearDown() {
        host.stop();
        // Cleared so the property does not carry over to other test classes run in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private View openSend() {
        AppHost.tapTile(main, "Счётчик");
        return sendFromMenu();
    }

    private View sendFromMenu() {
        AppHost.tapTile(AppHost.fragment(main, "tag_counter_main_fragment").getView(), R.id.counter_recycler_grid, "Передать показания");
        View v = AppHost.fragment(main, "tag_counter_send_fragment").getView();
        // The date text fills once the meter data has loaded, so waiting on it keeps tests from
        // reading an empty form.
        AppHost.waitFor(() -> ((TextView) v.findViewById(R.id.counter_send_text_value_date_pov)).length() > 0);
        return v;
    }

    private JsonObject account() {
        return host.server.getState().account("10234567");
    }

    private int received() {
        // The fixture starts with 2 sent readouts, so a successful send makes this 3.
        return account().getAsJsonArray("received").size();
    }

    private void send(View v, String value) {
        ((EditText) v.findViewById(R.id.counter_send_edittext_value)).setText(value);
        v.findViewById(R.id.counter_send_button_send_reported).performClick();
        // Idling lets the value checks run and their toast appear before the caller reads it.
        AppHost.idle();
    }

    @Test
    public void aSentReadoutReachesTheServerAndTheSentList() {
        AppHost.logIn(main, "10234567", "Sadovaya14");
        View v = openSend();
        assertTrue(AppHost.text(v).contains("Счётчик газа ВК-G4 (№ 04815162)"));
        assertEquals("14.03.2031", ((TextView) v.findViewById(R.id.counter_send_text_value_date_pov)).getText().toString());
        // The last value shows without padding here (3402.76), while the sent list shows 3402.760.
        assertEquals("3402.76", ((TextView) v.findViewById(R.id.counter_send_text_value_reported)).getText().toString());

        send(v, "3431.5");
        AppHost.waitFor(() -> "Показания переданы".equals(ShadowToast.getTextOfLatestToast()));
        // Index 2 is the entry appended after the fixture's two.
        JsonObject sent = account().getAsJsonArray("received").get(2).getAsJsonObject();
        assertEquals("3431.5", sent.get("val").getAsString());
        assertEquals("04815162", sent.get("SN").getAsString());
        // the screen closes back to the meter menu, whose sent list now holds it
        View menu = AppHost.fragment(main, "tag_counter_main_fragment").getView();
        AppHost.tapTile(menu, R.id.counter_recycler_grid, "Переданные показания");
        RecyclerView list = AppHost.fragment(main, "tag_counter_receive_fragment").getView().findViewById(R.id.counter_receive_recycler);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        list.scrollToPosition(2);
        AppHost.waitFor(() -> AppHost.text(list).contains("3431.5"));
    }

    @Test
    public void emptyTooLongOrLowerValuesAreNotSent() {
        AppHost.logIn(main, "10234567", "Sadovaya14");
        View v = openSend();

        send(v, "");
        assertEquals("Введите сначала целую часть", ShadowToast.getTextOfLatestToast());

        // the field takes ten characters at most
        EditText field = v.findViewById(R.id.counter_send_edittext_value);
        // Fifteen characters set in code are still cut to ten, so the limit applies to setText and
        // not only to typing.
        field.setText("123456789012345");
        assertEquals("1234567890", field.getText().toString());

        // 3400 is below the last accepted 3402.76, so the lower-value check refuses it.
        send(v, "3400");
        assertEquals("Текущие показания должны быть больше последних принятых", ShadowToast.getTextOfLatestToast());

        // Neither refused value reached the server: the array is unchanged and no POST is logged.
        assertEquals(2, received());
        assertFalse(host.server.getState().calls.contains("POST /api/meter/readings"));
    }

    @Test
    public void anExpiredMeterCannotBeSentToAndOneSoonDueIsWarned() {
        // Editing the server's first counter before login changes what the screen loads. The same
        // element is edited again later while the app stays logged in.
        JsonElement counter = account().getAsJsonArray("counters").get(0);
        // A verification date expected to be past, so the end warning shows and sending is
        // disabled.
        counter.getAsJsonObject().addProperty("datePov", "01.12.2026");
        AppHost.logIn(main, "10234567", "Sadovaya14");
        View v = openSend();
        TextView warning = v.findViewById(R.id.counter_send_text_warning);
        Button button = v.findViewById(R.id.counter_send_button_send_reported);
        AppHost.waitFor(() -> warning.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.counter_send_text_warning_end), warning.getText().toString());
        assertFalse(button.isEnabled());

        // Back to the menu, so the send screen is created again and loads the changed datePov.
        main.getSupportFragmentManager().popBackStack();
        AppHost.idle();
        // Thirty days ahead is not expired but near enough for the due-soon warning, with sending
        // still allowed.
        counter.getAsJsonObject().addProperty("datePov", java.time.LocalDate.now().plusDays(30)
                .format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")));
        View again = sendFromMenu();
        TextView soon = again.findViewById(R.id.counter_send_text_warning);
        AppHost.waitFor(() -> soon.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.counter_send_text_warning), soon.getText().toString());
        assertTrue(again.findViewById(R.id.counter_send_button_send_reported).isEnabled());
    }

    @Test
    public void anExpiredTokenIsRenewedAndTheReadoutSent() {
        AppHost.logInRemembered(main, "10234567", "Sadovaya14");
        View v = openSend();
        // Expired after the screen has loaded, so the send's POST is the request that gets
        // refused.
        host.server.getState().expireTokens("10234567");

        send(v, "3410");
        // The readout is stored once despite the refusal: exactly three entries, the last one
        // 3410.
        AppHost.waitFor(() -> received() == 3);
        assertEquals("3410", account().getAsJsonArray("received").get(2).getAsJsonObject().get("val").getAsString());
        // The login plus one renewal made during the send.
        assertEquals(2, host.server.getState().calls.stream().filter(c -> c.equals("POST /token")).count());
    }
}
