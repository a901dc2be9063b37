/*
 * Drives the app's password-repair flow under Robolectric against a local test server, checking
 * both the e-mail route and the SMS route. Each test gets a new AppHost in setUp, launches
 * MainActivity and accepts the agreement, and tearDown stops the host. The helper repair opens the
 * login screen, fills the repair popup and presses Repair. Tests then read the outcome from
 * toasts, from the HTML in the latest message dialog, and from the server state's outbox, call log
 * and stored users. Assertions come after AppHost.idle or a waitFor, so the app's work and the
 * server round-trip have finished before anything is checked.
 */
package com.teldetor.novotek.novotek.auth;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new password by e-mail; a new password by SMS. Both start at "forgot password". */
@RunWith(RobolectricTestRunner.class)
public class PasswordRepairTest {
    /**
     * Gives access to the test server; its state is what most assertions inspect, and it is
     * rebuilt in every setUp.
     */
    private AppHost host;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        main = host.launch(null);
        // Runs after launch and before any test step, so every flow below starts with the
        // agreement already accepted.
        AppHost.acceptAgreement();
    }

    @After
    public void tearDown() {
        // Stops the server and app started for this test; the next setUp builds a new host.
        host.stop();
    }

    /** Opens the repair popup from the login screen, types the account, picks the way and presses Repair. */
    private PopupWindow repair(String account, int way) {
        // The login tile must be tapped first, because the login fragment and its forgot-password
        // link only exist after that.
        AppHost.tapTile(main, "Авторизация");
        AppHost.fragment(main, "tag_login_main_fragment").getView()
                .findViewById(R.id.login_main_text_forgot_password).performClick();
        // The popup is found through a view it contains, the account field, which tells it apart
        // from the later SMS popup found through the phone field.
        PopupWindow popup = AppHost.popup(R.id.login_repair_editText_personal_account);
        View v = popup.getContentView();
        ((EditText) v.findViewById(R.id.login_repair_editText_personal_account)).setText(account);
        ((RadioButton) v.findViewById(way)).setChecked(true);
        // The choice of route comes only from the radio button checked just above, so repair
        // serves both e-mail and SMS.
        v.findViewById(R.id.login_repair_button_repair).performClick();
        // Runs pending main-thread work, so a local validation toast is already visible when
        // repair returns; server answers may still need a waitFor.
        AppHost.idle();
        return popup;
    }

    /**
     * Server messages appear as HTML in a WebView inside the latest dialog, not as a toast, so the
     * text is taken from its last loadDataWithBaseURL call.
     */
    private String lastMessage() {
        Dialog dialog = AppHost.waitFor(ShadowDialog::getLatestDialog);
        WebView web = dialog.findViewById(R.id.message);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Holds the texts the test server recorded as sent; tests read the last entry as the one just
     * produced.
     */
    private List<String> outbox() {
        return host.server.getState().outbox;
    }

    @Test
    public void byEmailTheServerSendsTheLinkAndThePopupCloses() {
        PopupWindow popup = repair("10234567", R.id.login_repair_radioButton_email);

        // The popup closes only after the request has been handled, so waiting for that keeps the
        // toast check from running too early.
        AppHost.waitFor(() -> !popup.isShowing());
        assertEquals("Ссылка для смены пароля отправлена на адрес m***@example.ru", ShadowToast.getTextOfLatestToast());
        // The toast shows a masked address, while the outbox keeps the full one together with the
        // account number.
        assertEquals("e-mail m.sokolova@example.ru: ссылка для смены пароля лицевого счёта 10234567", outbox().get(outbox().size() - 1));
    }

    @Test
    public void byEmailAnAccountWithoutAUserGetsTheServersMessage() {
        PopupWindow popup = repair("10234590", R.id.login_repair_radioButton_email);

        AppHost.waitFor(() -> !popup.isShowing());
        assertEquals("Лицевой счёт 10234590 не зарегистрирован в личном кабинете", ShadowToast.getTextOfLatestToast());
        // An account with no user in the personal cabinet gets the server's refusal as a toast,
        // and nothing is sent.
        assertTrue(outbox().isEmpty());
    }

    @Test
    public void aShortAccountIsFlaggedAndNothingIsSent() {
        // Seven digits instead of eight fails the local check, so no /forgot/ request is made and
        // the popup stays open.
        PopupWindow popup = repair("1023456", R.id.login_repair_radioButton_sms);

        assertEquals("Логин - лицевой счет (8 цифр)", ShadowToast.getTextOfLatestToast());
        EditText field = popup.getContentView().findViewById(R.id.login_repair_editText_personal_account);
        // Besides the toast, the field's hint colour switches to appColorError.
        assertEquals(main.getColor(R.color.appColorError), field.getCurrentHintTextColor());
        assertTrue(popup.isShowing());
        assertFalse(host.server.getState().calls.stream().anyMatch(c -> c.contains("/forgot/")));
    }

    @Test
    public void bySmsTheNewPasswordArrivesAndLogsIn() {
        PopupWindow first = repair("10234567", R.id.login_repair_radioButton_sms);
        // Closing the first popup is followed by a second one, found through its phone field,
        // which shows the masked number on file.
        AppHost.waitFor(() -> !first.isShowing());
        PopupWindow sms = AppHost.popup(R.id.login_repair_editText_phone);
        View v = sms.getContentView();
        assertTrue(((TextView) v.findViewById(R.id.login_repair_text_phone)).getText().toString().contains("+7 (913) ***-**-67"));

        ((EditText) v.findViewById(R.id.login_repair_editText_phone)).setText("79131234567");
        // All eleven digits are typed, including the leading 7, and the number must match the one
        // stored on the account.
        v.findViewById(R.id.login_repair_button_repair).performClick();

        // The message dialog shows the full number with a plus sign, unlike the masked number in
        // the popup.
        AppHost.waitFor(() -> !sms.isShowing());
        assertTrue(lastMessage().contains("Новый пароль отправлен в SMS на номер +79131234567"));
        String text = outbox().get(outbox().size() - 1);
        // The SMS text ends with the new password after its last space; for a text ending in
        // "password x7Q9", this yields "x7Q9".
        String password = text.substring(text.lastIndexOf(' ') + 1);
        // The password must equal the one the server now stores for the user, which proves the
        // reset was saved.
        assertEquals(password, host.server.getState().user("10234567").get("password").getAsString());

        // still on the login screen: the new password logs in
        View login = AppHost.fragment(main, "tag_login_main_fragment").getView();
        ((EditText) login.findViewById(R.id.login_main_editText_login)).setText("10234567");
        ((EditText) login.findViewById(R.id.login_main_editText_password)).setText(password);
        ((android.widget.CheckBox) login.findViewById(R.id.login_main_checkBox_policy)).setChecked(true);
        // Logging in with the new password counts as a success once the server records a device on
        // the account, and the main fragment is then looked up by its tag.
        login.findViewById(R.id.login_main_button_enter).performClick();
        AppHost.waitFor(() -> host.server.getState().account("10234567").has("device"));
        AppHost.fragment(main, "tag_main_fragment");
    }

    @Test
    public void bySmsAWrongOrShortNumberIsRefused() {
        PopupWindow first = repair("10234567", R.id.login_repair_radioButton_sms);
        AppHost.waitFor(() -> !first.isShowing());
        PopupWindow sms = AppHost.popup(R.id.login_repair_editText_phone);
        View v = sms.getContentView();
        EditText phone = v.findViewById(R.id.login_repair_editText_phone);

        // Ten digits is refused locally, so the forgot-by-phone request must not appear in the
        // call log.
        phone.setText("7913123456");
        v.findViewById(R.id.login_repair_button_repair).performClick();
        AppHost.idle();
        assertEquals("Введите номер телефона полностью", ShadowToast.getTextOfLatestToast());
        assertFalse(host.server.getState().calls.contains("POST /api/account/password/forgot/10234567/phone"));

        // This is the full length but one digit differs from the stored number, so the request
        // goes out and the server refuses it.
        phone.setText("79131234568");
        v.findViewById(R.id.login_repair_button_repair).performClick();
        AppHost.waitFor(() -> host.server.getState().calls.contains("POST /api/account/password/forgot/10234567/phone"));
        // The refusal arrives in the message dialog while the SMS popup stays open for another
        // try.
        assertTrue(AppHost.waitFor(() -> lastMessage().contains("Номер телефона не совпадает с указанным в личном кабинете")));
        assertTrue(sms.isShowing());
        // The stored password is still the seeded one, so a refused number changes nothing.
        assertEquals("Sadovaya14", host.server.getState().user("10234567").get("password").getAsString());
    }
}
