/*
 * Drives the account-movements screen through MainActivity against the local test server. Each
 * test logs in, opens the movements tile and reads the rendered recycler rows. One test checks the
 * first month row and that a tap unfolds its details. Another opens the screen a second time while
 * offline and expects the rows from the earlier online load, with only one GET /api/Saldo
 * recorded. A third expires the tokens after a remembered login and expects the list to load
 * anyway. Each test gets a fresh AppHost in setUp, which tearDown stops.
 */
package com.teldetor.novotek.novotek.movement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetor.novotek.novotek.AppHost;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Account movements from the main menu, month by month, with the offline cache and a 401. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru")
public class MovementTest {
    /**
     * Fresh for each test; its server records the calls and holds the account state that the
     * assertions read.
     */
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

    /**
     * Taps the tile from the current screen and returns the list only after its adapter is set and
     * at least one row is laid out, so callers can read child 0 straight away.
     */
    private RecyclerView open() {
        AppHost.tapTile(main, "Движения по счёту");
        RecyclerView list = AppHost.fragment(main, "tag_movement_main_fragment").getView().findViewById(R.id.movement_main_recycler);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void movementsAreShownPerMonthAndService() {
        AppHost.logIn(main, "10234567", "Sadovaya14");
        RecyclerView list = open();
        View first = list.getChildAt(0);
        String row = AppHost.text(first);
        assertTrue(row, row.contains("Июль 2026 (Газоснабжение)"));
        assertTrue(row, row.contains("212.64 руб."));
        assertTrue(row, row.contains("255.44 руб."));

        // a tap unfolds the month's details
        first.performClick();
        AppHost.waitFor(() -> list.getChildAt(0).findViewById(R.id.item_movement_container_detail).getVisibility() == View.VISIBLE);
    }

    @Test
    public void offlineTheLastLoadedMovementsAreShown() {
        AppHost.logIn(main, "10234567", "Sadovaya14");
        open();
        // Leaves the movements screen so that the second open() goes through the tile again.
        main.getSupportFragmentManager().popBackStack();
        AppHost.idle();

        AppHost.setOnline(false);
        RecyclerView list = open();
        assertTrue(AppHost.text(list.getChildAt(0)).contains("Июль 2026 (Газоснабжение)"));
        assertEquals("Нет соединения с сетью", ShadowToast.getTextOfLatestToast());
        // A single Saldo request means the offline opening was served from the cache, not from a
        // second fetch.
        assertEquals(1, host.server.getState().calls.stream().filter(c -> c.equals("GET /api/Saldo")).count());
    }

    @Test
    public void anExpiredTokenIsRenewedWithRememberMe() {
        AppHost.logInRemembered(main, "10234567", "Sadovaya14");
        host.server.getState().expireTokens("10234567");
        RecyclerView list = open();
        assertTrue(AppHost.text(list.getChildAt(0)).contains("Июль 2026"));
        // the main screen may renew the token too, before the movements do
        assertTrue(host.server.getState().calls.stream().filter(c -> c.equals("POST /token")).count() >= 2);
    }
}
