/*
 * Drives the notification list for a logged-in user through selection mode, bulk mark-read and
 * delete, single delete by long press, and the offline cache. Every destructive step goes through
 * the same confirmation popup, which confirm handles. Results are checked both on screen and in
 * the server's notifications array, whose ids serverIds reads in order. One test logs out, logs
 * back in with remember-me and expires the tokens before marking read, to check that the request
 * still lands and deletes nothing.
 */
package com.teldetor.novotek.novotek.notification;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.teldetor.novotek.novotek.AppHost;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {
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
     * Opens the tile and waits for exactly rows laid-out rows. It returns the same recycler
     * object, so later waits on its child count see deletions.
     */
    private RecyclerView openList(int rows) {
        AppHost.tapTile(main, "Оповещения и сообщения");
        View list = AppHost.fragment(main, "tag_notification_main_fragment").getView();
        RecyclerView recycler = list.findViewById(R.id.notification_main_recycler);
        AppHost.waitFor(() -> recycler.getChildCount() == rows);
        return recycler;
    }

    private String name(RecyclerView recycler, int i) {
        return ((TextView) recycler.getChildAt(i).findViewById(R.id.item_notification_text_name)).getText().toString();
    }

    /**
     * Ids in server order, so a deletion shows as a gap: 101, 102, 103 becomes 101, 103 when the
     * middle one goes.
     */
    private List<Integer> serverIds() {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : host.server.getState().account("10234567").getAsJsonArray("notifications")) {
            ids.add(e.getAsJsonObject().get("id").getAsInt());
        }
        return ids;
    }

    /**
     * Clicks confirm on the newest popup and waits for it to close, so the next step starts only
     * after the confirmation has been handled.
     */
    private void confirm() {
        PopupWindow popup = AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        popup.getContentView().findViewById(R.id.notification_button_confirm).performClick();
        AppHost.waitFor(() -> !popup.isShowing());
    }

    /** Selects the given rows and marks them read through the confirmation popup. */
    private void markRead(RecyclerView recycler, int... rows) {
        // Selection mode has to be on before the row taps, so that they select rows; idle lets the
        // mode switch settle.
        shadowOf(main).clickMenuItem(R.id.menu_select);
        AppHost.idle();
        for (int row : rows) {
            recycler.getChildAt(row).performClick();
        }
        AppHost.idle();
        main.findViewById(R.id.notification_main_button_as_read).performClick();
        confirm();
    }

    @Test
    public void selectedNotificationsAreMarkedReadThenDeleted() {
        RecyclerView recycler = openList(3);
        assertEquals("Начисления за ноябрь 2026 года", name(recycler, 0));
        markRead(recycler, 0, 1);
        // Polls the server until the second notification reads isRead 1, because the request may
        // complete after the click returns.
        AppHost.waitFor(() -> host.server.getState().account("10234567").getAsJsonArray("notifications")
                .get(1).getAsJsonObject().get("isRead").getAsInt() == 1);

        main.findViewById(R.id.notification_main_button_select_all).performClick();
        AppHost.idle();
        main.findViewById(R.id.notification_main_button_delete).performClick();
        confirm();
        // Both the server list and the screen have to empty, and either may lag the other.
        AppHost.waitFor(() -> serverIds().isEmpty());
        AppHost.waitFor(() -> recycler.getChildCount() == 0);
    }

    @Test
    public void markingReadWithExpiredTokensRenewsThemAndDeletesNothing() {
        // Logging out first lets the test log back in with remember-me, which this test needs for
        // the expired tokens to be renewed.
        AppHost.tapTile(main, "Личные данные");
        AppHost.fragment(main, "tag_account_main_fragment").getView().findViewById(R.id.account_button_logout).performClick();
        AppHost.logInRemembered(main, "10234567", "Sadovaya14");
        RecyclerView recycler = openList(3);
        host.server.getState().expireTokens("10234567");
        markRead(recycler, 1);
        AppHost.waitFor(() -> host.server.getState().account("10234567").getAsJsonArray("notifications")
                .get(1).getAsJsonObject().get("isRead").getAsInt() == 1);
        // All three ids remain, so the expired-token path marked the notification read without
        // deleting anything.
        assertEquals(java.util.Arrays.asList(101, 102, 103), serverIds());
    }

    @Test
    public void longPressDeletesOne() {
        RecyclerView recycler = openList(3);
        // A long press on the middle row asks to delete that row alone.
        recycler.getChildAt(1).performLongClick();
        confirm();
        AppHost.waitFor(() -> recycler.getChildCount() == 2);
        assertEquals(java.util.Arrays.asList(101, 103), serverIds());
        assertEquals("Плановое техническое обслуживание", name(recycler, 1));
    }

    @Test
    public void bulkButtonsStayOffUntilSomethingIsSelected() {
        RecyclerView recycler = openList(3);
        shadowOf(main).clickMenuItem(R.id.menu_select);
        AppHost.idle();
        // With nothing selected both bulk buttons are disabled; selecting one row enables delete.
        assertFalse(main.findViewById(R.id.notification_main_button_delete).isEnabled());
        assertFalse(main.findViewById(R.id.notification_main_button_as_read).isEnabled());
        recycler.getChildAt(2).performClick();
        AppHost.idle();
        assertTrue(main.findViewById(R.id.notification_main_button_delete).isEnabled());
    }

    @Test
    public void offlineShowsTheCachedList() {
        openList(3);
        main.onBackPressed();
        AppHost.fragment(main, "tag_main_fragment");
        AppHost.setOnline(false);
        RecyclerView recycler = openList(3);
        assertEquals("Плановое техническое обслуживание", name(recycler, 2));
        assertEquals("Нет соединения с сетью", ShadowToast.getTextOfLatestToast());
    }
}
