/*
 * Covers booking a slot in the electronic queue against the local test server. setUp logs in,
 * opens the queue screen from the communications menu and waits until the time spinner has
 * entries. Goal, date and time are then read from the spinners' current selections. A successful
 * booking is checked against the server's bookings and a popup showing the booking code. A
 * conflicting booking placed straight into server state checks the refusal.
 */
package com.teldetor.novotek.novotek.communications;

import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teldetor.novotek.novotek.AppHost;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.mvp.model.app.SpinnerItem;
import com.teldetor.novotek.novotek.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The electronic queue: office info, goal, date, time, booking and its code. */
@RunWith(RobolectricTestRunner.class)
public class QueueTest {
    private AppHost host;
    private MainActivity main;
    private View screen;
    private Spinner goal;
    private Spinner date;
    private Spinner time;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        main = host.launch(null);
        AppHost.logIn(main, "10234567", "Sadovaya14");
        AppHost.scrollMenuDown(main);
        AppHost.tapTile(main, "Письма и заявки");
        View menu = AppHost.fragment(main, "tag_communications_fragment").getView();
        AppHost.tapTile(menu, R.id.communication_recycler_grid, "Записаться в электронную очередь");
        screen = AppHost.fragment(main, "tag_queue_fragment").getView();
        goal = screen.findViewById(R.id.queue_spinner_goal);
        date = screen.findViewById(R.id.queue_spinner_date);
        time = screen.findViewById(R.id.queue_spinner_time);
        // Tests read the spinner selections straight away, so this wait on the time list must come
        // first.
        AppHost.waitFor(() -> time.getAdapter() != null && time.getAdapter().getCount() > 0);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * The spinners hold SpinnerItem objects, and getName is the text compared with the values the
     * server stored.
     */
    private static String selected(Spinner spinner) {
        return ((SpinnerItem) spinner.getSelectedItem()).getName();
    }

    @Test
    public void slotIsBookedAndItsCodeShown() {
        WebView info = screen.findViewById(R.id.queue_web_view);
        // The office details come as HTML loaded into the WebView.
        assertTrue(shadowOf(info).getLastLoadDataWithBaseURL().data.contains("Центр обслуживания абонентов, ул. Ленина, д. 40"));
        // The goal selected by default is the one asserted here.
        assertEquals("Заключение и переоформление договора", selected(goal));
        // Date and time are taken as preselected, whatever they are, and must reach the server
        // unchanged.
        String day = selected(date);
        String slot = selected(time);
        screen.findViewById(R.id.queue_button_appointment).performClick();

        List<JsonObject> bookings = host.server.getState().bookings;
        AppHost.waitFor(() -> !bookings.isEmpty());
        assertEquals(day, bookings.get(0).get("date").getAsString());
        assertEquals(slot, bookings.get(0).get("time").getAsString());
        assertEquals(101, bookings.get(0).get("operation").getAsInt());
        // The code popup is found through its code view, and its text is the code for this first
        // booking in a fresh server state.
        PopupWindow popup = AppHost.popup(R.id.queue_code_code);
        assertEquals("Д-001", ((TextView) popup.getContentView().findViewById(R.id.queue_code_code)).getText().toString());
        // Closing the popup reloads the screen.
        popup.getContentView().findViewById(R.id.queue_code_button).performClick();

        // the screen reloads: the booked time is no longer offered on that day
        AppHost.waitFor(() -> !slot.equals(selected(time)));
        assertEquals(day, selected(date));
    }

    @Test
    public void aSlotTakenMeanwhileIsRefused() {
        // A booking by another account for exactly the selected date and time is added straight to
        // the server state, as if it had been made meanwhile.
        JsonObject other = new JsonObject();
        other.addProperty("operation", 101);
        other.addProperty("date", selected(date));
        other.addProperty("time", selected(time));
        other.addProperty("account", "20456781");
        other.addProperty("key", "Д-001");
        host.server.getState().bookings.add(other);

        screen.findViewById(R.id.queue_button_appointment).performClick();
        AppHost.waitFor(() -> "Выбранное время уже занято, выберите другое".equals(ShadowToast.getTextOfLatestToast()));
        // The size stays at 1, so the refused request added nothing.
        assertEquals(1, host.server.getState().bookings.size());
    }
}
