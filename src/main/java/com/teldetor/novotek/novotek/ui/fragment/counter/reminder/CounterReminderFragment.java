/*
 * Lets the user pick a meter and manage its monthly reminder day. onCreateView loads counters;
 * showCounterList fills the counter spinner and keeps the list in counters, whose positions match
 * the spinner's. Choosing a counter asks the presenter for its reminder day, which arrives through
 * showCounterError with a day or showCounterProgress when there is none, while hideCounterProgress
 * enables clearing again. The set and clear buttons act on the counter selected at the moment of
 * the click.
 */
package com.teldetor.novotek.novotek.ui.fragment.counter.reminder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.listener.CheckedListener;
import com.teldetor.novotek.novotek.mvp.model.Counter;
import com.teldetor.novotek.novotek.presenter.counters.CountersPresenter;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.ui.mvp.meter.counter.CounterView;

import java.util.ArrayList;
import java.util.List;

/**
 * Reminder day per meter: pick a counter, see the day of the month its reminder comes on, set a
 * new day or clear the reminder.
 */
public class CounterReminderFragment extends BaseFragment implements CounterView, CheckedListener {

    /**
     * Set by getComponent().inject(this) in onCreate and detached in onDestroy.
     */
    CountersPresenter presenter;

    Spinner spinner_counter;
    Spinner spinner_day;
    TextView text_state;
    Button button_set;
    Button button_clear;

    /**
     * Starts empty so selectedCounter returns null before the first list arrives; showCounterList
     * replaces it with the presenter's list, whose order must match the spinner adapter.
     */
    private List<Counter> counters = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getComponent().inject(this);
        // Attached before onCreateView asks for counters, so the list has a view to reach.
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_counter_reminder, container, false);
        spinner_counter = view.findViewById(R.id.counter_reminder_spinner_counter);
        spinner_day = view.findViewById(R.id.counter_reminder_spinner_day);
        text_state = view.findViewById(R.id.counter_reminder_text_state);
        button_set = view.findViewById(R.id.counter_reminder_button_set);
        button_clear = view.findViewById(R.id.counter_reminder_button_clear);

        initViews();

        // Runs on every view creation, so returning to the screen reloads the counters.
        presenter.loadCounters();

        return view;
    }

    private void initViews() {
        showHomeButton();
        setToolbarTitle(requireActivity(), "Настроить напоминание");

        // Days 1 to 31 of the month; position + 1 is the day
        List<String> days = new ArrayList<>();
        for (int day = 1; day <= 31; day++) {
            days.add(String.valueOf(day));
        }
        // Until a reminder day arrives, the day spinner stays on position 0, day 1.
        spinner_day.setAdapter(createStringSpinnerAdapter(requireActivity(), days, R.layout.item_spinner));

        spinner_counter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes counters directly, since the adapter is built from that same
                // list; Android Spinner usually reports the first selection after a new adapter is
                // set, so the first counter's day loads without a tap.
                presenter.loadNotificationDays(counters.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        button_set.setOnClickListener(v -> {
            Counter counter = selectedCounter();
            // Null when no counter is listed or none is selected, and the click then does nothing.
            if (counter != null) {
                // The day goes as text: selected position 14 sends "15".
                presenter.setNotification(String.valueOf(spinner_day.getSelectedItemPosition() + 1), counter);
            }
        });
        button_clear.setOnClickListener(v -> {
            Counter counter = selectedCounter();
            if (counter != null) {
                presenter.clearNotification(counter);
            }
        });
    }

    private Counter selectedCounter() {
        int position = spinner_counter.getSelectedItemPosition();
        // getSelectedItemPosition gives -1 when nothing is selected; that and any position past
        // the list end give null.
        return position >= 0 && position < counters.size() ? counters.get(position) : null;
    }

    @Override
    public void showCounterList(List<Counter> meterList) {
        // Assigned before the adapter is set, so the selection listener already reads the new
        // list.
        counters = meterList;
        List<String> names = new ArrayList<>();
        for (Counter counter : meterList) {
            // Label like "A (№ 1)" for a counter named A with sn 1, at the same position as the
            // counter in counters.
            names.add(counter.getName() + " (№ " + counter.getSn() + ")");
        }
        spinner_counter.setAdapter(createStringSpinnerAdapter(requireActivity(), names, R.layout.item_spinner));
    }

    /**
     * The selected counter has a reminder on this day of the month.
     */
    @Override
    public void showCounterError(int day) {
        text_state.setText(getString(R.string.counter_reminder_text_state_day, day));
        // A day outside 1 to 31 still shows in the text but leaves the day spinner where it was;
        // day 15 selects position 14.
        if (day >= 1 && day <= 31) {
            spinner_day.setSelection(day - 1);
        }
    }

    /**
     * The selected counter has no reminder: there is nothing to clear.
     */
    @Override
    public void showCounterProgress() {
        text_state.setText(R.string.counter_reminder_text_state_none);
        // Disabled here and enabled again only in hideCounterProgress.
        button_clear.setEnabled(false);
    }

    @Override
    public void hideCounterProgress() {
        button_clear.setEnabled(true);
    }

    @Override
    public void setChecked(boolean isConnected) {
        if (isConnected) {
            // Back online: reload the counter list, which rebuilds the counter spinner.
            presenter.loadCounters();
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
