/*
 * Lists readout items from ReadoutPresenter with pull-to-refresh. Loading starts in
 * onActivityCreated and on each swipe through loadReadouts(true). showNotices stops the spinner
 * and hands the items to the adapter, while hideNotices only stops the spinner. Tapping a row
 * toggles the expanded flag on the Counter held in the row view's tag, redraws that row, and
 * scrolls to the row above it. While resumed, the fragment is the connectivity listener: a
 * restored connection reloads with loadReadouts(false), and a lost connection shows an error.
 */
package com.teldetor.novotek.novotek.ui.fragment.counter.accepted;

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
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.listener.CheckedListener;
import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.mvp.model.Counter;
import com.teldetor.novotek.novotek.presenter.readouts.ReadoutPresenter;
import com.teldetor.novotek.novotek.ui.mvp.meter.notice.NoticeView;
import com.teldetor.novotek.novotek.ui.adapter.CounterAcceptedAdapter;

import java.util.List;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

public class CounterAcceptedFragment extends BaseFragment implements NoticeView, CheckedListener {

    ReadoutPresenter presenter;

    RecyclerView recycler_counter_accepted;
    SwipeRefreshLayout swipeContainer_recycler;

    Activity activity;

    private CounterAcceptedAdapter adapter;

    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            int headerPosition = 0;
            // Rows whose view carries no Counter tag are ignored.
            Counter counter = (Counter) v.getTag();
            if (counter == null) {
                return;
            }

            if (counter.isFlagExpandable()) {
                counter.setFlagExpandable(false);
            } else {
                counter.setFlagExpandable(true);
            }
            // Redraws only the tapped row so that its new expanded state shows.
            adapter.notifyItemChanged(position);

            // Scrolls to the row before the tapped one; for example, a tap at 5 scrolls to 4, and
            // a tap at 0 stays at 0.
            headerPosition = (position > 0 ? position - 1 : position);
            recycler_counter_accepted.scrollToPosition(headerPosition);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = getActivity();
        getComponent().inject(this);
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_counter_accepted, container, false);
        ButterKnife.bind(this, view);

        initViews();

        return view;
    }

    private void initViews() {
        hideHomeButton();
        setToolbarTitle(activity, "Принятые показания");

        // Each swipe runs the same load that onActivityCreated starts.
        swipeContainer_recycler.setOnRefreshListener(() -> {
            presenter.loadReadouts(true);
        });
        swipeContainer_recycler.setColorSchemeResources(R.color.refresh_progress_1,
                R.color.refresh_progress_2,
                R.color.refresh_progress_3,
                R.color.refresh_progress_4);

        recycler_counter_accepted.setHasFixedSize(true);
        recycler_counter_accepted.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CounterAcceptedAdapter(requireContext(), itemClickListener);
        // The animation wrappers go into the RecyclerView, while the adapter field keeps the inner
        // adapter that receives setItems and the row updates.
        ScaleInAnimationAdapter wrapper = new ScaleInAnimationAdapter(new AlphaInAnimationAdapter(adapter));
        recycler_counter_accepted.setAdapter(wrapper);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts here, after onCreateView has bound the views that showNotices
        // uses.
        presenter.loadReadouts(true);
    }

    @Override
    public void showNotices(List<ReadoutPresenter.CounterItem> notices) {
        // The spinner is stopped on both outcomes, so a finished swipe never leaves it running.
        swipeContainer_recycler.setRefreshing(false);
        adapter.setItems(notices);
    }

    @Override
    public void hideNotices() {
        swipeContainer_recycler.setRefreshing(false);
    }

    @Override
    public void setChecked(boolean value) {
        // True reloads with loadReadouts(false); false only reports that the network is
        // unavailable.
        if (value) {
            presenter.loadReadouts(false);
        } else {
            showError("Нет соединения с сетью");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        NovatekApplication.setConnectivityListener(this);
    }

    @Override
    public void onPause() {
        NovatekApplication.setConnectivityListener(null);
        super.onPause();
    }
}
