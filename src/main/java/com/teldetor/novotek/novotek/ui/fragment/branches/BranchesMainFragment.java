/*
 * Shows the top-level branches in a pull-to-refresh list and opens a BranchesDetailFragment when
 * one is tapped. The presenter is injected and attached in onCreate and detached in onDestroy.
 * onCreateView asks it for data, and it answers through showBranches with the full flat list; only
 * the entries with parent id 0 are shown. A connectivity listener, registered only while the
 * fragment is resumed, reloads the list when the network is connected or shows an error when it is
 * not.
 */
package com.teldetor.novotek.novotek.ui.fragment.branches;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.listener.CheckedListener;
import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.mvp.model.Punkt;
import com.teldetor.novotek.novotek.ui.presenter.punkt.PointsPresenter;
import com.teldetor.novotek.novotek.view.punkt.PunktView;
import com.teldetor.novotek.novotek.ui.adapter.BranchAdapter;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import java.util.ArrayList;

public class BranchesMainFragment extends BaseFragment implements PunktView, CheckedListener {

    RecyclerView recycler_branches;
    SwipeRefreshLayout swipeContainer_recycler;

    int color_darkBlue, color_toolbarTitle;
    Activity activity;
    private ArrayList<Punkt> branches;
    private ArrayList<Punkt> rootBranches;

    PointsPresenter presenter;

    /**
     * The swipe gesture is the only place that passes true to loadPoints; the other calls in this
     * fragment pass false.
     */
    private void setupViews() {
        showHomeButton();
        setToolbarTitle(activity, "Филиалы");
        swipeContainer_recycler.setOnRefreshListener(()->
                presenter.loadPoints(true)
        );
        swipeContainer_recycler.setColorSchemeResources( // Configure the refreshing colors
                R.color.refresh_progress_1,
                R.color.refresh_progress_2,
                R.color.refresh_progress_3,
                R.color.refresh_progress_4);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_branches, container, false);
        ButterKnife.bind(this,rootView);
        setupViews();
        // Relies on presenter, which onCreate injected and attached before this runs.
        presenter.loadPoints(false);

        return rootView;
    }

    @Override
    public void showBranches(ArrayList<Punkt> branches) {
        // The full list is kept so detail screens can find children at any depth, while only the
        // roots go into the adapter. For example, parent ids 0, 0 and 3 give two rows.
        this.branches = branches;
        rootBranches = new ArrayList<>();
        for(Punkt punkt: branches){
            if(punkt.getParentId()==0){
                rootBranches.add(punkt);
            }
        }
        // A new adapter is built on every call, so rootBranches and the adapter always match and a
        // tap position indexes the right entry.
        ScaleInAnimationAdapter mHeaderAdapter = new ScaleInAnimationAdapter(new AlphaInAnimationAdapter(new BranchAdapter(activity, rootBranches, itemClickListener)));
        recycler_branches.setLayoutManager(new LinearLayoutManager(activity));
        recycler_branches.setAdapter(mHeaderAdapter);
        // Stops the spinner whether or not the load came from a swipe.
        swipeContainer_recycler.setRefreshing(false);
    }

    @Override
    public void setChecked(boolean isConnected) {
        // Called through the application's connectivity listener while this fragment is resumed.
        if (isConnected)
            presenter.loadPoints(false);
        else
            showError("Нет соединения с сетью");
    }

    @Override
    public void hideRefresh() {
        swipeContainer_recycler.setRefreshing(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = getActivity();
        // Injection must come before attachView, because injection is what sets presenter.
        getComponent().inject(this);
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter that onCreate attached.
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment as the application's connectivity listener for as long as it
        // stays resumed.
        NovatekApplication.setConnectivityListener(this);
    }

    @Override
    public void onPause() {
        // Stops receiving connectivity callbacks while not visible; onResume registers again.
        NovatekApplication.setConnectivityListener(null);
        super.onPause();
    }

    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The position indexes rootBranches, the list handed to the adapter; the full branches
            // list is passed on so the detail screen can pick out the children.
            Punkt punkt = rootBranches.get(position);
            if (punkt == null) {
                return;
            }
            FragmentTransaction fragmentManager = getFragmentManager().beginTransaction();
            fragmentManager.replace(R.id.main_content_frame, BranchesDetailFragment.newInstance(punkt, branches), "tag_branches_detail_fragment");
            // fade transition
            fragmentManager.setTransition(4099);
            // Back returns to the root list.
            fragmentManager.addToBackStack((String) null);
            fragmentManager.commit();
        }
    };
}
