/*
 * Checks the meter menu's three lists (sent readouts, accepted readouts per meter, and charges)
 * against the host's server. It also covers deleting a pending readout, showing stored rows
 * offline, and both outcomes of an expired token. open taps a menu tile and waits until the list's
 * adapter has exactly the expected row count with some row laid out. rowWith then scrolls through
 * the rows until one contains a given text. Server data is edited and read as the account's JSON,
 * and its call log shows which requests were made.
 */
package com.teldetor.novotek.novotek.counter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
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
import static org.junit.Assert.assertTrue;

/** The sent, accepted and charges lists of the meter menu, with delete, the offline cache and a 401. */
@RunWith(RobolectricTestRunner.class)
public class ReadoutListsTest {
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

    private JsonArray received() {
        // The account's sent-readouts array; the first test appends to it before login, so the
        // server serves the extra row.
        return host.server.getState().account("10234567").getAsJsonArray("received");
    }

    /** Opens a screen from the meter menu and returns its list once it has the given number of rows. */
    private RecyclerView open(String tile, String tag, int listId, int rows) {
        AppHost.tapTile(AppHost.fragment(main, "tag_counter_main_fragment").getView(), R.id.counter_recycler_grid, tile);
        RecyclerView list = AppHost.fragment(main, tag).getView().findViewById(listId);
        // The count must match exactly, so an open given the wrong row count never meets this
        // condition; a child count above zero means rows are bound before a caller reads them.
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        return list;
    }

    private RecyclerView openSent(int rows) {
        return open("Переданные показания", "tag_counter_receive_fragment", R.id.counter_receive_recycler, rows);
    }

    /** The row showing the text, scrolled into view. */
    private View rowWith(RecyclerView list, String text) {
        return AppHost.waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                // RecyclerView binds only the rows near the viewport, so each position is scrolled
                // to and laid out first; findViewHolderForAdapterPosition returns null for a row
                // that is not bound.
                list.scrollToPosition(i);
                AppHost.idle();
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                if (row != null && AppHost.text(row.itemView).contains(text)) return row.itemView;
            }
            return null;
        });
    }

    private void back() {
        main.getSupportFragmentManager().popBackStack();
        AppHost.idle();
    }

    @Test
    public void aSentReadoutStillInWorkIsDeletedFromTheListAndTheServer() {
        // Copies the second sent readout with a new id, value and status. The row built with
        // status 3 and canDelete 1 is the one expected to show as in processing with a usable
        // delete button.
        JsonObject pending = received().get(1).getAsJsonObject().deepCopy();
        pending.addProperty("id", 900);
        pending.addProperty("val", "3455.125");
        pending.addProperty("status", 3);
        pending.addProperty("canDelete", 1);
        // Added before login, so the first load of the sent list already includes it. deepCopy
        // leaves the copied row untouched.
        received().add(pending);
        AppHost.logIn(main, "10234567", "Sadovaya14");
        AppHost.tapTile(main, "Счётчик");

        RecyclerView list = openSent(3);
        View accepted = rowWith(list, "3402.760");
        assertTrue(AppHost.text(accepted).contains("Статус: принято"));
        // The accepted readout cannot be deleted, so its button is disabled.
        assertFalse(accepted.findViewById(R.id.delete_button).isEnabled());
        View row = rowWith(list, "3455.125");
        assertTrue(AppHost.text(row).contains("Статус: в обработке"));

        row.findViewById(R.id.delete_button).performClick();
        // Deletion is checked on both sides: the server array and the adapter each drop back to
        // two rows, and the call log names id 900 in the DELETE path.
        AppHost.waitFor(() -> received().size() == 2);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertFalse(received().toString().contains("3455.125"));
        assertTrue(host.server.getState().calls.contains("DELETE /api/meter/readings/900"));
    }

    @Test
    public void acceptedReadoutsAreShownPerMeter() {
        AppHost.logIn(main, "20456781", "Lipa2026");
        AppHost.tapTile(main, "Счётчик");
        // This account has two meters, hence two rows in the accepted list.
        RecyclerView list = open("Принятые показания", "tag_counter_accepted_fragment", R.id.counter_accepted_main_recycler, 2);
        assertTrue(AppHost.text(rowWith(list, "05512378")).contains("Счётчик газа ВК-G6 (котельная) 05512378"));

        // a tap unfolds that meter's own accepted readouts, whichever row it is
        for (String[] meter : new String[][]{{"05512391", "425.001", "6874.129"}, {"05512378", "6874.129", "425.001"}}) {
            // Each entry holds a serial, a value that meter's detail shows, and the other meter's
            // value, which must not appear. Tapping both meters shows the detail belongs to the
            // tapped row, not to a fixed position.
            rowWith(list, meter[0]).performClick();
            AppHost.idle();
            View open = AppHost.waitFor(() -> {
                View row = rowWith(list, meter[0]);
                // The row is returned only once its detail container is visible, because unfolding
                // happens after the click.
                return row.findViewById(R.id.item_accepted_list_container_detail).getVisibility() == View.VISIBLE ? row : null;
            });
            assertTrue(AppHost.text(open).contains("23.11.2026"));
            assertTrue(AppHost.text(open).contains(meter[1]));
            assertFalse(AppHost.text(open).contains(meter[2]));
        }
    }

    @Test
    public void chargesAreWorkedOutPerReadingPeriod() {
        AppHost.logIn(main, "10234567", "Sadovaya14");
        AppHost.tapTile(main, "Счётчик");
        RecyclerView list = open("Начисления по счетчику", "tag_counter_charges_fragment", R.id.counter_charges_recycler, 5);
        // getChildAt(0) is the first laid-out row, position 0 at the top of the list. Passing the
        // text as the assertion message prints it on a failure.
        String first = AppHost.text(list.getChildAt(0));
        assertTrue(first, first.contains("25.07.2026"));
        assertTrue(first, first.contains("Счётчик газа ВК-G4 № 04815162"));
        assertTrue(first, first.contains("31.458 м/куб."));
    }

    @Test
    public void offlineTheListsShowWhatWasLoadedLast() {
        AppHost.logIn(main, "10234567", "Sadovaya14");
        AppHost.tapTile(main, "Счётчик");
        // Each list is opened once while online so its rows are stored, and back returns to the
        // menu for the next tile tap.
        openSent(2);
        back();
        open("Принятые показания", "tag_counter_accepted_fragment", R.id.counter_accepted_main_recycler, 1);
        back();
        open("Начисления по счетчику", "tag_counter_charges_fragment", R.id.counter_charges_recycler, 5);
        back();

        // From here the lists are served from what was stored; the sent list shows its stored row
        // alongside the no-network toast.
        AppHost.setOnline(false);
        rowWith(openSent(2), "3298.115");
        assertEquals("Нет соединения с сетью", ShadowToast.getTextOfLatestToast());
        back();
        RecyclerView accepted = open("Принятые показания", "tag_counter_accepted_fragment", R.id.counter_accepted_main_recycler, 1);
        assertTrue(AppHost.text(accepted.getChildAt(0)).contains("04815162"));
        back();
        rowWith(open("Начисления по счетчику", "tag_counter_charges_fragment", R.id.counter_charges_recycler, 5), "25.07.2026");
        // Each GET appears exactly once, from the online visit, so none of the offline openings
        // reached the server.
        for (String call : new String[]{"GET /api/meter/readings/received", "GET /api/meter/readings/accepted", "GET /api/CounterCharge"}) {
            assertEquals(call, 1, host.server.getState().calls.stream().filter(c -> c.equals(call)).count());
        }
    }

    @Test
    public void anExpiredTokenIsRenewedWithRememberMe() {
        AppHost.logInRemembered(main, "10234567", "Sadovaya14");
        AppHost.tapTile(main, "Счётчик");
        host.server.getState().expireTokens("10234567");
        openSent(2);
        // Two token requests: the login and one renewal with the remembered credentials.
        assertEquals(2, host.server.getState().calls.stream().filter(c -> c.equals("POST /token")).count());
    }

    @Test
    public void anExpiredTokenWithoutRememberMeLogsOut() {
        AppHost.logIn(main, "10234567", "Sadovaya14");
        AppHost.tapTile(main, "Счётчик");
        host.server.getState().expireTokens("10234567");
        // This tap meets the expired token. Without remembered credentials the app falls back to
        // tag_main_fragment, where the login tile is tapped again.
        AppHost.tapTile(AppHost.fragment(main, "tag_counter_main_fragment").getView(), R.id.counter_recycler_grid, "Начисления по счетчику");
        AppHost.fragment(main, "tag_main_fragment");
        AppHost.tapTile(main, "Авторизация");
        // Only the login's token request appears, so no renewal was attempted.
        assertEquals(1, host.server.getState().calls.stream().filter(c -> c.equals("POST /token")).count());
    }
}
