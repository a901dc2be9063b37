/*
 * Tests of the "Личные данные" section: logout, the owner form and its save, account
 * characteristics, and the loyalty club page. Every test starts as a guest. The helpers then chain
 * together: accountMenu logs in, with or without the remembered login, and opens the section. open
 * taps a tile in the account grid and returns the view of the fragment under the given tag.
 * ownerData also waits until the form has loaded. Server state is read directly, through the
 * recorded calls, the account and user records and the outbox. expireTokens lets the token tests
 * count how often "POST /token" and the data request were sent.
 */
package com.teldetor.novotek.novotek.account;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out, owner data, characteristics, loyalty club: the "Личные данные" section. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private AppHost host;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        main = host.launch(null);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Logs in, opens "Личные данные" and returns its menu. */
    private View accountMenu(String login, String password, boolean remember) {
        if (remember) {
            AppHost.logInRemembered(main, login, password);
        } else {
            AppHost.logIn(main, login, password);
        }
        // The "Личные данные" tile lives in the main screen's grid, so the main fragment has to be
        // up before it is tapped.
        AppHost.fragment(main, "tag_main_fragment");
        AppHost.tapTile(main, "Личные данные");
        return AppHost.fragment(main, "tag_account_main_fragment").getView();
    }

    private View open(View menu, String tile, String tag) {
        AppHost.tapTile(menu, R.id.account_recycler_grid, tile);
        return AppHost.fragment(main, tag).getView();
    }

    private View ownerData(String login, String password) {
        View form = open(accountMenu(login, password, false), "Данные о владельце", "tag_account_information_fragment");
        // The form fills from the server after it opens; until the last name has text the fields
        // are still empty, so the asserts must wait for it.
        AppHost.waitFor(() -> ((EditText) form.findViewById(R.id.account_information_editText_lastName)).length() > 0);
        return form;
    }

    private static String text(View form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /**
     * True once the server has recorded a save request; the validation test uses it to prove that
     * nothing left the app.
     */
    private boolean saveSent() {
        return host.server.getState().calls.contains("POST /api/account");
    }

    @Test
    public void logOutEndsTheSessionAndShowsTheGuestMenu() {
        View menu = accountMenu("10234567", "Sadovaya14", false);
        // Logging out sends "GET /token/logout" and returns to the main screen, where the
        // "Авторизация" tile is there to tap again.
        menu.findViewById(R.id.account_button_logout).performClick();

        AppHost.fragment(main, "tag_main_fragment");
        AppHost.tapTile(main, "Авторизация");
        assertTrue(host.server.getState().calls.contains("GET /token/logout"));
    }

    @Test
    public void ownerDataShowsTheAccountAndSavesTheChanges() {
        View form = ownerData("10234567", "Sadovaya14");
        assertEquals("10234567", text(form, R.id.account_information_editText_account));
        assertEquals("Соколова", text(form, R.id.account_information_editText_lastName));
        assertEquals("г. Краснозёрск, ул. Садовая, д. 14, кв. 27", text(form, R.id.account_information_editText_address));
        assertEquals("m.sokolova@example.ru", text(form, R.id.account_information_editText_email));
        assertEquals("+7 (913) 123-45-67", text(form, R.id.account_information_editText_phone));
        assertTrue(((CheckBox) form.findViewById(R.id.account_information_checkBox_news)).isChecked());

        ((CheckBox) form.findViewById(R.id.account_information_checkBox_news)).setChecked(false);
        ((EditText) form.findViewById(R.id.account_information_editText_phone)).setText("9139876543");
        ((EditText) form.findViewById(R.id.account_information_editText_password)).setText("Sadovaya15");
        ((EditText) form.findViewById(R.id.account_information_editText_password_repeat)).setText("Sadovaya15");
        form.findViewById(R.id.account_information_button_send).performClick();

        // saved: the message, and the screen goes back to the account menu
        AppHost.fragment(main, "tag_account_main_fragment");
        assertTrue(ShadowToast.showedToast("Данные успешно сохранены"));
        JsonObject account = host.server.getState().account("10234567");
        // The unticked news box is stored as sendNews 0, and the ten digits typed as the phone
        // reach the account with a leading 7: 9139876543 becomes 79139876543.
        assertEquals(0, account.get("sendNews").getAsInt());
        assertEquals("79139876543", account.get("mobilePhone").getAsString());
        // The new password entered twice lands in the user record, so the next login has to use
        // it.
        assertEquals("Sadovaya15", host.server.getState().user("10234567").get("password").getAsString());
    }

    @Test
    public void aNewEmailAsksForConfirmationAndTheLetterGoesOut() {
        View form = ownerData("20456781", "Lipa2026");
        assertEquals(View.VISIBLE, form.findViewById(R.id.account_information_button_send_email).getVisibility());
        form.findViewById(R.id.account_information_button_send_email).performClick();
        assertTrue(AppHost.waitFor(() -> ShadowToast.showedToast("Письмо для подтверждения отправлено на адрес a.krylov@example.ru")));
        // The confirmation letter is the first outbox entry, addressed to the email the form
        // loaded.
        assertTrue(host.server.getState().outbox.get(0).startsWith("e-mail a.krylov@example.ru: подтвердите адрес"));

        ((EditText) form.findViewById(R.id.account_information_editText_email)).setText("krylov@example.ru");
        form.findViewById(R.id.account_information_button_send).performClick();
        // The supplier returns a dialog only when it is showing and has a close view; any other
        // latest dialog gives null, so the one matched is the confirmation after the save.
        Dialog dialog = AppHost.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.close) != null ? d : null;
        });
        // The new email is already stored on the account before the dialog is closed.
        assertEquals("krylov@example.ru", host.server.getState().account("20456781").get("email").getAsString());
        dialog.findViewById(R.id.close).performClick();
        AppHost.fragment(main, "tag_account_main_fragment");
    }

    @Test
    public void aShortPhoneOrMismatchedPasswordsAreFlaggedAndNothingIsSent() {
        View form = ownerData("10234567", "Sadovaya14");
        int red = main.getColor(R.color.colorRed);
        EditText phone = form.findViewById(R.id.account_information_editText_phone);
        // Six digits are too short for a phone number, so the send is stopped with a toast and the
        // phone hint turns red.
        phone.setText("913123");
        form.findViewById(R.id.account_information_button_send).performClick();
        AppHost.idle();
        assertTrue(ShadowToast.showedToast("Введите номер телефона полностью"));
        assertEquals(red, phone.getCurrentHintTextColor());

        phone.setText("9131234567");
        ((EditText) form.findViewById(R.id.account_information_editText_password)).setText("Sadovaya15");
        ((EditText) form.findViewById(R.id.account_information_editText_password_repeat)).setText("Sadovaya16");
        form.findViewById(R.id.account_information_button_send).performClick();
        AppHost.idle();
        assertTrue(ShadowToast.showedToast("Пароли не совпадают"));

        // Neither refused attempt sent a save, and the stored password is still the old one.
        assertFalse(saveSent());
        assertEquals("Sadovaya14", host.server.getState().user("10234567").get("password").getAsString());
    }

    @Test
    public void characteristicsListTheAccountsRows() {
        View screen = open(accountMenu("10234567", "Sadovaya14", false), "Характеристики лицевого счета",
                "tag_account_characteristics_fragment");
        // The rows arrive after the screen opens; the supplier returns null until the contract row
        // is shown, and each row reads as "label | value".
        String shown = AppHost.waitFor(() -> {
            String t = AppHost.text(screen.findViewById(R.id.account_characteristics_chars));
            return t.contains("Договор поставки газа") ? t : null;
        });
        assertTrue(shown.contains("Отапливаемая площадь, м² | 54,3"));
    }

    @Test
    public void characteristicsOfflineShowTheCachedRows() {
        View menu = accountMenu("10234567", "Sadovaya14", false);
        View screen = open(menu, "Характеристики лицевого счета", "tag_account_characteristics_fragment");
        AppHost.waitFor(() -> AppHost.text(screen).contains("54,3"));
        // Popping the characteristics screen returns to the account menu, so the same tile can be
        // tapped again below.
        main.getSupportFragmentManager().popBackStackImmediate();

        AppHost.setOnline(false);
        int calls = host.server.getState().calls.size();
        View again = open(AppHost.fragment(main, "tag_account_main_fragment").getView(), "Характеристики лицевого счета",
                "tag_account_characteristics_fragment");
        assertTrue(AppHost.waitFor(() -> AppHost.text(again).contains("Количество проживающих | 3")));
        assertTrue(ShadowToast.showedToast("Нет соединения с сетью"));
        // Offline, the rows come from what the first visit stored: the toast reports no network,
        // and the call count is the same as before the tile was tapped.
        assertEquals(calls, host.server.getState().calls.size());
    }

    @Test
    public void anExpiredTokenWithRememberMeLogsInAgainAndRetries() {
        View menu = accountMenu("10234567", "Sadovaya14", true);
        host.server.getState().expireTokens("10234567");

        View screen = open(menu, "Характеристики лицевого счета", "tag_account_characteristics_fragment");
        assertTrue(AppHost.waitFor(() -> AppHost.text(screen).contains("54,3")));
        // Two "GET /api/Char" calls and two "POST /token" calls: the first data request met the
        // expired token, the app logged in again with the remembered login, and it repeated the
        // request once.
        assertEquals(2, host.server.getState().calls.stream().filter("GET /api/Char"::equals).count());
        assertEquals(2, host.server.getState().calls.stream().filter("POST /token"::equals).count());
    }

    @Test
    public void aSaveAfterTheTokenRanOutWithRememberMeLogsInAgainAndSaves() {
        View form = open(accountMenu("10234567", "Sadovaya14", true), "Данные о владельце", "tag_account_information_fragment");
        AppHost.waitFor(() -> ((EditText) form.findViewById(R.id.account_information_editText_lastName)).length() > 0);
        host.server.getState().expireTokens("10234567");

        ((CheckBox) form.findViewById(R.id.account_information_checkBox_inform)).setChecked(false);
        form.findViewById(R.id.account_information_button_send).performClick();

        // The expiry comes after the form loaded, so the save itself meets the expired token; the
        // wait ends only when the server's account shows inform 0.
        AppHost.waitFor(() -> host.server.getState().account("10234567").get("inform").getAsInt() == 0);
        AppHost.fragment(main, "tag_account_main_fragment");
        // The save was sent twice: once with the expired token, and once more after the new login.
        assertEquals(2, host.server.getState().calls.stream().filter("POST /api/account"::equals).count());
    }

    @Test
    public void anExpiredTokenWithoutRememberMeGoesToTheGuestScreen() {
        View menu = accountMenu("10234567", "Sadovaya14", false);
        host.server.getState().expireTokens("10234567");

        // The count is taken before the tap, so the wait below ends only when this tap's request
        // has reached the server.
        long before = host.server.getState().calls.stream().filter("GET /api/account"::equals).count();
        AppHost.tapTile(menu, R.id.account_recycler_grid, "Данные о владельце");
        AppHost.waitFor(() -> host.server.getState().calls.stream().filter("GET /api/account"::equals).count() > before);
        AppHost.fragment(main, "tag_main_fragment");
        AppHost.tapTile(main, "Авторизация");
        // Without the remembered login only the first login's token request exists, and the user
        // is back on the guest menu.
        assertEquals(1, host.server.getState().calls.stream().filter("POST /token"::equals).count());
    }

    @Test
    public void theClubTileShowsTheClubPageForTheUsersLevel() {
        AppHost.logIn(main, "10234567", "Sadovaya14");
        // the club tile shows once the main screen has the user's loyalty level
        View home = AppHost.fragment(main, "tag_main_fragment").getView();
        // The club tile appears only after the main screen has the user's loyalty level, so
        // tapping into the section earlier could miss it.
        AppHost.waitFor(() -> home.findViewById(R.id.loyaltyView).getVisibility() == View.VISIBLE);
        AppHost.tapTile(main, "Личные данные");
        View menu = AppHost.fragment(main, "tag_account_main_fragment").getView();
        // The tile's text includes a line break, and the name given must match it exactly.
        View club = open(menu, "Клуб ТЕПЛОСЕТЬ-\nЗаречный", "tag_account_stock_fragment");
        WebView web = club.findViewById(R.id.webView);
        // The club page is loaded into the WebView as data, and the test reads back the last such
        // load.
        String page = AppHost.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertTrue(page.contains("Клуб «Тёплый дом»"));
        assertTrue(page.contains("Ваш уровень: <b>Золотой</b>"));
    }

    @Test
    public void theClubPageAfterTheTokenRanOutWithRememberMeLogsInAgain() {
        View menu = accountMenu("10234567", "Sadovaya14", true);
        host.server.getState().expireTokens("10234567");
        View club = open(menu, "Клуб ТЕПЛОСЕТЬ-\nЗаречный", "tag_account_stock_fragment");
        WebView web = club.findViewById(R.id.webView);
        assertTrue(AppHost.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL().data).contains("Клуб «Тёплый дом»"));
    }
}
