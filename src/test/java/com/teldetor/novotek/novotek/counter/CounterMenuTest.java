/*
 * Checks the meter menu reached after login: each of its six tiles opens its own fragment, and
 * going offline disables the sending tiles. enabled scans the bound grid children for a label,
 * compares that label's colour with the disabled colour, and fails if no tile carries the label.
 * setUp leaves each test on the meter menu, and eachTileOpensItsScreen pops the back stack after
 * every tile to return there.
 */
package com.teldetor.novotek.novotek.counter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import static org.junit.Assert.assertNull;

/** The meter menu reaches its six screens online; offline, sending and auto-volume are shut. */
@RunWith(RobolectricTestRunner.class)
public class CounterMenuTest {
    private AppHost host;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        main = host.launch(null);
        AppHost.logIn(main, "10234567", "Sadovaya14");
        AppHost.tapTile(main, "Счётчик");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private View menu() {
        // Looked up again on every call rather than cached, so it always uses the view of the
        // fragment currently found under that tag.
        return AppHost.fragment(main, "tag_counter_main_fragment").getView();
    }

    private boolean enabled(String label) {
        RecyclerView grid = menu().findViewById(R.id.counter_recycler_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.name);
            // contentEquals compares the label's whole text with the given string.
            if (label.contentEquals(name.getText())) {
                return name.getCurrentTextColor() != main.getColor(R.color.mainMenuItemColorDisabled);
            }
        }
        throw new AssertionError("no tile " + label);
    }

    @Test
    public void eachTileOpensItsScreen() {
        String[][] tiles = {
                {"Передать показания", "tag_counter_send_fragment"},
                {"Автопоказания", "tag_counter_autosettings_fragment"},
                {"Принятые показания", "tag_counter_accepted_fragment"},
                {"Переданные показания", "tag_counter_receive_fragment"},
                {"Настроить напоминание", "tag_counter_reminder_fragment"},
                {"Начисления по счетчику", "tag_counter_charges_fragment"}};
        // Each pass taps a tile, finds its fragment by tag, then pops back and idles, so the next
        // tap lands on the menu again.
        for (String[] tile : tiles) {
            AppHost.tapTile(menu(), R.id.counter_recycler_grid, tile[0]);
            AppHost.fragment(main, tile[1]);
            main.getSupportFragmentManager().popBackStack();
            AppHost.idle();
        }
    }

    @Test
    public void offlineTheSendingTilesAreDisabled() {
        // The send tile is waited for first; once it is disabled, the other tiles are read
        // directly.
        AppHost.setOnline(false);
        AppHost.waitFor(() -> !enabled("Передать показания"));
        assertEquals(false, enabled("Автопоказания"));
        // The tile for already-sent readings stays enabled while offline.
        assertEquals(true, enabled("Переданные показания"));

        // Tapping a disabled tile shows a toast and adds no fragment.
        AppHost.tapTile(menu(), R.id.counter_recycler_grid, "Передать показания");
        assertEquals("Для перехода к этому разделу необходимо интернет соединение", ShadowToast.getTextOfLatestToast());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("tag_counter_send_fragment"));

        // Back online, the send tile must become enabled again.
        AppHost.setOnline(true);
        AppHost.waitFor(() -> enabled("Передать показания"));
    }
}
