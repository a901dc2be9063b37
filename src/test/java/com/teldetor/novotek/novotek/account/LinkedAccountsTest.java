/*
 * Tests of the linked accounts screen: the list, renaming, removing, the offline list, and adding
 * an account after the server has checked it. setUp accepts the agreement, logs in as 10234567 and
 * opens the "Личные данные" section, so management only has to tap its tile. row waits until the
 * list shows a row with the given name and returns it. linked reads the user's account numbers
 * straight from the server state. The user starts with three linked accounts, which is what the
 * refusal tests count after each step.
 */
package com.teldetor.novotek.novotek.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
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

/** Linked accounts: list, rename, remove; adding one after the check. */
@RunWith(RobolectricTestRunner.class)
public class LinkedAccountsTest {
    private AppHost host;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        main = host.launch(null);
        AppHost.acceptAgreement();
        AppHost.logIn(main, "10234567", "Sadovaya14");
        AppHost.fragment(main, "tag_main_fragment");
        AppHost.tapTile(main, "Личные данные");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private View management() {
        // The tap goes to the account menu's own grid by its id, so it has to be the fragment
        // under the account main tag.
        AppHost.tapTile(AppHost.fragment(main, "tag_account_main_fragment").getView(), R.id.account_recycler_grid,
                "Управление лицевыми счетами");
        return AppHost.fragment(main, "tag_account_management_fragment").getView();
    }

    /** The row of the list showing the given name, once the list shows it. */
    private View row(View screen, String name) {
        RecyclerView list = screen.findViewById(R.id.management_main_recycler);
        // The supplier returns null until a row with that name is on screen; contentEquals
        // compares the row's text with the name directly.
        return AppHost.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.item_management_text_name);
                if (name.contentEquals(text.getText())) return list.getChildAt(i);
            }
            return null;
        });
    }

    private JsonArray linked() {
        return host.server.getState().user("10234567").getAsJsonArray("accounts");
    }

    @Test
    public void theListShowsTheLinkedAccountsAndRenamesOne() {
        View screen = management();
        assertEquals("Краснозёрский р-н, СНТ «Рябинка», уч. 112",
                ((TextView) row(screen, "Дача").findViewById(R.id.item_management_text_address)).getText().toString());
        row(screen, "Квартира мамы");

        row(screen, "Дача").findViewById(R.id.item_management_text_name).performClick();
        // Tapping a row's name opens a popup holding the rename field, and it starts with the
        // current name.
        View dialog = AppHost.popup(R.id.account_setname_editText_name).getContentView();
        EditText name = dialog.findViewById(R.id.account_setname_editText_name);
        assertEquals("Дача", name.getText().toString());
        name.setText("Дача у озера");
        dialog.findViewById(R.id.account_setname_button_ok).performClick();

        row(screen, "Дача у озера");
        // The new name is stored on the server under the account number that row belongs to.
        assertEquals("Дача у озера", host.server.getState().user("10234567").getAsJsonObject("names").get("10234590").getAsString());
    }

    @Test
    public void removingAnAccountTakesItOffTheList() {
        View screen = management();
        row(screen, "Квартира мамы").findViewById(R.id.cart_button).performClick();

        // The server's list drops 10251186 first; the screen's list then goes from three rows to
        // two.
        AppHost.waitFor(() -> !linked().contains(new JsonPrimitive("10251186")));
        RecyclerView list = screen.findViewById(R.id.management_main_recycler);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2 && !AppHost.text(list).contains("Квартира мамы")));
    }

    @Test
    public void theSelectedAccountCannotBeRemovedAndNothingIsSent() {
        View screen = management();
        row(screen, "Квартира").findViewById(R.id.cart_button).performClick();
        AppHost.idle();

        // "Квартира" is the account the user works with, and removing it is refused with the error
        // toast.
        assertTrue(ShadowToast.showedToast(main.getString(R.string.item_management_delete_current_error)));
        assertFalse(host.server.getState().calls.contains("POST /api/account/group/remove"));
        // No removal request was recorded, and the server still holds all three accounts.
        assertEquals(3, linked().size());
    }

    @Test
    public void offlineTheListComesFromTheCache() {
        View screen = management();
        row(screen, "Дача");
        // Popping returns to the account menu, so management can tap its tile again with the
        // network off.
        main.getSupportFragmentManager().popBackStackImmediate();

        AppHost.setOnline(false);
        View again = management();
        row(again, "Квартира мамы");
        // The rows shown offline come from the list stored on the first visit, and the toast
        // reports no network.
        assertTrue(ShadowToast.showedToast("Нет соединения с сетью"));
    }

    private View addScreen() {
        management().findViewById(R.id.account_management_button_add).performClick();
        return AppHost.fragment(main, "tag_account_add_fragment").getView();
    }

    private void fill(View screen, String surname, String account) {
        ((EditText) screen.findViewById(R.id.account_add_editText_name)).setText(surname);
        ((EditText) screen.findViewById(R.id.account_add_editText_login)).setText(account);
    }

    private void press(View screen, int button) {
        screen.findViewById(button).performClick();
        // Idling after each click lets the check or the request the button started finish before
        // the test reads the screen.
        AppHost.idle();
    }

    @Test
    public void addingAnAccountChecksItFirstThenLinksIt() {
        View screen = addScreen();
        fill(screen, "Орлова", "30567812");
        press(screen, R.id.account_add_button_find);

        TextView response = screen.findViewById(R.id.account_add_text_response);
        AppHost.waitFor(() -> response.getText().length() > 0);
        // A successful check shows the account's details in the response text and makes the add
        // button visible.
        assertEquals("Лицевой счёт 30567812, г. Краснозёрск, ул. Береговая, д. 9, кв. 56, владелец Орлова", response.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.account_add_button_add).getVisibility());

        press(screen, R.id.account_add_button_add);
        // After the add the app returns to the main screen and confirms with a toast naming the
        // account.
        AppHost.fragment(main, "tag_main_fragment");
        assertTrue(AppHost.waitFor(() -> ShadowToast.showedToast("Лицевой счёт 30567812 добавлен")));
        assertTrue(linked().contains(new JsonPrimitive("30567812")));
    }

    @Test
    public void emptyFieldsOrAWrongSurnameAreRefused() {
        View screen = addScreen();
        // An empty account number stops the check, and an empty surname stops the add; neither
        // sends a request to the server.
        fill(screen, "Орлова", "");
        press(screen, R.id.account_add_button_find);
        assertTrue(ShadowToast.showedToast("Введите номер лицевого счета"));
        fill(screen, "", "30567812");
        press(screen, R.id.account_add_button_add);
        assertTrue(ShadowToast.showedToast("Введите фамилию"));
        assertFalse(host.server.getState().calls.contains("POST /api/account/check"));
        assertFalse(host.server.getState().calls.contains("POST /api/account/group/add"));

        // A surname one letter short of the owner's makes the check fail: the response reports the
        // account as not found, the add button stays hidden, and the list still holds three
        // accounts.
        fill(screen, "Орлов", "30567812");
        press(screen, R.id.account_add_button_find);
        TextView response = screen.findViewById(R.id.account_add_text_response);
        AppHost.waitFor(() -> response.getText().length() > 0);
        assertEquals("Лицевой счёт 30567812 не найден", response.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.account_add_button_add).getVisibility());
        assertEquals(3, linked().size());
    }
}
