/*
 * Opens reference lists as a guest, since no one logs in: first the main tile, then a tile in the
 * reference menu. It reads their rows, detail text and HTML content. Screens load from the local
 * server asynchronously, so open(), shown() and page() poll until the expected content appears.
 * The lists are kept locally and shown again on a later visit or with the network off.
 */
package com.teldetor.novotek.novotek.reference;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reference menu, as a guest: branches, tariffs, temperature coefficients. */
@RunWith(RobolectricTestRunner.class)
public class ReferenceTest {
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
     * Opens the reference menu, then one of its tiles, and waits until the list has drawn at least
     * one row.
     */
    private RecyclerView open(String tile, String tag, int recyclerId) {
        AppHost.tapTile(main, "Справочная информация");
        View menu = AppHost.fragment(main, "tag_reference_info_fragment").getView();
        AppHost.tapTile(menu, R.id.reference_info_recycler_grid, tile);
        RecyclerView list = AppHost.fragment(main, tag).getView().findViewById(recyclerId);
        AppHost.waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /**
     * Detail screens reuse one tag, so the fragment found by tag may still be the outgoing one;
     * this polls until a resumed fragment shows the expected text and returns its view.
     */
    private View shown(String tag, int textId, String text) {
        return AppHost.waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            View v = f != null && f.isResumed() ? f.getView() : null;
            return v != null && text.contentEquals(((TextView) v.findViewById(textId)).getText()) ? v : null;
        });
    }

    /**
     * Waits for the web view to receive HTML through loadDataWithBaseURL and returns that HTML.
     */
    private static String page(View screen, int webId) {
        WebView web = screen.findViewById(webId);
        return AppHost.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    /**
     * Each row's text is followed by " | ", as the expected strings show.
     */
    private static String rows(RecyclerView list) {
        return AppHost.text(list);
    }

    @Test
    public void branchesOpenLevelByLevelAndAreKeptByDate() {
        RecyclerView list = open("Филиалы", "tag_branches_main_fragment", R.id.branches_main_recycler);
        assertEquals("Краснозёрский участок | Районный участок | ", rows(list));
        // The first branch opens its detail with an HTML description and a list of child units.
        list.getChildAt(0).performClick();
        View district = shown("tag_branches_detail_fragment", R.id.branches_child_name, "Краснозёрский участок");
        assertTrue(page(district, R.id.branches_child_desc).contains("Обслуживает г. Краснозёрск."));
        RecyclerView children = district.findViewById(R.id.branches_child_list_view);
        AppHost.waitFor(() -> children.getChildCount() == 2);
        // A child opens the same detail screen again, one level deeper.
        children.getChildAt(0).performClick();
        View office = shown("tag_branches_detail_fragment", R.id.branches_child_name, "Центр обслуживания абонентов");
        assertTrue(page(office, R.id.branches_child_desc).contains("ул. Ленина, д. 40"));

        // the second visit sends the date of the list it holds: the server sends no branches, the cache shows
        main.onBackPressed();
        main.onBackPressed();
        main.onBackPressed();
        AppHost.fragment(main, "tag_reference_info_fragment");
        main.onBackPressed();
        AppHost.fragment(main, "tag_main_fragment");
        list = open("Филиалы", "tag_branches_main_fragment", R.id.branches_main_recycler);
        assertEquals("Краснозёрский участок | Районный участок | ", rows(list));
    }

    @Test
    public void tariffsListAndDetailWithNext() {
        RecyclerView list = open("Тарифы и нормативы", "tag_tariff_main_fragment", R.id.tariff_main_recycler);
        // Each tariff row shows a start and an end date.
        assertEquals("01.07.2025 | 30.06.2026 | 01.07.2026 | 30.06.2027 | ", rows(list));
        list.getChildAt(0).performClick();
        View first = shown("tag_tariff_detail_fragment", R.id.tariff_detail_text_date_start, "01.07.2025");
        assertTrue(page(first, R.id.tariff_detail_content).contains("7,58"));
        // Next moves to the following period's detail under the same screen tag.
        first.findViewById(R.id.tariff_detail_button_next).performClick();
        View second = shown("tag_tariff_detail_fragment", R.id.tariff_detail_text_date_start, "01.07.2026");
        assertTrue(page(second, R.id.tariff_detail_content).contains("8,12"));
    }

    @Test
    public void temperaturesListAndDetailWithPrevious() {
        RecyclerView list = open("Температурные коэффициенты", "tag_temperature_main_fragment", R.id.temperature_main_recycler);
        assertEquals("01.10.2026 | 31.10.2026 | 01.11.2026 | 30.11.2026 | 01.12.2026 | 31.12.2026 | ", rows(list));
        // Row 1 is the November period.
        list.getChildAt(1).performClick();
        View november = shown("tag_temperature_detail_fragment", R.id.temperature_detail_text_date_start, "01.11.2026");
        assertTrue(page(november, R.id.temperature_detail_content).contains("1,043"));
        // Previous goes back to the October period.
        november.findViewById(R.id.temperature_detail_button_previous).performClick();
        View october = shown("tag_temperature_detail_fragment", R.id.temperature_detail_text_date_start, "01.10.2026");
        assertTrue(page(october, R.id.temperature_detail_content).contains("1,021"));
    }

    /**
     * Leaves a list and then the reference menu, ending on the main screen.
     */
    private void back() {
        main.onBackPressed();
        AppHost.fragment(main, "tag_reference_info_fragment");
        main.onBackPressed();
        AppHost.fragment(main, "tag_main_fragment");
    }

    @Test
    public void offlineShowsTheCachedLists() {
        // These first visits, made online, fill the local copies.
        open("Филиалы", "tag_branches_main_fragment", R.id.branches_main_recycler);
        back();
        open("Тарифы и нормативы", "tag_tariff_main_fragment", R.id.tariff_main_recycler);
        back();
        open("Температурные коэффициенты", "tag_temperature_main_fragment", R.id.temperature_main_recycler);
        back();

        // Offline, the branch list comes from the cache and a no-network toast is shown; the other
        // two lists also come from the cache.
        AppHost.setOnline(false);
        assertEquals("Краснозёрский участок | Районный участок | ",
                rows(open("Филиалы", "tag_branches_main_fragment", R.id.branches_main_recycler)));
        assertEquals("Нет соединения с сетью", ShadowToast.getTextOfLatestToast());
        back();
        assertEquals("01.07.2025 | 30.06.2026 | 01.07.2026 | 30.06.2027 | ",
                rows(open("Тарифы и нормативы", "tag_tariff_main_fragment", R.id.tariff_main_recycler)));
        back();
        assertEquals("01.10.2026 | 31.10.2026 | 01.11.2026 | 30.11.2026 | 01.12.2026 | 31.12.2026 | ",
                rows(open("Температурные коэффициенты", "tag_temperature_main_fragment", R.id.temperature_main_recycler)));
    }
}
