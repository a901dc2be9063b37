/*
 * Lists a counter's charges in a pull-to-refresh list whose rows expand and collapse on tap.
 * onCreate keeps the host activity and injects and attaches the presenter, then onCreateView binds
 * views, sets up the toolbar and refresh control, and asks for charges. The presenter delivers
 * results through showCharges or hideCharges, and each of them ends the refresh spinner. While
 * resumed, the fragment is registered as the application's connectivity listener and reloads on
 * reconnection.
 */
package com.teldetor.novotek.novotek.ui.fragment.counter.charges;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.listener.CheckedListener;
import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.presenter.charges.ChargesPresenter;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.mvp.model.Charges;
import com.teldetor.novotek.novotek.ui.adapter.RecyclerChargesAdapter;
import com.teldetor.novotek.novotek.ui.mvp.meter.charges.ChargesView;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import java.util.List;

public class CounterChargesFragment extends BaseFragment implements ChargesView, CheckedListener {

    ChargesPresenter presenter;

    Activity activity;

    RecyclerView recycler_charges;
    SwipeRefreshLayout swipeContainer_recycler;

    /**
     * Set by showCharges and shared with the adapter, so toggling a row's flag here changes what
     * the adapter renders.
     */
    private List<Charges> charges;

    private void initViews() {

        showHomeButton();
        setToolbarTitle(activity, "\u041d\u0430\u0447\u0438\u0441\u043b\u0435\u043d\u0438\u044f \u043f\u043e \u0441\u0447\u0435\u0442\u0447\u0438\u043a\u0443");

        // A swipe reloads with true, whereas the initial load and a reconnection pass false.
        swipeContainer_recycler.setOnRefreshListener(() -> presenter.loadCharges(true));
        swipeContainer_recycler.setColorSchemeResources(R.color.refresh_progress_1,
                R.color.refresh_progress_2, R.color.refresh_progress_3, R.color.refresh_progress_4);

    }

    private ItemClickListener chargesListener = new ItemClickListener() {

        @Override
        public void onItemClick(View v, int position) {
            Charges charges = CounterChargesFragment.this.charges.get(position);
            if (charges == null) {
                return;
            }
            charges.setFlagExpandable(!charges.isFlagExpandable());
            // Rebuilding the adapter redraws every row with the toggled flag; the replacement
            // drops the animation wrappers used in showCharges, and scrolling back to position
            // keeps the tapped row in view.
            recycler_charges.setAdapter(new RecyclerChargesAdapter(activity, CounterChargesFragment.this.charges, chargesListener));
            recycler_charges.scrollToPosition(position);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_counter_charges, container, false);

        ButterKnife.bind(this, view);

        initViews();

        presenter.loadCharges(false);

        return view;
    }

    @Override
    public void showCharges(List<Charges> charges) {
        this.charges = charges;
        recycler_charges.setHasFixedSize(true);
        recycler_charges.setLayoutManager(new LinearLayoutManager(activity));
        recycler_charges.setAdapter(new ScaleInAnimationAdapter(new AlphaInAnimationAdapter(new RecyclerChargesAdapter(activity, charges, chargesListener))));
        swipeContainer_recycler.setRefreshing(false);
    }

    @Override
    public void setChecked(boolean isConnected) {
        if (isConnected) {
            presenter.loadCharges(false);
        } else {
            showError("\u041d\u0435\u0442 \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u044f \u0441 \u0441\u0435\u0442\u044c\u044e");
        }
    }

    @Override
    public void hideCharges() {
        swipeContainer_recycler.setRefreshing(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Stored before injection and used for the toolbar title, the layout manager and every
        // adapter built later.
        activity = getActivity();

        getComponent().inject(this);

        presenter.attachView(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the null registration in onPause.
        NovatekApplication.setConnectivityListener(this);
    }

    @Override
    public void onPause() {
        NovatekApplication.setConnectivityListener(null);
        super.onPause();
    }
}
