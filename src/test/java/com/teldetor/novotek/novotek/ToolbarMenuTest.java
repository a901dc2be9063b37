/*
 * Tests of MainActivity's toolbar menu and of how Back moves between screens, each screen
 * identified by its fragment tag. setUp launches the app as a guest and fetches the main fragment,
 * so both tests start on the main screen. tap idles before the menu action, so the menu matches
 * the current fragment, and again after it, so the transaction the item starts has run. The
 * back-stack counts then show whether a move popped or added entries.
 */
package com.teldetor.novotek.novotek;

import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.teldetor.novotek.novotek.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The toolbar menu's home, messages and settings, and Back through the fragment tags. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarMenuTest {
    private AppHost host;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        main = host.launch(null);
        // Fetching the main fragment here is what every test relies on: none of them starts until
        // the main screen is up.
        AppHost.fragment(main, "tag_main_fragment");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void menuOpensSettingsMessagesAndHome() {
        // the main screen offers no home item
        assertFalse(menu().findItem(R.id.menu_home).isVisible());
        assertTrue(menu().findItem(R.id.menu_settings).isVisible());

        tap(R.id.menu_settings);
        AppHost.fragment(main, "tag_settings_fragment");
        AppHost.waitFor(() -> "Настройки".equals(title()));
        assertTrue(AppHost.waitFor(() -> menu().findItem(R.id.menu_home).isVisible()));
        // settings carries none of the tags Back looks for: Back pops the back stack
        main.onBackPressed();
        AppHost.fragment(main, "tag_main_fragment");
        // Back from settings empties the back stack, so settings added exactly one entry and
        // popping it returned to the main screen.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());

        tap(R.id.menu_message);
        AppHost.fragment(main, "tag_notification_message_fragment");
        AppHost.waitFor(() -> "Новое сообщение".equals(title()));

        tap(R.id.menu_home);
        AppHost.fragment(main, "tag_main_fragment");
        // Home reaches the main screen while leaving two entries on the back stack, unlike Back
        // from settings, which left none.
        assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());
        AppHost.waitFor(() -> !menu().findItem(R.id.menu_home).isVisible());
    }

    @Test
    public void backReturnsThroughTheTags() {
        AppHost.tapTile(main, "Новости компании");
        AppHost.fragment(main, "tag_news_main_fragment");

        // the news list reloads the main screen on Back
        main.onBackPressed();
        AppHost.fragment(main, "tag_main_fragment");
        // Back from the news list goes to the main screen without closing the activity.
        assertFalse(main.isFinishing());

        // Back on the main screen leaves the app
        main.onBackPressed();
        // With the main screen showing, Back finishes the activity.
        assertTrue(main.isFinishing());
    }

    private Menu menu() {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
    }

    private void tap(int item) {
        AppHost.idle();
        // performIdentifierAction with flags 0 runs the item's action as if the user had picked
        // it.
        menu().performIdentifierAction(item, 0);
        AppHost.idle();
    }

    private String title() {
        return ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString();
    }
}
