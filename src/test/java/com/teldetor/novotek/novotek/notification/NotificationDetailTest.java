/*
 * Checks the notification detail screen for a logged-in user. Opening the first of three
 * notifications shows its HTML and marks it read on the server, and next steps to the second. The
 * delete menu item, once confirmed, removes that notification from the list and from the server's
 * notifications array. The detail and page helpers poll for the resumed detail fragment with the
 * expected title and for the HTML its WebView received.
 */
package com.teldetor.novotek.novotek.notification;

import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationDetailTest {
    private AppHost host;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        main = host.launch(null);
        AppHost.logIn(main, "10234567", "Sadovaya14");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * The server-side JSON of the account's notification at index, read live so it reflects
     * whatever the app has changed.
     */
    private JsonObject onServer(int index) {
        return host.server.getState().account("10234567").getAsJsonArray("notifications").get(index).getAsJsonObject();
    }

    private View detail(String name) {
        return AppHost.waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("tag_notification_detail_fragment");
            View v = f != null && f.isResumed() ? f.getView() : null;
            return v != null && name.contentEquals(((TextView) v.findViewById(R.id.notification_detail_text_name)).getText()) ? v : null;
        });
    }

    private String page(View detail) {
        WebView web = detail.findViewById(R.id.notification_detail_webView);
        return AppHost.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void detailIsReadStepsToNextAndDeletes() {
        AppHost.tapTile(main, "Оповещения и сообщения");
        RecyclerView recycler = AppHost.fragment(main, "tag_notification_main_fragment").getView().findViewById(R.id.notification_main_recycler);
        AppHost.waitFor(() -> recycler.getChildCount() == 3);
        recycler.getChildAt(0).performClick();

        View first = detail("Начисления за ноябрь 2026 года");
        assertTrue(page(first).contains("Начисления за ноябрь 2026 года"));
        // Opening the notification is enough for the server to flag the first one as read (isRead
        // 1).
        assertEquals(1, onServer(0).get("isRead").getAsInt());
        assertFalse(first.findViewById(R.id.notification_detail_button_previous).isEnabled());

        first.findViewById(R.id.notification_detail_button_next).performClick();
        View second = detail("Показания приняты");
        assertTrue(page(second).contains("Показания приняты"));

        // Deletes the notification currently shown, which is the second one after the next tap.
        shadowOf(main).clickMenuItem(R.id.menu_delete);
        // The confirmation popup is the latest PopupWindow the application shadow has seen; the
        // wait covers it not being shown yet.
        PopupWindow popup = AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        popup.getContentView().findViewById(R.id.notification_button_confirm).performClick();
        RecyclerView list = AppHost.fragment(main, "tag_notification_main_fragment").getView().findViewById(R.id.notification_main_recycler);
        AppHost.waitFor(() -> list.getChildCount() == 2);
        // Three entries become two on the server, and 103 moving to index 1 shows that the middle
        // entry was the one removed.
        assertEquals(2, host.server.getState().account("10234567").getAsJsonArray("notifications").size());
        assertEquals(103, onServer(1).get("id").getAsInt());
    }
}
