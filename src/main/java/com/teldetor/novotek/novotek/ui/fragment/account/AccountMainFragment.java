/*
 * Shows the account menu as a two-column grid of tiles, and opens a section fragment in the main
 * content frame when an enabled tile is tapped. onCreate injects the loyalty presenter and
 * attaches this fragment as its view. onCreateView binds the views and runs setupViews, which
 * fills the grid and then asks the presenter for the loyalty level. The displayLoyalty callback
 * appends a club tile. The logout button sends logoutUser to the presenter, and onLogoutCompleted
 * swaps in the main fragment.
 */
package com.teldetor.novotek.novotek.ui.fragment.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.presenter.delivery.LoyaltyPresenter;
import com.teldetor.novotek.novotek.view.user.UserActionsView;
import com.teldetor.novotek.novotek.mvp.model.app.ItemGrid;
import com.teldetor.novotek.novotek.ui.adapter.MainMenuAdapter;
import com.teldetor.novotek.novotek.ui.fragment.account.characteristics.AccountCharacteristicsFragment;
import com.teldetor.novotek.novotek.ui.fragment.account.club.ClubFragment;
import com.teldetor.novotek.novotek.ui.fragment.account.information.AccountInformationFragment;
import com.teldetor.novotek.novotek.ui.fragment.account.management.AccountManagementFragment;
import com.teldetor.novotek.novotek.ui.fragment.main.MainFragment;

import java.util.ArrayList;

public class AccountMainFragment extends BaseFragment implements UserActionsView {

    LoyaltyPresenter presenter;

    Activity activity;

    RecyclerView recyclerAccount;

    Button button_logout;

    /**
     * Column count for the grid; it is also passed to MainMenuAdapter so both use the same value.
     */
    private static int spanCount = 2;

    private ArrayList<ItemGrid> items;

    private MainMenuAdapter adapter;

    /**
     * Builds the fixed tiles. List order sets each tile's position, while the first constructor
     * argument is the id the click listener switches on. So the owner tile (id 1) sits at position
     * 0 and the characteristics tile (id 0) at position 1.
     */
    private static ArrayList<ItemGrid> createItems() {
        return new ArrayList<ItemGrid>() {{
            add(new ItemGrid(1, "Данные о владельце", R.drawable.ic_app_owner_information, true));
            add(new ItemGrid(0, "Характеристики лицевого счета", R.drawable.ic_app_characteristics, true));
            add(new ItemGrid(2, "Управление лицевыми счетами", R.drawable.ic_app_account_management, true));
        }};
    }

    // Opens the section picked in the grid, if that item is enabled
    private ItemClickListener clickListener = (view, position) -> {
        // position indexes items, but the fragment is chosen by item id: tapping position 0 reads
        // the item with id 1 and opens AccountInformationFragment. Tiles whose status is false do
        // nothing.
        ItemGrid item = items.get(position);
        if (!item.isStatus()) return;

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        BaseFragment fragment;
        String tag;

        switch (item.getId()) {
            case 0:
                fragment = new AccountCharacteristicsFragment();
                tag = "tag_account_characteristics_fragment";
                break;
            case 1:
                fragment = new AccountInformationFragment();
                tag = "tag_account_information_fragment";
                break;
            case 2:
                fragment = new AccountManagementFragment();
                tag = "tag_account_management_fragment";
                break;
            case 3:
                fragment = new ClubFragment();
                tag = "tag_account_stock_fragment";
                break;
            // An id with no case returns before the transaction is used, so nothing is committed.
            default: return;
        }

        // Put the chosen section into the main content frame
        transaction.replace(R.id.main_content_frame, fragment, tag);

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // The back stack entry lets Back return to this menu.
        transaction.addToBackStack(null);
        transaction.commit();
    };

    private void setupViews() {
        showHomeButton();
        setToolbarTitle(activity, "Личные данные");

        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(activity, spanCount);
        recyclerAccount.setLayoutManager(gridLayoutManager);

        // items and adapter must be set before showLoyaltyLevel below, because displayLoyalty adds
        // to items and notifies adapter.
        items = createItems();
        adapter = new MainMenuAdapter(activity, items, spanCount, clickListener);
        recyclerAccount.setAdapter(adapter);

        presenter.showLoyaltyLevel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_account_main, container, false);
        ButterKnife.bind(this, view);

        setupViews();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // presenter stays null until inject runs, so attachView must come after it.
        activity = getActivity();
        getComponent().inject(this);
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void displayLoyalty() {
        // Appends a tile with id 3, which the click listener maps to ClubFragment; each call adds
        // one more tile, with no check for an existing one.
        items.add(new ItemGrid(3, "Клуб ТЕПЛОСЕТЬ-\nЗаречный", R.drawable.ic_club, true));
        // Refresh the grid so the new item shows up
        adapter.notifyDataSetChanged();
    }

    /**
     * Bound to the logout button by AccountMainFragment_ViewBinding.
     */
    public void onClick(View view) {
        presenter.logoutUser();
    }

    @Override
    public void onLogoutCompleted() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Replaces the whole content frame with MainFragment and, unlike the menu clicks, adds no
        // back stack entry.
        transaction.replace(R.id.main_content_frame, new MainFragment(), "tag_main_fragment");
        transaction.commit();
    }
}
