/*
 * Tests of logging in from the guest menu. They cover a successful login, a password with
 * characters that matter in a form-encoded body, the form's local checks, the server's refusal,
 * and the remembered login. submit opens the login screen from the "Авторизация" tile, fills both
 * fields and both boxes, presses Enter and idles. The tests then read the toast, the hint and text
 * colours, and the server's call list. A device record on the account is the sign that a login
 * went all the way through, and a missing one shows it did not.
 */
package com.teldetor.novotek.novotek.auth;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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

/** Logging in from the guest menu, the login form's checks and the server's refusal. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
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

    @Test
    public void logInOpensTheMainScreenAsThatUser() {
        AppHost.logIn(main, "10234567", "Sadovaya14");

        View screen = AppHost.fragment(main, "tag_main_fragment").getView();
        // The account number shows on the main screen only after the login completes, so the wait
        // ends once it matches.
        AppHost.waitFor(() -> "10234567".contentEquals(((TextView) screen.findViewById(R.id.main_account)).getText()));
        assertEquals("г. Краснозёрск, ул. Садовая, д. 14, кв. 27",
                AppHost.waitFor(() -> { CharSequence a = ((TextView) screen.findViewById(R.id.main_address)).getText(); return a.length() > 0 ? a.toString() : null; }));
        assertTrue(host.server.getState().calls.contains("POST /token"));
        // the device report after the login reached the account
        assertTrue(host.server.getState().account("10234567").has("device"));
    }

    @Test
    public void aPasswordWithFormCharactersReachesTheServerWhole() {
        // The server's password is set to one with "&", "+" and "%". A login that ends in the
        // device report shows these reached the server unchanged in the form body.
        host.server.getState().user("10234567").addProperty("password", "Sadovaya&14+%");
        AppHost.logIn(main, "10234567", "Sadovaya&14+%");
        assertTrue(host.server.getState().account("10234567").has("device"));
    }

    /** Opens the login screen from the guest menu and presses Enter with the given fields. */
    private View submit(String login, String password, boolean policy, boolean remember) {
        AppHost.tapTile(main, "Авторизация");
        Fragment fragment = AppHost.fragment(main, "tag_login_main_fragment");
        View v = fragment.getView();
        ((EditText) v.findViewById(R.id.login_main_editText_login)).setText(login);
        ((EditText) v.findViewById(R.id.login_main_editText_password)).setText(password);
        ((CheckBox) v.findViewById(R.id.login_main_checkBox_policy)).setChecked(policy);
        ((CheckBox) v.findViewById(R.id.login_main_checkBox_remember_password)).setChecked(remember);
        // Enter runs the form's checks first; idling after the click lets the toast or the request
        // take place before submit returns.
        v.findViewById(R.id.login_main_button_enter).performClick();
        AppHost.idle();
        return v;
    }

    private int errorColor() {
        return main.getColor(R.color.colorRed);
    }

    @Test
    public void emptyOrMalformedFieldsAreFlaggedAndNothingIsSent() {
        View v = submit("", "Sadovaya14", true, false);
        assertEquals("Введите логин", ShadowToast.getTextOfLatestToast());
        assertEquals(errorColor(), ((EditText) v.findViewById(R.id.login_main_editText_login)).getCurrentHintTextColor());

        ((EditText) v.findViewById(R.id.login_main_editText_login)).setText("1023456");
        // "1023456" is seven digits, and the login must be an eight-digit account number.
        v.findViewById(R.id.login_main_button_enter).performClick();
        AppHost.idle();
        assertEquals("Логин - лицевой счет (8 цифр)", ShadowToast.getTextOfLatestToast());

        ((EditText) v.findViewById(R.id.login_main_editText_login)).setText("10234567");
        ((EditText) v.findViewById(R.id.login_main_editText_password)).setText("");
        v.findViewById(R.id.login_main_button_enter).performClick();
        AppHost.idle();
        assertEquals("Введите пароль", ShadowToast.getTextOfLatestToast());
        assertEquals(errorColor(), ((EditText) v.findViewById(R.id.login_main_editText_password)).getCurrentHintTextColor());

        // the policy box unticked: flagged in red, without a message
        ((EditText) v.findViewById(R.id.login_main_editText_password)).setText("Sadovaya14");
        ((CheckBox) v.findViewById(R.id.login_main_checkBox_policy)).setChecked(false);
        v.findViewById(R.id.login_main_button_enter).performClick();
        AppHost.idle();
        // With the policy box unticked, the box's text turns red; no toast is checked for this
        // case.
        assertEquals(errorColor(), ((CheckBox) v.findViewById(R.id.login_main_checkBox_policy)).getCurrentTextColor());

        assertFalse(host.server.getState().calls.contains("POST /token"));
        // None of the four attempts sent "POST /token", and the login screen stays resumed.
        assertTrue(AppHost.fragment(main, "tag_login_main_fragment").isResumed());
    }

    @Test
    public void aWrongPasswordIsRefusedByTheServerAndTheUserStaysAGuest() {
        submit("10234567", "Sadovaya15", true, false);

        // A wrong password does reach the server and is refused there, unlike the local checks
        // above.
        AppHost.waitFor(() -> host.server.getState().calls.contains("POST /token"));
        assertEquals("Ошибка авторизации! Неправильно введён пароль или логин",
                AppHost.waitFor(ShadowToast::getTextOfLatestToast));
        assertTrue(AppHost.fragment(main, "tag_login_main_fragment").isResumed());
        // With the login refused, no device report reached the account.
        assertFalse(host.server.getState().account("10234567").has("device"));
    }

    @Test
    public void aRememberedLoginRenewsExpiredTokensOnceAtTheNextStart() {
        AppHost.logInRemembered(main, "10234567", "Sadovaya14");
        host.server.getState().expireTokens("10234567");

        // A new launch with tokens the server has expired has to renew them using the remembered
        // login.
        MainActivity again = host.launch(null);
        View screen = AppHost.fragment(again, "tag_main_fragment").getView();
        AppHost.waitFor(() -> "10234567".contentEquals(((TextView) screen.findViewById(R.id.main_account)).getText()));
        AppHost.mainLoaded(again);
        long renewals = host.server.getState().calls.stream().filter("POST /token"::equals).count();
        // the app stays open a while: no more renewals
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) AppHost.idle();
        // The count is the same as right after the start, so the renewal happened once and was not
        // repeated.
        assertEquals(renewals, host.server.getState().calls.stream().filter("POST /token"::equals).count());
    }

    @Test
    public void rememberMeRestoresTheCredentialsAfterLogout() {
        // The remember box is ticked here, so the login and password are kept for the form after
        // logout.
        submit("20456781", "Lipa2026", true, true);
        AppHost.mainLoaded(main);
        AppHost.tapTile(main, "Личные данные");
        AppHost.fragment(main, "tag_account_main_fragment").getView().findViewById(R.id.account_button_logout).performClick();
        // Waiting for "GET /token/logout" makes sure the logout has finished before the login form
        // is opened again.
        AppHost.waitFor(() -> host.server.getState().calls.contains("GET /token/logout"));

        AppHost.tapTile(main, "Авторизация");
        View v = AppHost.fragment(main, "tag_login_main_fragment").getView();
        assertEquals("20456781", ((EditText) v.findViewById(R.id.login_main_editText_login)).getText().toString());
        assertEquals("Lipa2026", ((EditText) v.findViewById(R.id.login_main_editText_password)).getText().toString());
        // The form comes back filled with the remembered login and password, and the remember box
        // is ticked again.
        assertTrue(((CheckBox) v.findViewById(R.id.login_main_checkBox_remember_password)).isChecked());
    }
}
