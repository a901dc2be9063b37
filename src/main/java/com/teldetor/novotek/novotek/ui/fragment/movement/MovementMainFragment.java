/*
 * Shows the account movements list with pull-to-refresh. onCreate injects the presenter and
 * attaches this view, then onCreateView binds the views and asks the presenter for data. The
 * presenter answers through showMovements or hideMovements. The movements field holds the last
 * list shown: showMovements rewrites each entry's period in place, and the click listener toggles
 * each entry's expandable flag on that same list before rebinding it. While resumed, the fragment
 * is registered as the app's connectivity listener, where setChecked(true) reloads and
 * setChecked(false) shows an error.
 */
package com.teldetor.novotek.novotek.ui.fragment.movement;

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
import com.teldetor.novotek.novotek.presenter.movement.MovementPresenter;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.mvp.model.Movement;
import com.teldetor.novotek.novotek.ui.adapter.RecyclerMovementAdapter;
import com.teldetor.novotek.novotek.ui.mvp.movement.MovementView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

/**
 * A simple {@link Fragment} subclass.
 */
public class MovementMainFragment extends BaseFragment
        implements MovementView, CheckedListener {

    /**
     * Captured in onCreate and passed to the adapters and the layout manager; it stays null until
     * then.
     */
    Activity activity;
    RecyclerView recycler_movement;
    SwipeRefreshLayout swipeContainer_recycler;

    MovementPresenter presenter22;
    private List<Movement> movements;

    /**
     * Toggles the tapped entry between expanded and collapsed, then installs a new
     * alpha-then-scale adapter chain over the same list so every row is rebound with the new flag.
     */
    private ItemClickListener onItemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Reads from the list set by showMovements; the null check covers only null entries,
            // not a list that was never set.
            Movement movement = movements.get(position);
            if(movement == null) return;

            if(movement.isFlagExpandable()) {
                movement.setFlagExpandable(false);
            } else {
                movement.setFlagExpandable(true);
            }

            AlphaInAnimationAdapter adapterWrapper = new AlphaInAnimationAdapter(new RecyclerMovementAdapter(activity, movements, onItemClickListener));
            ScaleInAnimationAdapter adapter = new ScaleInAnimationAdapter(adapterWrapper);
            recycler_movement.setAdapter(adapter);
            // Scrolls to one row above the tapped one so the row before it stays in view: tapping
            // position 5 scrolls to 4, while position 0 stays at 0.
            recycler_movement.scrollToPosition(position > 0 ? position - 1 : position);
        }
    };

    public MovementMainFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_movement_main, container, false);
        // Views must be bound before setupViews, which registers the refresh listener on
        // swipeContainer_recycler.
        ButterKnife.bind(this, v);

        setupViews();

        // false marks the first load; the swipe gesture below passes true.
        presenter22.loadMovements(false);

        return v;
    }

    private void setupViews() {
        showHomeButton();

        setToolbarTitle(activity, "Движения по счету");

        swipeContainer_recycler.setOnRefreshListener(() -> MovementMainFragment.this.presenter22.loadMovements(true));
        swipeContainer_recycler.setColorSchemeResources(
                R.color.refresh_progress_1,
                R.color.refresh_progress_2,
                R.color.refresh_progress_3,
                R.color.refresh_progress_4);
    }

    @Override
    public void setChecked(boolean checked) {
        if(checked) {
            // The connection came back, so the list loads again the same way as on first display.
            presenter22.loadMovements(false);
        } else {
            showError("Нет соединения с сетью");
        }
    }

    @Override
    public void hideMovements() {
        // Stops the refresh spinner when the presenter has nothing to show.
        swipeContainer_recycler.setRefreshing(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = getActivity();

        // The presenter must be injected before attachView, or presenter22 is still null there.
        getComponent().inject(this);

        presenter22.attachView(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void showMovements(List<Movement> movements) {
        this.movements = movements;

        // Each period is parsed as dd.MM.yyyy and replaced by the standalone month name and year
        // in the default locale. The first letter is upper-cased because such names are lowercase
        // in Russian. An entry that fails to parse keeps its text and is still listed.
        for (Movement movement : this.movements) {
            try {
                Date date = new SimpleDateFormat("dd.MM.yyyy").parse(movement.getPeriod());
                String formatText = new SimpleDateFormat("LLLL yyyy").format(date);
                String firstLetter = formatText.substring(0, 1);
                formatText = firstLetter.toUpperCase() + formatText.substring(1);
                movement.setPeriod(formatText);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        AlphaInAnimationAdapter adapterWrapper = new AlphaInAnimationAdapter(new RecyclerMovementAdapter(activity, movements, onItemClickListener));
        ScaleInAnimationAdapter adapter = new ScaleInAnimationAdapter(adapterWrapper);
        // A fresh layout manager and adapter replace whatever an earlier call had set.
        recycler_movement.setLayoutManager(new LinearLayoutManager(activity));
        recycler_movement.setAdapter(adapter);
        swipeContainer_recycler.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached after super so the presenter stops calling back into a destroyed view.
        presenter22.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        NovatekApplication.setConnectivityListener(this);
    }

    @Override
    public void onPause() {
        // Passes null before super.onPause so the fragment stops being the connectivity listener
        // once it is paused.
        NovatekApplication.setConnectivityListener(null);
        super.onPause();
    }
}
