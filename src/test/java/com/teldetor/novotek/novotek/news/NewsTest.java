/*
 * Exercises the news list and detail screens through MainActivity. openList scrolls the main menu,
 * taps the news tile and waits for an exact row count. detail and page wait for the detail
 * fragment to show a given title and for its WebView to receive HTML. A guest sees three items and
 * steps forward and back through them, and a logged-in user sees four. A second opening while
 * offline still lists the cached three and toasts the no-network message.
 */
package com.teldetor.novotek.novotek.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News list and detail with previous / next, for a guest (public news) and a user (plus own news). */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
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
     * Waits for exactly rows laid-out children, so the count is settled before any row is read;
     * scrolling first brings the news tile into reach.
     */
    private RecyclerView openList(int rows) {
        AppHost.scrollMenuDown(main);
        AppHost.tapTile(main, "Новости компании");
        RecyclerView recycler = AppHost.fragment(main, "tag_news_main_fragment").getView().findViewById(R.id.news_main_recycler);
        AppHost.waitFor(() -> recycler.getChildCount() == rows);
        return recycler;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.item_news_text_name)).getText().toString();
    }

    /**
     * Matches only a resumed detail fragment whose title equals name. After a previous or next
     * tap, the old page still shows the prior title and is not taken for the new one.
     */
    private View detail(String name) {
        return AppHost.waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("tag_news_detail_fragment");
            View v = f != null && f.isResumed() ? f.getView() : null;
            return v != null && name.contentEquals(((TextView) v.findViewById(R.id.news_detail_text_name)).getText()) ? v : null;
        });
    }

    /**
     * Reads the HTML that the detail screen handed to its WebView through loadDataWithBaseURL, as
     * the Robolectric shadow recorded it.
     */
    private static String page(View detail) {
        WebView web = detail.findViewById(R.id.news_detail_content);
        return AppHost.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void guestReadsPublicNewsAndStepsThrough() {
        RecyclerView recycler = openList(3);
        assertEquals("Режим работы в новогодние праздники", name(recycler.getChildAt(0)));
        recycler.getChildAt(0).performClick();
        View first = detail("Режим работы в новогодние праздники");
        assertTrue(page(first).contains("Аварийная служба работает круглосуточно"));
        // The first item has no predecessor, so previous is disabled.
        assertFalse(first.findViewById(R.id.news_detail_button_previous).isEnabled());

        first.findViewById(R.id.news_detail_button_next).performClick();
        View second = detail("Показания счётчиков — до 25 числа");
        assertTrue(page(second).contains("попадают в расчёт текущего месяца"));
        second.findViewById(R.id.news_detail_button_previous).performClick();
        detail("Режим работы в новогодние праздники");
    }

    @Test
    public void userAlsoSeesNewsForTheirAccount() {
        AppHost.logIn(main, "10234567", "Sadovaya14");
        RecyclerView recycler = openList(4);
        assertEquals("Приглашаем в клуб «Тёплый дом»", name(recycler.getChildAt(2)));
    }

    @Test
    public void offlineShowsTheCachedNews() {
        openList(3);
        // Back returns to the main menu, so the offline openList walks the same route as the
        // online one.
        main.onBackPressed();
        AppHost.fragment(main, "tag_main_fragment");
        AppHost.setOnline(false);
        RecyclerView recycler = openList(3);
        assertEquals("Цена газа с 1 июля 2026 года", name(recycler.getChildAt(2)));
        assertEquals("Нет соединения с сетью", ShadowToast.getTextOfLatestToast());
        // Opening an item while offline raises the no-network toast again; idle lets that happen
        // before the check.
        recycler.getChildAt(0).performClick();
        AppHost.idle();
        assertEquals("Нет соединения с сетью", ShadowToast.getTextOfLatestToast());
    }
}
