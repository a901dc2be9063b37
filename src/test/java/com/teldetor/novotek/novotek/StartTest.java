/*
 * Robolectric tests of the app's start: as a guest from MainActivity, and from SplashActivity when
 * the server offers an update. Each test gets a fresh AppHost in setUp and stops it in tearDown,
 * so a version a test writes into the server state does not reach the next test. The guest test
 * reads the menu grid's tiles and marks a tile disabled when its name has the disabled menu
 * colour. The update tests set the server's latest and minimal versions before the splash starts.
 * They then find the UpdateNotificationDialog among the splash's fragments and check which of its
 * two buttons it offers. Requests the app made are checked through the "METHOD path" strings in
 * the server state's call list.
 */
package com.teldetor.novotek.novotek;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetor.novotek.novotek.ui.activity.MainActivity;
import com.teldetor.novotek.novotek.ui.activity.SplashActivity;
import com.teldetor.novotek.novotek.ui.dialog.UpdateNotificationDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start from the launcher, as a guest, and with an update offered. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void guestStartShowsTheGuestMenu() {
        MainActivity main = host.launch(null);

        RecyclerView menu = main.findViewById(R.id.main_recycler_grid);
        // The grid fills after launch, so the loop below runs only once all nine tiles are
        // children; reading earlier would give a shorter list and a failing comparison.
        AppHost.waitFor(() -> menu.getChildCount() == 9);
        List<String> tiles = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView name = menu.getChildAt(i).findViewById(R.id.name);
            // Only the disabled colour counts as disabled; a tile with any other text colour is
            // reported by its bare name, which is how "Авторизация" shows without the suffix.
            boolean enabled = name.getCurrentTextColor() != main.getColor(R.color.mainMenuItemColorDisabled);
            tiles.add(name.getText() + (enabled ? "" : " (disabled)"));
        }
        assertEquals(Arrays.asList("Авторизация", "Движения по счёту (disabled)", "Счётчик (disabled)",
                "Оплатить (disabled)", "Счета и платежи (disabled)", "Оповещения и сообщения (disabled)",
                "Справочная информация", "Письма и заявки (disabled)", "Новости компании"), tiles);
        assertEquals(View.GONE, main.findViewById(R.id.account_info).getVisibility());
        // The version check is recorded by the server as "POST /api/version/android", which shows
        // that the guest start asks for the current versions.
        assertTrue(host.server.getState().calls.contains("POST /api/version/android"));
        // the app is up to date: no update dialog
        assertNull(updateDialog(main));

        // a disabled tile asks the guest to log in and opens nothing
        AppHost.tapTile(main, "Счётчик");
        assertEquals("Для перехода к этому разделу необходима авторизация", ShadowToast.getTextOfLatestToast());
        // Besides the toast, no fragment is added under the counter tag, so a guest cannot reach
        // that section through its tile.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("tag_counter_main_fragment"));
    }

    @Test
    public void anUpdateOfferedShowsTheDialogAndContinueOpensTheMainScreen() {
        // Only the latest version is raised here, which makes the update optional: the dialog
        // shows Continue and hides Close.
        host.server.getState().latestVersion = 43;
        SplashActivity splash = startSplash();

        // The waitFor supplier returns null while no UpdateNotificationDialog is attached to the
        // splash.
        UpdateNotificationDialog dialog = AppHost.waitFor(() -> updateDialog(splash));
        View v = AppHost.waitFor(dialog::getView);
        assertEquals(View.VISIBLE, v.findViewById(R.id.update_button_continue).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.update_button_close).getVisibility());
        assertEquals("Доступна новая версия приложения. Обновите его в магазине приложений.",
                ((TextView) v.findViewById(R.id.update_text_notification)).getText().toString());

        v.findViewById(R.id.update_button_continue).performClick();
        // getNextStartedActivity stays null until the splash launches the next screen, so the
        // intent returned is the one Continue led to.
        Intent next = AppHost.waitFor(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aCriticalUpdateLetsOnlyCloseTheApp() {
        host.server.getState().latestVersion = 43;
        // Raising the minimal version to the latest as well makes the update critical, which swaps
        // the buttons: Close is shown and Continue is hidden.
        host.server.getState().minimalVersion = 43;
        SplashActivity splash = startSplash();

        UpdateNotificationDialog dialog = AppHost.waitFor(() -> updateDialog(splash));
        View v = AppHost.waitFor(dialog::getView);
        assertEquals(View.VISIBLE, v.findViewById(R.id.update_button_close).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.update_button_continue).getVisibility());

        // Back does not pass the dialog: it closes the app
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Idling runs the work the Back key queued, so isFinishing reflects it before the asserts.
        AppHost.idle();
        assertTrue(splash.isFinishing());
        // No next activity was started, so a critical update never lets the user reach
        // MainActivity.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * The launcher's ACTION_MAIN intent with CATEGORY_LAUNCHER is used, and setup() takes the
     * splash through create, start and resume, as a start from the home screen would.
     */
    private SplashActivity startSplash() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * Returns the first attached fragment that is an UpdateNotificationDialog, or null when there
     * is none. The guest test asserts that null, and the update tests pass it to waitFor until the
     * dialog appears.
     */
    private static UpdateNotificationDialog updateDialog(androidx.fragment.app.FragmentActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof UpdateNotificationDialog) return (UpdateNotificationDialog) f;
        }
        return null;
    }
}
