/*
 * Exercises the registration form reached from the login screen, and the policy link on both the
 * registration form and the login form. setUp launches the app, opens the login tile and presses
 * the registration button, then keeps the form's root view in a field. Every test fills that form
 * through fill and submits it through send. Results are read from toasts, from hint and text
 * colours, from a server message dialog, from started intents, and from the test server's stored
 * users and accounts.
 */
package com.teldetor.novotek.novotek.auth;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering from the login screen; the policy link on both forms. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private AppHost host;
    private MainActivity main;
    /**
     * Root view of the registration fragment, set once in setUp; tests stay on this form unless
     * they pop the back stack.
     */
    private View form;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        main = host.launch(null);
        AppHost.tapTile(main, "Авторизация");
        AppHost.fragment(main, "tag_login_main_fragment").getView()
                .findViewById(R.id.login_main_button_registration).performClick();
        form = AppHost.fragment(main, "tag_login_registration_fragment").getView();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Overwrites every field on each call, so repeated fill calls in one test replace all earlier
     * values; e-mail and phone are fixed because no test varies them.
     */
    private void fill(String account, String surname, String password, String repeat, boolean policy) {
        ((EditText) form.findViewById(R.id.login_registration_editText_personal_account)).setText(account);
        ((EditText) form.findViewById(R.id.login_registration_editText_surname)).setText(surname);
        ((EditText) form.findViewById(R.id.login_registration_editText_password)).setText(password);
        ((EditText) form.findViewById(R.id.login_registration_editText_password_repeat)).setText(repeat);
        ((EditText) form.findViewById(R.id.login_registration_editText_email)).setText("orlova@example.ru");
        ((EditText) form.findViewById(R.id.login_registration_editText_phone)).setText("9095551234");
        ((CheckBox) form.findViewById(R.id.login_registration_checkBox_policy)).setChecked(policy);
    }

    private void send() {
        form.findViewById(R.id.login_registration_button_send).performClick();
        // Lets local validation finish, so its toast or colour change can be checked at once.
        AppHost.idle();
    }

    private boolean registerSent() {
        // A registration attempt is recognised by this exact method and path in the server's call
        // log.
        return host.server.getState().calls.contains("POST /api/Account/Register");
    }

    @Test
    public void registeringCreatesTheUserWhoCanThenLogIn() {
        fill("30567812", "Орлова", "Bereg9", "Bereg9", true);
        send();

        // A successful registration lands on the main fragment and thanks the user in a toast.
        AppHost.fragment(main, "tag_main_fragment");
        assertEquals("Спасибо за регистрацию", ShadowToast.getTextOfLatestToast());
        JsonObject user = host.server.getState().user("30567812");
        assertEquals("Bereg9", user.get("password").getAsString());
        assertEquals("orlova@example.ru", host.server.getState().account("30567812").get("email").getAsString());
        // Ten digits were typed and eleven are stored, so "9095551234" is saved with a leading 7
        // as "79095551234".
        assertEquals("79095551234", host.server.getState().account("30567812").get("mobilePhone").getAsString());

        // Logging in with the new credentials proves the user can be used; success shows as a
        // device recorded on the account.
        AppHost.logIn(main, "30567812", "Bereg9");
        AppHost.waitFor(() -> host.server.getState().account("30567812").has("device"));
    }

    @Test
    public void aSurnameThatDoesNotMatchShowsTheServersMessage() {
        // The surname differs from the account owner's, so the server refuses the registration.
        fill("30567812", "Орлов", "Bereg9", "Bereg9", true);
        send();

        // The server's message is shown in a dialog fragment under this tag, not as a toast.
        DialogFragment message = AppHost.waitFor(() ->
                (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DeliveryChangeDialog"));
        // getDialog stays null until the fragment has created its dialog, which is why there is a
        // second wait.
        Dialog dialog = AppHost.waitFor(message::getDialog);
        WebView web = dialog.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Фамилия не совпадает с фамилией владельца лицевого счёта"));
        // A refused registration creates no user.
        assertNull(host.server.getState().user("30567812"));
    }

    @Test
    public void emptyOrMismatchedFieldsAreFlaggedAndNothingIsSent() {
        // Each block below breaks one field of an otherwise valid set, so the toast or colour that
        // follows belongs to that single check.
        int red = main.getColor(R.color.colorRed);
        fill("30567812", "", "Bereg9", "Bereg9", true);
        send();
        assertEquals("Введите фамилию потребителя", ShadowToast.getTextOfLatestToast());
        assertEquals(red, ((EditText) form.findViewById(R.id.login_registration_editText_surname)).getCurrentHintTextColor());

        // A seven-digit account fails the eight-digit rule.
        fill("3056781", "Орлова", "Bereg9", "Bereg9", true);
        send();
        assertEquals("Логин - лицевой счет (8 цифр)", ShadowToast.getTextOfLatestToast());

        // The repeated password differs from the first one.
        fill("30567812", "Орлова", "Bereg9", "Bereg8", true);
        send();
        assertEquals("Пароли не совпадают", ShadowToast.getTextOfLatestToast());

        // With the policy unchecked, no toast is asserted; the checkbox text turns red instead.
        fill("30567812", "Орлова", "Bereg9", "Bereg9", false);
        send();
        assertEquals(red, ((CheckBox) form.findViewById(R.id.login_registration_checkBox_policy)).getCurrentTextColor());

        // None of the four attempts reached the server, and no user exists afterwards.
        assertFalse(registerSent());
        assertNull(host.server.getState().user("30567812"));
    }

    @Test
    public void thePolicyLinkOpensThePolicyPage() {
        // The link starts an ACTION_VIEW intent for /docs/policy on the test server, so the
        // expected URL is built from that server's port.
        form.findViewById(R.id.login_registration_textView_policy).performClick();
        Intent view = AppHost.waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:" + host.server.getPort() + "/docs/policy", view.getDataString());

        // Popping the back stack returns to the login form, whose own policy link must open the
        // same address.
        main.getSupportFragmentManager().popBackStackImmediate();
        AppHost.fragment(main, "tag_login_main_fragment").getView().findViewById(R.id.login_main_textView_policy).performClick();
        view = AppHost.waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals("http://127.0.0.1:" + host.server.getPort() + "/docs/policy", view.getDataString());
    }
}
