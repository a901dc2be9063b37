/*
 * Lists the user's linked accounts in a RecyclerView inside a pull-to-refresh container and lets
 * the user delete, rename or add them. The ManagementPresenter loads the list when the view is
 * created, on a pull and on reconnection. It returns results through showManagement, or through
 * hideManagement when there is nothing to show. Each result rebuilds the adapter and its item
 * callbacks. Rename goes through AccountSetNameDialog, and the add button pushes
 * AccountAddFragment on top.
 */
package com.teldetor.novotek.novotek.ui.fragment.account.management;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.ui.presenter.main.delivery.ManagementPresenter;
import com.teldetor.novotek.novotek.ui.mvp.management.ManagementView;
import com.teldetor.novotek.novotek.listener.CheckedListener;
import com.teldetor.novotek.novotek.mvp.model.Management;
import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.ui.adapter.RecyclerManagementAdapter;

import java.util.List;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

public class AccountManagementFragment extends BaseFragment implements ManagementView, CheckedListener {

    private Activity activity;

    RecyclerView recycler_management;
    SwipeRefreshLayout swipeContainer_recycler;
    Button button_add;
    /**
     * Holds the list from the latest showManagement call; onItemClick indexes into it by adapter
     * position.
     */
    private List<Management> managements;

    ManagementPresenter presenter;

    /**
     * Must run after ButterKnife.bind, because it dereferences swipeContainer_recycler.
     */
    private void setupViews() {
        showHomeButton();
        setToolbarTitle(activity,"Лицевые счета");
        swipeContainer_recycler.setOnRefreshListener(() -> {
            // A pull passes true, while the first load and a reconnect pass false.
            presenter.fetchManagements(true);
        });
        swipeContainer_recycler.setColorSchemeResources(R.color.refresh_progress_1,
                R.color.refresh_progress_2, R.color.refresh_progress_3, R.color.refresh_progress_4);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_account_management, container, false);
        ButterKnife.bind(this, rootView);
        setupViews();
        // The fetch starts only after the views are bound and set up, because its callbacks touch
        // the recycler and the swipe container.
        presenter.fetchManagements(false);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = getActivity();
        getComponent().inject(this);
        // Same order as in AccountAddFragment: inject fills presenter, so attachView must come
        // after it.
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onPause() {
        NovatekApplication.setConnectivityListener(null);
        super.onPause();
    }

    @Override
    public void setChecked(boolean isConnected) {
        // Each reconnect triggers a full reload of the list.
        if (isConnected) {
            presenter.fetchManagements(false);
        }
        else {
            showError("Нет соединения с сетью");
        }
    }

    @Override
    public void showManagement(List<Management> managements, User user) {
        this.managements = managements;

        // A new adapter is built on every result, so each fetch replaces the whole list together
        // with its listeners.
        RecyclerManagementAdapter adapter = new RecyclerManagementAdapter(activity, managements);
        adapter.setActionListener(new RecyclerManagementAdapter.OnItemActionListener() {
            @Override
            public void onCartClick(Management management, int position) {
                // The currently selected account cannot be deleted; user.getAccountSelected() is
                // dereferenced here, so it must be non-null.
                if (user.getAccountSelected().equals(management.getAccount())) {
                    showError(getString(R.string.item_management_delete_current_error));
                }
                else {
                    presenter.removeManagement(management.getAccount());
                }
            }

            @Override
            public void onItemClick(Management management, int position) {
                // Reads from the stored list by position rather than from the management argument;
                // a null entry is ignored.
                Management item = AccountManagementFragment.this.managements.get(position);
                if (item == null) {
                    return;
                }
                String account = item.getAccount();
                String name = item.getName();
                // create already shows the popup; attaching the listener afterwards is enough,
                // because it is read only when OK is pressed.
                AccountSetNameDialog dialog = AccountSetNameDialog.create(activity,account,name);
                dialog.setListener(new AccountSetNameDialog.OnNameSetListener() {
                    @Override
                    public void onNameSet(String fullName, String account) {
                        // A rename is sent as createManagement with the edited name and the
                        // unchanged account.
                        presenter.createManagement(fullName,account);
                    }
                });
            }
        });

        // The item adapter is wrapped in alpha and then scale animation adapters, so rows fade and
        // scale in as they appear.
        ScaleInAnimationAdapter warpper = new ScaleInAnimationAdapter(new AlphaInAnimationAdapter(adapter));
        recycler_management.setLayoutManager(new LinearLayoutManager(activity));
        recycler_management.setAdapter(warpper);
        // Both result callbacks clear the refresh spinner, so a pull that returns either way stops
        // spinning.
        swipeContainer_recycler.setRefreshing(false);
    }

    @Override
    public void hideManagement() {
        swipeContainer_recycler.setRefreshing(false);
    }

    /**
     * Wired to the add button by the view binding; add rather than replace keeps this list
     * underneath, and addToBackStack lets Back return to it.
     */
    public void onClick(View view) {

        FragmentTransaction fragmentTransaction =  getFragmentManager().beginTransaction();
        AccountAddFragment accountAddFragment = new AccountAddFragment();
        fragmentTransaction.add(R.id.main_content_frame, accountAddFragment, "tag_account_add_fragment");
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        NovatekApplication.setConnectivityListener(this);
    }
}
