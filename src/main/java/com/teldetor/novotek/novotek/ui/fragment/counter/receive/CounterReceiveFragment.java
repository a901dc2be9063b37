/*
 * Shows the account's sent readouts in a RecyclerView. onCreate injects the presenter and attaches
 * this view; onCreateView builds the list and asks the presenter for readouts, which come back
 * through showReadouts or hideReadouts. Each result replaces the whole adapter and stops the
 * refresh spinner. While resumed the fragment is the app's connectivity listener and reloads when
 * the network returns.
 */
package com.teldetor.novotek.novotek.ui.fragment.counter.receive;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.listener.CheckedListener;
import com.teldetor.novotek.novotek.mvp.model.Readout;
import com.teldetor.novotek.novotek.presenter.readouts.ReadoutsPresenter;
import com.teldetor.novotek.novotek.ui.adapter.ReadoutAdapter;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.ui.mvp.meter.readout.ReadoutView;

import java.util.List;

/**
 * Readouts sent for the account, with pull-to-refresh. A readout the server still lets go of has an
 * active delete button; deleting reloads the list.
 */
public class CounterReceiveFragment extends BaseFragment implements ReadoutView, CheckedListener {

    /**
     * Set by getComponent().inject(this) in onCreate and used until onDestroy detaches it.
     */
    ReadoutsPresenter presenter;

    /**
     * Host activity taken in onCreate, used as the Context for the toolbar title, layout manager
     * and each adapter.
     */
    Activity activity;

    RecyclerView recycler_readouts;
    SwipeRefreshLayout swipeContainer_recycler;

    // The server knows a readout by its remote id
    private final ReadoutAdapter.OnDeleteClickListener deleteListener =
            (readout, position) -> presenter.deleteReadout(readout.getRemoteId());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = getActivity();
        getComponent().inject(this);
        // Attached before onCreateView asks for data, so the first result already has a view to
        // reach.
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_counter_receive, container, false);
        recycler_readouts = view.findViewById(R.id.counter_receive_recycler);
        swipeContainer_recycler = view.findViewById(R.id.counter_receive_swipeContainer);

        initViews();

        // Runs on every view creation, so returning to this screen fetches the list again.
        presenter.loadReadouts(false);

        return view;
    }

    private void initViews() {
        showHomeButton();
        setToolbarTitle(activity, "Переданные показания");

        // Pull-to-refresh loads without the progress dialog
        swipeContainer_recycler.setOnRefreshListener(() -> presenter.loadReadouts(true));
        swipeContainer_recycler.setColorSchemeResources(R.color.refresh_progress_1,
                R.color.refresh_progress_2, R.color.refresh_progress_3, R.color.refresh_progress_4);

        recycler_readouts.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public void showReadouts(List<Readout> readouts) {
        // A new adapter for each result drops the old rows; the delete listener is set before the
        // adapter goes on the list, so every row can delete.
        ReadoutAdapter adapter = new ReadoutAdapter(activity, readouts);
        adapter.setOnDeleteListener(deleteListener);
        recycler_readouts.setAdapter(adapter);
        // Stops the spinner whether the load came from a swipe or from elsewhere.
        swipeContainer_recycler.setRefreshing(false);
    }

    /**
     * The server has no readouts (any more, after a delete): the old rows go.
     */
    @Override
    public void hideReadouts() {
        recycler_readouts.setAdapter(null);
        // Also ends a pull-to-refresh that found no readouts.
        swipeContainer_recycler.setRefreshing(false);
    }

    @Override
    public void setChecked(boolean isConnected) {
        if (isConnected) {
            // Back online: reload with the same flag as the first load.
            presenter.loadReadouts(false);
        } else {
            showError("Нет соединения с сетью");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so the fragment gets connectivity
        // callbacks only while on screen.
        NovatekApplication.setConnectivityListener(this);
    }

    @Override
    public void onPause() {
        // Cleared so the app no longer calls back into this fragment once it is off screen.
        NovatekApplication.setConnectivityListener(null);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the attachView call in onCreate.
        presenter.detachView();
    }
}
