/*
 * Shows a two-column grid of three reference sections and opens the chosen one in place of itself.
 * onCreate keeps the host activity, then onCreateView binds the views through ButterKnife and
 * calls setupView to wire the toolbar, the refresh spinner and the grid adapter. A tap goes
 * through itemClickListener to openSection, which maps the item id to a section fragment and swaps
 * it into the main content frame with a back-stack entry. onReload instead returns to MainFragment
 * and adds nothing to the back stack.
 */
package com.teldetor.novotek.novotek.ui.fragment.info;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.listener.ReloadListener;
import com.teldetor.novotek.novotek.mvp.model.app.ItemGrid;
import com.teldetor.novotek.novotek.ui.adapter.MainMenuAdapter;
import com.teldetor.novotek.novotek.ui.fragment.branches.BranchesMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.main.MainFragment;
import com.teldetor.novotek.novotek.ui.fragment.tariff.TariffMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.temperature.TemperatureMainFragment;

import java.util.ArrayList;

public class ReferenceInfoFragment extends BaseFragment implements ReloadListener {

    RecyclerView recycler;
    SwipeRefreshLayout swipeContainer_recycler;

    Activity activity;

    /**
     * Looks the tapped item up in a freshly built list from getGridItems, so the position only
     * matches because the adapter's list comes from the same method in the same order. Items whose
     * status is false are ignored; the current three items are all true, so none is skipped.
     */
    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            ItemGrid item = getGridItems().get(position);
            if (!item.isStatus()) return;
            ReferenceInfoFragment.this.openSection(item.getId());
        }
    };

    private void setupView() {
        showHomeButton();
        setToolbarTitle(activity, "Информация");

        swipeContainer_recycler.setOnRefreshListener(this::onRefresh);
        swipeContainer_recycler.setColorSchemeResources(R.color.refresh_progress_1,
                R.color.refresh_progress_2, R.color.refresh_progress_3, R.color.refresh_progress_4);
        // RecyclerView(2 in a row)
        recycler.setLayoutManager(new GridLayoutManager(activity, 2));
        // Set adapter
        MainMenuAdapter adapter = new MainMenuAdapter(activity, getGridItems(), 2, itemClickListener);
        recycler.setAdapter(adapter);
    }

    /**
     * Builds a new list on every call through an anonymous ArrayList subclass; because the method
     * is static, that subclass holds no reference to the fragment. The ids 0, 1 and 2 are the keys
     * openSection switches on, so adding an item needs a matching case there.
     */
    private static ArrayList<ItemGrid> getGridItems() {
        return new ArrayList<ItemGrid>(){{
            add(new ItemGrid(0, "Филиалы", R.drawable.ic_app_branches, true));
            add(new ItemGrid(1, "Тарифы и нормативы", R.drawable.ic_app_tariff, true));
            add(new ItemGrid(2, "Температурные коэффициенты", R.drawable.ic_temperature, true));
        }};
    }

    /**
     * An id outside 0 to 2 returns before commit, leaving the begun transaction unused. The tag
     * lets the new fragment be found by tag later, and addToBackStack with a null name lets the
     * back button bring this grid back.
     */
    private void openSection(int id) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        String tag;
        BaseFragment fragment = null;
        switch(id) {
            case 0:
                fragment = new BranchesMainFragment();
                tag = "tag_branches_main_fragment";
                break;
            case 1:
                fragment = new TariffMainFragment();
                tag = "tag_tariff_main_fragment";
                break;
            case 2:
                fragment = new TemperatureMainFragment();
                tag = "tag_temperature_main_fragment";
                break;
            default:
                return;
        }
        transaction.replace(R.id.main_content_frame, fragment, tag);
        // fade transition
        transaction.setTransition(4099);
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_reference_info, container, false);

        // Must run before setupView, because setupView uses recycler and swipeContainer_recycler,
        // which the binding fills in.
        ButterKnife.bind(this, view);
        setupView();

        return view;

    }

    /**
     * The grid is fixed in code, so there is nothing to reload; the spinner is just stopped.
     */
    public void onRefresh() {
        swipeContainer_recycler.setRefreshing(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate so that setupView, reached later from onCreateView, has the
        // activity for the toolbar title, the layout manager and the adapter.
        activity = getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onReload() {
        // Replaces this screen with a new MainFragment under tag_main_fragment and, unlike
        // openSection, adds no back-stack entry.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.main_content_frame, new MainFragment(), "tag_main_fragment");
        transaction.commit();
    }
}
