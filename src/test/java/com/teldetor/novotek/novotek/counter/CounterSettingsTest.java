/*
 * Drives the meter menu's auto-volume and reminder screens under Robolectric against the host's
 * server, checking both what the screens show and what ends up in that server's account state.
 * Each test gets a fresh MainActivity from setUp and stops the host in tearDown. logIn opens the
 * meter menu, and open then taps one of its tiles and returns the named fragment's view.
 * Assertions read widgets or the JSON account of 10234567, and the server's call log is used to
 * await requests and to count token renewals.
 */
package com.teldetor.novotek.novotek.counter;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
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
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Auto-volume settings and reminder day, from the meter menu, with their date and day rules. */
@RunWith(RobolectricTestRunner.class)
public class CounterSettingsTest {
    /**
     * The layout both the date fields and the server's dateStart/dateEnd strings use: two-digit
     * day, two-digit month and four-digit year joined by dots. Parsing any other layout with it
     * throws.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private AppHost host;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // launch(null) returns the activity every helper drives, and host keeps the server whose
        // state the assertions read.
        main = host.launch(null);
    }

    private void logIn() {
        // A plain login without remember-me, followed by opening the meter menu. open needs that
        // menu, because it looks up tag_counter_main_fragment.
        AppHost.logIn(main, "10234567", "Sadovaya14");
        AppHost.tapTile(main, "Счётчик");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private JsonObject account() {
        // Read afresh on each call, so the waitFor conditions below see the server's latest state
        // rather than a stale object.
        return host.server.getState().account("10234567");
    }

    private View open(String tile, String tag) {
        // The tile is tapped inside the meter menu's grid, so the menu must already be the shown
        // fragment; the target fragment is then found by its tag.
        AppHost.tapTile(AppHost.fragment(main, "tag_counter_main_fragment").getView(), R.id.counter_recycler_grid, tile);
        return AppHost.fragment(main, tag).getView();
    }

    private View openAutoSettings() {
        View v = open("Автопоказания", "tag_counter_autosettings_fragment");
        // The form is filled from this GET. Waiting for it in the call log and then for loaded
        // keeps the tests from reading the form's blank defaults.
        AppHost.waitFor(() -> host.server.getState().calls.contains("GET /api/meter/04815162/autovolume"));
        AppHost.loaded();
        return v;
    }

    /** Picks a date in the picker the field opens, as the user does. */
    private void pick(TextView field, LocalDate date) {
        // The click opens the picker, and idling lets the dialog show so that getLatestDialog
        // finds it.
        field.performClick();
        AppHost.idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, so March (month 3) goes in as 2.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // Pressing the positive button hands the date to the field's listener, as a user's OK
        // would.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    @Test
    public void autoVolumeIsSavedShownInTheInfoAndDeleted() {
        logIn();
        View v = openAutoSettings();
        String info = ((TextView) v.findViewById(R.id.infoText)).getText().toString();
        assertTrue(info.contains("автоматическая передача не настроена"));
        // The info text must reach the screen as rendered text, with no raw tags left in it.
        assertFalse(info.contains("<"));
        // the server's default period is one the form allows: at most six months after the start
        LocalDate shownFrom = LocalDate.parse(((TextView) v.findViewById(R.id.dateFrom)).getText().toString(), DAY);
        LocalDate shownTill = LocalDate.parse(((TextView) v.findViewById(R.id.dateTill)).getText().toString(), DAY);
        // The start is the first day of the month after the current one, whatever day of the month
        // the test runs on.
        assertEquals(LocalDate.now().withDayOfMonth(1).plusMonths(1), shownFrom);
        assertFalse(shownTill.isAfter(shownFrom.plusMonths(6)));
        // Three days ahead with an end two months later stays inside the six-month bound checked
        // just above.
        LocalDate from = LocalDate.now().plusDays(3);
        pick(v.findViewById(R.id.dateFrom), from);
        pick(v.findViewById(R.id.dateTill), from.plusMonths(2));
        ((RadioButton) v.findViewById(R.id.transferGas)).setChecked(true);
        ((EditText) v.findViewById(R.id.fieldMonthValue)).setText("15");
        v.findViewById(R.id.saveButton).performClick();

        // The save completes asynchronously; the meter's serial appears as a key of the autovolume
        // object only once the server has stored it.
        AppHost.waitFor(() -> account().getAsJsonObject("autovolume").has("04815162"));
        JsonObject saved = account().getAsJsonObject("autovolume").getAsJsonObject("04815162");
        // Compared as formatted strings, so the picked dates must round-trip through the form
        // unchanged.
        assertEquals(from.format(DAY), saved.get("dateStart").getAsString());
        assertEquals(from.plusMonths(2).format(DAY), saved.get("dateEnd").getAsString());
        assertEquals(15, saved.get("volume").getAsInt());
        AppHost.waitFor(() -> "Показания сохранены".equals(ShadowToast.getTextOfLatestToast()));

        // opened again, the screen shows what the server holds
        main.getSupportFragmentManager().popBackStack();
        // Popping returns to the meter menu; idling lets that transaction finish before open looks
        // the menu up again.
        AppHost.idle();
        View again = openAutoSettings();
        assertTrue(((TextView) again.findViewById(R.id.infoText)).getText().toString().contains("15 м³ в месяц"));
        // The date field can fill later than the info text, so it is awaited; contentEquals
        // compares the shown CharSequence directly.
        AppHost.waitFor(() -> from.format(DAY).contentEquals(((TextView) again.findViewById(R.id.dateFrom)).getText()));
        assertEquals("15", ((EditText) again.findViewById(R.id.fieldMonthValue)).getText().toString());

        ((CheckBox) again.findViewById(R.id.autoComplete)).setChecked(false);
        // With auto-complete unchecked, save removes the setting: the key disappears on the server
        // and the toast reports a deletion rather than a save.
        again.findViewById(R.id.saveButton).performClick();
        AppHost.waitFor(() -> !account().getAsJsonObject("autovolume").has("04815162"));
        AppHost.waitFor(() -> "Показания удалены".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anEndBeforeTheStartIsRefusedAndNothingSaved() {
        logIn();
        View v = openAutoSettings();
        LocalDate till = LocalDate.parse(((TextView) v.findViewById(R.id.dateTill)).getText().toString(), DAY);
        // A start ten days after the shown end puts the end before the start.
        pick(v.findViewById(R.id.dateFrom), till.plusDays(10));
        v.findViewById(R.id.saveButton).performClick();

        // The POST still reaches the server. Its refusal text comes back as the toast, and the
        // account gains no entry.
        AppHost.waitFor(() -> host.server.getState().calls.contains("POST /api/meter/04815162/autovolume"));
        AppHost.waitFor(() -> "Дата окончания должна быть позже даты начала".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(account().getAsJsonObject("autovolume").has("04815162"));
    }

    @Test
    public void theReminderDayIsShownSetAndCleared() {
        logIn();
        View v = open("Настроить напоминание", "tag_counter_reminder_fragment");
        TextView state = v.findViewById(R.id.counter_reminder_text_state);
        // The server starts this account with day 24, so the state text and the spinner both show
        // it.
        AppHost.waitFor(() -> state.getText().toString().equals("Напоминание приходит 24 числа каждого месяца"));
        Spinner days = v.findViewById(R.id.counter_reminder_spinner_day);
        assertEquals("24", days.getSelectedItem());

        // Index 4 stores day 5 below, so the spinner's entries run from 1 at index 0.
        days.setSelection(4);
        AppHost.idle();
        v.findViewById(R.id.counter_reminder_button_set).performClick();
        // The reminders object keeps the day as a string keyed by the meter's serial.
        AppHost.waitFor(() -> "5".equals(account().getAsJsonObject("reminders").get("04815162").getAsString()));
        AppHost.waitFor(() -> "Напоминание установлено".equals(ShadowToast.getTextOfLatestToast()));

        v.findViewById(R.id.counter_reminder_button_clear).performClick();
        AppHost.waitFor(() -> !account().getAsJsonObject("reminders").has("04815162"));
        AppHost.waitFor(() -> "Напоминание успешно удалено".equals(ShadowToast.getTextOfLatestToast()));

        // opened again: no reminder, nothing to clear
        main.getSupportFragmentManager().popBackStack();
        AppHost.idle();
        View again = open("Настроить напоминание", "tag_counter_reminder_fragment");
        TextView none = again.findViewById(R.id.counter_reminder_text_state);
        AppHost.waitFor(() -> none.getText().toString().equals("Напоминание не установлено"));
        // With no reminder set, the clear button is disabled.
        assertFalse(again.findViewById(R.id.counter_reminder_button_clear).isEnabled());
    }

    @Test
    public void anExpiredTokenIsRenewedAndTheReminderShown() {
        AppHost.logInRemembered(main, "10234567", "Sadovaya14");
        AppHost.tapTile(main, "Счётчик");
        // Expired after login but before the reminder screen loads, so that screen's first request
        // is refused and has to be renewed.
        host.server.getState().expireTokens("10234567");
        View v = open("Настроить напоминание", "tag_counter_reminder_fragment");
        TextView state = v.findViewById(R.id.counter_reminder_text_state);
        AppHost.waitFor(() -> state.getText().toString().equals("Напоминание приходит 24 числа каждого месяца"));
        // Two token requests: one for the login and one for the renewal that the remembered login
        // makes possible.
        assertEquals(2, host.server.getState().calls.stream().filter(c -> c.equals("POST /token")).count());
    }
}
