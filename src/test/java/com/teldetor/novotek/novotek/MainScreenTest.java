/*
 * setUp gives each test a fresh AppHost with its own server state, launches the app and logs in as
 * 10234567; tearDown stops the server. Tests check the screen by view id and the server's side
 * through State: its calls list, matched by exact "METHOD path" strings, and the account's
 * notifications JSON. Every read or change of that state is done while synchronized on the state
 * object.
 */
package com.teldetor.novotek.novotek;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teldetor.novotek.novotek.ui.activity.MainActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main screen of a logged-in user, online and offline; a connectivity broadcast reloads it. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private AppHost host;
    private State state;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        state = host.server.getState();
        main = host.launch(null);
        AppHost.logIn(main, "10234567", "Sadovaya14");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void loggedInUserSeesBalanceAddressAccountAndUnreadBadge() {
        // The balance is filled in only after the login's loads answer, so the test waits for the
        // exact text rather than reading it once.
        AppHost.waitFor(() -> "904.02 руб.".contentEquals(text(main, R.id.main_amount)));
        assertEquals("К оплате", text(main, R.id.main_amount_type));
        // The address is wanted only once it is non-empty; returning null until then keeps waitFor
        // looping, since it stops only on a non-null value that is not false.
        assertEquals(state.account("10234567").get("address").getAsString(),
                AppHost.waitFor(() -> text(main, R.id.main_address).length() > 0 ? text(main, R.id.main_address) : null));
        assertEquals("10234567", text(main, R.id.main_account));
        // badge returns null while the tile's badge is hidden, so this waits for it to appear and
        // then compares it with the unread count worked out from the server's JSON.
        assertEquals(String.valueOf(unreadOnServer()), AppHost.waitFor(() -> badge(main)));
        assertTrue(enabled(main, "Оплатить"));
    }

    @Test
    public void offlineStartShowsCachedValuesAndTheNoConnectionDialog() {
        // Both waits let the first, online session load and store its values, so the offline
        // launch has something cached to show.
        AppHost.waitFor(() -> "904.02 руб.".contentEquals(text(main, R.id.main_amount)));
        AppHost.waitFor(() -> text(main, R.id.main_address).length() > 0);
        AppHost.setOnline(false);
        // Clearing old toasts makes the later check see only the toast from the offline launch.
        ShadowToast.reset();
        // The count is taken before the second launch; the equal count checked after it shows the
        // offline start asked the server for no balance.
        int balanceCalls = count("GET /api/saldo/current");

        MainActivity offline = host.launch(null);
        AppHost.fragment(offline, "tag_main_fragment");
        assertEquals("904.02 руб.", text(offline, R.id.main_amount));
        assertEquals("г. Краснозёрск, ул. Садовая, д. 14, кв. 27", text(offline, R.id.main_address));
        assertEquals("10234567", text(offline, R.id.main_account));
        assertEquals("Нет соединения с сетью", ShadowToast.getTextOfLatestToast());
        // the cached menu leaves out paying
        assertTrue(!enabled(offline, "Оплатить") && enabled(offline, "Счета и платежи"));
        assertEquals(balanceCalls, count("GET /api/saldo/current"));

        DialogFragment noConnection = AppHost.waitFor(() ->
                (DialogFragment) offline.getSupportFragmentManager().findFragmentByTag("NoConnectionDialogFragment"));
        // getDialog stays null until the fragment has built its dialog, so it is polled like the
        // other lookups.
        Dialog dialog = AppHost.waitFor(noConnection::getDialog);
        assertEquals(offline.getString(R.string.no_connection),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        // Pressing the dialog's positive button finishes the offline activity.
        assertTrue(offline.isFinishing());
    }

    @Test
    public void connectivityBroadcastReloadsTheScreen() {
        // The starting badge is 2: the server's notifications hold two unread entries at this
        // point.
        AppHost.waitFor(() -> "2".equals(badge(main)));
        int loads = count("GET /api/notification");
        // The lock is held while the JSON is changed, as every read of state in this class does.
        synchronized (state) {
            // a notification the user had read turns up unread on the server
            for (JsonElement e : state.account("10234567").getAsJsonArray("notifications")) {
                ((JsonObject) e).addProperty("isRead", 0);
            }
        }

        // The broadcast reaches ConnectivityReceiver, which passes true to the listener the screen
        // registered; the screen then loads its notifications again. With every isRead set to 0, a
        // badge of 3 shows the account has three notifications, up from 2 unread.
        AppHost.setOnline(true);

        assertEquals("3", AppHost.waitFor(() -> "3".equals(badge(main)) ? badge(main) : null));
        // The count must rise above the earlier total, so at least one new notification request
        // was made after the broadcast.
        assertTrue(count("GET /api/notification") > loads);
    }

    @Test
    public void pullToRefreshReloadsTheBalanceAndStopsTheSpinner() throws Exception {
        AppHost.waitFor(() -> "904.02 руб.".contentEquals(text(main, R.id.main_amount)));
        SwipeRefreshLayout swipe = AppHost.fragment(main, "tag_main_fragment").getView().findViewById(R.id.main_swipeContainer);
        int balanceCalls = count("GET /api/saldo/current");
        // as the pull gesture does: the spinner shows and the layout's listener runs
        swipe.setRefreshing(true);
        // The private listener field is read by reflection; the test's throws clause covers
        // NoSuchFieldException if the library has no field of that name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        AppHost.waitFor(() -> count("GET /api/saldo/current") > balanceCalls);
        // The spinner is turned off only by the app after the reload, so this shows the app itself
        // ends the refresh.
        AppHost.waitFor(() -> !swipe.isRefreshing());
    }

    /**
     * Counts entries whose isRead is 0; any other value counts as read.
     */
    private int unreadOnServer() {
        int unread = 0;
        synchronized (state) {
            for (JsonElement e : state.account("10234567").getAsJsonArray("notifications")) {
                if (e.getAsJsonObject().get("isRead").getAsInt() == 0) unread++;
            }
        }
        return unread;
    }

    /**
     * Only calls equal to the whole string count, so a call with a different method or a longer
     * path is not counted.
     */
    private int count(String call) {
        synchronized (state) {
            int n = 0;
            for (String c : state.calls) {
                if (c.equals(call)) n++;
            }
            return n;
        }
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * The recycler is looked up once, and only its children are searched on each poll until one
     * shows the label.
     */
    private static View tile(MainActivity main, String label) {
        RecyclerView menu = main.findViewById(R.id.main_recycler_grid);
        return AppHost.waitFor(() -> {
            for (int i = 0; i < menu.getChildCount(); i++) {
                if (label.contentEquals(((TextView) menu.getChildAt(i).findViewById(R.id.name)).getText())) {
                    return menu.getChildAt(i);
                }
            }
            return null;
        });
    }

    /**
     * A disabled tile is recognised only by its label colour, as in AppStart.
     */
    private static boolean enabled(MainActivity main, String label) {
        TextView name = tile(main, label).findViewById(R.id.name);
        return name.getCurrentTextColor() != main.getColor(R.color.mainMenuItemColorDisabled);
    }

    /** The unread count on the notifications tile, or null while it shows none. */
    private static String badge(MainActivity main) {
        // Waits until the notifications tile itself is on screen, then reads the count only when
        // its container is visible.
        View tile = tile(main, "Оповещения и сообщения");
        if (tile.findViewById(R.id.notificationContainer).getVisibility() != View.VISIBLE) return null;
        return ((TextView) tile.findViewById(R.id.notificationCount)).getText().toString();
    }
}
