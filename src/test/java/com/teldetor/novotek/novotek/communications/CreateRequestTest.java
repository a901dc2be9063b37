/*
 * Tests the new-request form: pick a request type, a day in the calendar and a time of day,
 * confirm, and send it to the local test server. setUp logs in, opens the form through the
 * communications menu, and waits until the type spinner holds four entries. cell walks the
 * calendar's view tree for day cells tagged with a CalendarDay and pages forward up to three
 * months. The tests use a cell's enabled state to tell open days from closed ones. Results are
 * read from the confirmation alert, toasts, the calendar's selected date and the server's stored
 * requests.
 */
package com.teldetor.novotek.novotek.communications;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.teldetor.novotek.novotek.AppHost;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A request with a type, a date from the available ones and a time of day. */
@RunWith(RobolectricTestRunner.class)
public class CreateRequestTest {
    private AppHost host;
    private MainActivity main;
    private View form;
    private MaterialCalendarView calendar;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        main = host.launch(null);
        AppHost.logIn(main, "10234567", "Sadovaya14");
        AppHost.scrollMenuDown(main);
        AppHost.tapTile(main, "Письма и заявки");
        View menu = AppHost.fragment(main, "tag_communications_fragment").getView();
        AppHost.tapTile(menu, R.id.communication_recycler_grid, "Сделать заявку");
        form = AppHost.fragment(main, "tag_new_request_fragment").getView();
        calendar = form.findViewById(R.id.create_request_date_calendar);
        Spinner type = form.findViewById(R.id.request_spinner_type);
        // The types arrive from the server, so they must be loaded before a test selects index 1.
        AppHost.waitFor(() -> type.getAdapter() != null && type.getAdapter().getCount() == 4);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Searches depth first and collects each TextView whose tag is a CalendarDay; only those count
     * as day cells for the lookup.
     */
    private static void dayCells(View view, List<TextView> out) {
        if (view instanceof TextView && view.getTag() instanceof CalendarDay) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dayCells(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The day's cell, turning the calendar's months forward until it shows. */
    private TextView cell(LocalDate day) {
        // Built from the same year, month and day, so that equals can match a cell's tag.
        CalendarDay wanted = CalendarDay.from(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        // Four pages are tried, the current one and three after it; a day further out ends in the
        // AssertionError below.
        for (int month = 0; month < 4; month++) {
            List<TextView> cells = new ArrayList<>();
            dayCells(calendar, cells);
            for (TextView cell : cells) {
                if (cell.getTag().equals(wanted)) return cell;
            }
            ((ViewGroup) calendar.getChildAt(0)).getChildAt(2).performClick();
        }
        throw new AssertionError("no cell for " + day);
    }

    private void send() {
        form.findViewById(R.id.create_request_button_send).performClick();
        AppHost.idle();
    }

    @Test
    public void requestIsMadeForAnAvailableDay() {
        // Starts tomorrow and steps forward one day at a time until the cell is enabled; cell may
        // page the calendar forward along the way.
        LocalDate day = LocalDate.now().plusDays(1);
        while (!cell(day).isEnabled()) day = day.plusDays(1);
        // Calling cell again finds the day on the first pass, because the calendar already shows
        // its month.
        cell(day).performClick();
        ((Spinner) form.findViewById(R.id.request_spinner_type)).setSelection(1);
        ((CheckBox) form.findViewById(R.id.time_selector_pm)).setChecked(true);
        // Sending first opens a confirmation alert that names the chosen type; the request is sent
        // only after the positive button is pressed.
        send();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(android.R.id.message)).getText().toString().contains("Поверка счётчика на дому"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        List<JsonObject> requests = host.server.getState().requests;
        AppHost.waitFor(() -> !requests.isEmpty());
        assertEquals("Поверка счётчика на дому", requests.get(0).get("type").getAsString());
        // The date is sent as a two-digit day, a two-digit month and the full year, separated by
        // dots.
        assertEquals(String.format("%02d.%02d.%d", day.getDayOfMonth(), day.getMonthValue(), day.getYear()), requests.get(0).get("date").getAsString());
        // With the afternoon box checked, the request is expected to carry time 2.
        assertEquals(2, requests.get(0).get("time").getAsInt());
        AppHost.fragment(main, "tag_communications_fragment");
        assertTrue(ShadowToast.showedToast("Заявка отправлена"));
    }

    @Test
    public void aClosedDayCannotBeChosenNorNoTime() {
        // Finds the first Sunday after today, which the form treats as a closed day.
        LocalDate sunday = LocalDate.now().plusDays(1);
        while (sunday.getDayOfWeek() != DayOfWeek.SUNDAY) sunday = sunday.plusDays(1);
        TextView closed = cell(sunday);
        closed.performClick();
        // Clicking the closed cell selects nothing, so sending next asks for a date.
        assertNull(calendar.getSelectedDate());
        send();
        assertEquals("Выберите дату", ShadowToast.getTextOfLatestToast());

        // The first enabled day after that Sunday is chosen, but no time box is checked, so
        // sending asks for a time.
        LocalDate open = sunday.plusDays(1);
        while (!cell(open).isEnabled()) open = open.plusDays(1);
        cell(open).performClick();
        send();
        assertEquals("Выберите время", ShadowToast.getTextOfLatestToast());
        // Neither attempt reached the server.
        assertTrue(host.server.getState().requests.isEmpty());
    }
}
