/*
 * Shows a two-column grid of six menu entries and opens the fragment for a tapped entry in the
 * main content frame. onCreateView asks StartPresenter to check the connection, and the presenter
 * answers through showMenu with a mode. Mode 0 builds a list where every entry is enabled; mode 1
 * builds a list where the entries with ids 0 and 5 are disabled. itemClickListener reads the
 * tapped ItemGrid, refuses disabled entries with an error, and maps the entry id to a fragment.
 * While resumed, the fragment is the application's connectivity listener, so a change re-runs the
 * check and rebuilds the grid.
 */
package com.teldetor.novotek.novotek.ui.fragment.counter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.listener.CheckedListener;
import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.mvp.model.app.ItemGrid;
import com.teldetor.novotek.novotek.presenter.startup.StartPresenter;
import com.teldetor.novotek.novotek.ui.mvp.meter.MeterView;
import com.teldetor.novotek.novotek.ui.adapter.MainMenuAdapter;
import com.teldetor.novotek.novotek.ui.fragment.counter.accepted.CounterAcceptedFragment;
import com.teldetor.novotek.novotek.ui.fragment.counter.autosettings.AutoSettingsFragment;
import com.teldetor.novotek.novotek.ui.fragment.counter.charges.CounterChargesFragment;
import com.teldetor.novotek.novotek.ui.fragment.counter.receive.CounterReceiveFragment;
import com.teldetor.novotek.novotek.ui.fragment.counter.reminder.CounterReminderFragment;
import com.teldetor.novotek.novotek.ui.fragment.counter.send.CounterSendFragment;

import java.util.ArrayList;

public class CounterMainFragment extends BaseFragment implements MeterView, CheckedListener {

    /**
     * Filled by getComponent().inject(this) in onCreate. It must be set before attachView is
     * called on the next line there.
     */
    StartPresenter presenter;

    /**
     * Bound by ButterKnife in onCreateView, so showMenu can only use it after the view exists.
     */
    RecyclerView recyclerCounter;

    Activity activity;

    private MainMenuAdapter adapter;
    /**
     * Column count for the GridLayoutManager; the adapter is passed its own literal 2.
     */
    private int spanCount = 2;

    /**
     * Stays null until the first showMenu call; the click listener indexes it by adapter position.
     */
    private ArrayList<ItemGrid> gridItems;

    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Positions follow list order, not ids; for example, position 1 holds id 5.
            ItemGrid item = gridItems.get(position);

            // Disabled entries show an error and stay on the grid; in the offline list these are
            // ids 0 and 5.
            if (!item.isStatus()) {
                showError("Для перехода к этому разделу необходимо интернет соединение");
                return;
            }

            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

            // Chooses the target by item id, so tapping position 3 (id 1) opens
            // CounterReceiveFragment.
            switch (item.getId()) {
                case 0:
                    fragmentTransaction.replace(R.id.main_content_frame,
                            new CounterSendFragment(),
                            "tag_counter_send_fragment");
                    break;
                case 1:
                    fragmentTransaction.replace(R.id.main_content_frame,
                            new CounterReceiveFragment(),
                            "tag_counter_receive_fragment");
                    break;
                case 2:
                    fragmentTransaction.replace(R.id.main_content_frame,
                            new CounterAcceptedFragment(),
                            "tag_counter_accepted_fragment");
                    break;
                case 3:
                    fragmentTransaction.replace(R.id.main_content_frame,
                            new CounterChargesFragment(),
                            "tag_counter_charges_fragment");
                    break;
                case 4:
                    fragmentTransaction.replace(R.id.main_content_frame,
                            new CounterReminderFragment(),
                            "tag_counter_reminder_fragment");
                    break;
                case 5:
                    fragmentTransaction.replace(R.id.main_content_frame,
                            new AutoSettingsFragment(),
                            "tag_counter_autosettings_fragment");
                    break;
                // An unknown id returns before the transaction is committed, so the screen does
                // not change.
                default:
                    return;
            }
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // Putting the replacement on the back stack lets Back return to this grid.
            fragmentTransaction.addToBackStack((String) null);
            fragmentTransaction.commit();
        }
    };

    /**
     * Same order as the offline list, with every entry enabled.
     */
    private static ArrayList<ItemGrid> buildOnlineGridItems() {
        return new ArrayList<ItemGrid>() {
            {
                add(new ItemGrid(0, "Передать показания", R.drawable.ic_app_send, true));
                add(new ItemGrid(5, "Автопоказания", R.drawable.ic_autosettings, true));
                add(new ItemGrid(2, "Принятые показания", R.drawable.ic_app_receive_readout, true));
                add(new ItemGrid(1, "Переданные показания", R.drawable.ic_app_send_readout, true));
                add(new ItemGrid(4, "Настроить напоминание", R.drawable.ic_app_reminders, true));
                add(new ItemGrid(3, "Начисления по счетчику", R.drawable.ic_app_charges, true));
            }
        };
    }

    /**
     * Only ids 0 and 5 are disabled; the other four entries stay usable without a connection.
     */
    private static ArrayList<ItemGrid> buildOfflineGridItems() {
        return new ArrayList<ItemGrid>() {
            {
                add(new ItemGrid(0, "Передать показания", R.drawable.ic_app_send, false));
                add(new ItemGrid(5, "Автопоказания", R.drawable.ic_autosettings, false));
                add(new ItemGrid(2, "Принятые показания", R.drawable.ic_app_receive_readout, true));
                add(new ItemGrid(1, "Переданные показания", R.drawable.ic_app_send_readout, true));
                add(new ItemGrid(4, "Настроить напоминание", R.drawable.ic_app_reminders, true));
                add(new ItemGrid(3, "Начисления по счетчику", R.drawable.ic_app_charges, true));
            }
        };
    }

    /**
     * The activity is captured here because initToolbar and showMenu use it later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = getActivity();
        // Injection has to come first: attachView on the next line uses the injected presenter.
        getComponent().inject(this);
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_counter_main, container, false);
        ButterKnife.bind(this, view);
        initToolbar();

        // The grid is not built here. It appears only when the presenter answers through
        // showMenu.
        presenter.checkConnection();

        return view;
    }

    private void initToolbar() {
        hideHomeButton();
        setToolbarTitle(activity, "Счётчик");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching stops further presenter callbacks such as showMenu once the fragment is
        // destroyed.
        presenter.detachView();
    }

    @Override
    public void showMenu(int mode) {
        // 0: every section is available; 1: the sending sections are shown as disabled
        recyclerCounter.setLayoutManager(new GridLayoutManager(activity, spanCount));
        // Each call replaces both the layout manager and the adapter, so the grid is rebuilt from
        // scratch.
        switch (mode) {
            case 0:
                gridItems = buildOnlineGridItems();
                break;
            case 1:
                gridItems = buildOfflineGridItems();
                break;
        }
        adapter = new MainMenuAdapter(activity, gridItems, 2, itemClickListener);
        recyclerCounter.setAdapter(adapter);
    }

    @Override
    public void setChecked(boolean value) {
        // The value is ignored; any connectivity change triggers a fresh check, and that check
        // decides the mode.
        presenter.checkConnection();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and clearing in onPause limits connectivity callbacks to the time the
        // fragment is visible.
        NovatekApplication.setConnectivityListener(this);
    }

    @Override
    public void onPause() {
        NovatekApplication.setConnectivityListener(null);
        super.onPause();
    }
}
