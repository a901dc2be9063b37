/*
 * Checks the communications menu tiles and the call-back form against the local test server. menu
 * scrolls the main menu, opens the communications fragment and waits until its grid has four
 * tiles, because tiles are then read by position. enabled judges a tile by its label colour, and
 * callBackForm logs in and opens the call-back fragment. Tests assert on the server's recorded
 * callbacks, on toasts, on an alert dialog and on which fragment is showing.
 */
package com.teldetor.novotek.novotek.communications;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The communications menu and its queue tile; a call-back request. */
@RunWith(RobolectricTestRunner.class)
public class CallBackTest {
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

    private View menu() {
        AppHost.scrollMenuDown(main);
        AppHost.tapTile(main, "Письма и заявки");
        View menu = AppHost.fragment(main, "tag_communications_fragment").getView();
        // Four children must be bound before enabled reads index 2 or 3, since getChildAt returns
        // null for a position that has no child.
        AppHost.waitFor(() -> ((RecyclerView) menu.findViewById(R.id.communication_recycler_grid)).getChildCount() == 4);
        return menu;
    }

    /**
     * A tile counts as disabled only when its label's current colour equals
     * mainMenuItemColorDisabled; any other colour counts as enabled.
     */
    private static boolean enabled(View menu, int index) {
        RecyclerView grid = menu.findViewById(R.id.communication_recycler_grid);
        TextView name = grid.getChildAt(index).findViewById(R.id.name);
        return name.getCurrentTextColor() != name.getContext().getColor(R.color.mainMenuItemColorDisabled);
    }

    @Test
    public void queueTileFollowsTheOfficeOfTheAccount() {
        AppHost.logIn(main, "10234567", "Sadovaya14");
        View menu = menu();
        // Index 3 is the queue tile, which is then opened by its label.
        assertTrue(enabled(menu, 3));
        AppHost.tapTile(menu, R.id.communication_recycler_grid, "Записаться в электронную очередь");
        AppHost.fragment(main, "tag_queue_fragment");
    }

    @Test
    public void noQueueForAnAccountWithoutOffice() {
        // Removing the office from the seeded account before login should leave the queue tile
        // disabled while index 2 stays enabled.
        host.server.getState().account("10234567").remove("office");
        AppHost.logIn(main, "10234567", "Sadovaya14");
        View menu = menu();
        assertTrue(!enabled(menu, 3) && enabled(menu, 2));
        ((RecyclerView) menu.findViewById(R.id.communication_recycler_grid)).getChildAt(3).performClick();
        // Lets any navigation the click might start run first; the communications fragment must
        // still be the one found.
        AppHost.idle();
        AppHost.fragment(main, "tag_communications_fragment");
    }

    private View callBackForm() {
        AppHost.logIn(main, "10234567", "Sadovaya14");
        AppHost.tapTile(menu(), R.id.communication_recycler_grid, "Заказать  звонок");
        return AppHost.fragment(main, "tag_call_back_fragment").getView();
    }

    @Test
    public void callBackIsOrdered() {
        View form = callBackForm();
        ((EditText) form.findViewById(R.id.call_back_editText_name)).setText("Мария Соколова");
        ((EditText) form.findViewById(R.id.call_back_editText_phone)).setText("9131234567");
        form.findViewById(R.id.call_back_button_send).performClick();

        List<JsonObject> calls = host.server.getState().callbacks;
        // The request reaches the server asynchronously, so the list is awaited before it is read.
        AppHost.waitFor(() -> !calls.isEmpty());
        assertEquals("79131234567", calls.get(0).get("phone").getAsString());
        assertEquals("Мария Соколова", calls.get(0).get("name").getAsString());
        AlertDialog dialog = AppHost.waitFor(() -> (AlertDialog) ShadowAlertDialog.getLatestDialog());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The confirmation numbers the request; as the first call-back in a fresh server state, it
        // is number 1.
        assertTrue(message, message.startsWith("Мария Соколова, заявка на обратный звонок № 1 принята"));
        // Pressing OK returns to the communications menu.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.fragment(main, "tag_communications_fragment");
    }

    @Test
    public void emptyNameAndShortPhoneAreFlagged() {
        View form = callBackForm();
        int red = main.getColor(R.color.colorRed);
        EditText name = form.findViewById(R.id.call_back_editText_name);
        EditText phone = form.findViewById(R.id.call_back_editText_phone);
        // The name is still empty, yet the phone toast is the one shown, so the phone is checked
        // before the name.
        phone.setText("913123");
        form.findViewById(R.id.call_back_button_send).performClick();
        AppHost.idle();
        assertEquals("Введите номер телефона полностью", ShadowToast.getTextOfLatestToast());
        assertEquals(red, phone.getCurrentTextColor());

        // With a full phone number, the empty name is the next thing flagged.
        phone.setText("9131234567");
        form.findViewById(R.id.call_back_button_send).performClick();
        AppHost.idle();
        assertEquals("Введите имя и фамилию", ShadowToast.getTextOfLatestToast());
        assertEquals(red, name.getCurrentTextColor());
        // Neither attempt reached the server.
        assertTrue(host.server.getState().callbacks.isEmpty());
    }
}
