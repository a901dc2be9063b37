/*
 * Lets the user pick an operation, a day and a time interval from three chained spinners, then
 * submits them to QueuePresenter for enrollment. Creating the view asks the presenter for office
 * data, and the presenter answers through ScheduleView callbacks. showOperations fills the goal
 * spinner, and picking a goal requests that operation's schedule. showSchedules then fills the
 * date spinner, and picking a day fills the time spinner from that day's intervals.
 * showScheduleMessage renders HTML in the WebView, and showScheduleError opens a popup.
 */
package com.teldetor.novotek.novotek.ui.fragment.queue;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.utils.ThemeUtils;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.mvp.model.Operation;
import com.teldetor.novotek.novotek.mvp.model.ScheduleResponse;
import com.teldetor.novotek.novotek.mvp.model.app.SpinnerItem;
import com.teldetor.novotek.novotek.presenter.queue.QueuePresenter;
import com.teldetor.novotek.novotek.ui.mvp.schedule.ScheduleView;

import java.util.ArrayList;
import java.util.List;

public class QueueFragment extends BaseFragment implements ScheduleView
{
    QueuePresenter presenter;

    WebView webView_info;
    TextView text_goal;
    TextView text_date;
    TextView text_time;
    Spinner spinner_goal;
    Spinner spinner_date;
    Spinner spinner_time;
    Button button_appointment;

    /**
     * These lists keep the same order as the goal and date spinner items, so a spinner position
     * indexes straight into them. schedules stays null until a schedule for the current goal
     * arrives.
     */
    private List<Operation> operations;
    private List<ScheduleResponse.Schedule> schedules;
    Activity activity;

    public QueueFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_queue, container, false);
        ButterKnife.bind(this, v);

        initButtons();

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Painting the WebView with the theme's window background keeps it from showing its own
        // background behind the message.
        webView_info.setBackgroundColor(
                ThemeUtils.resolveThemeAttribute(requireContext(),android.R.attr.windowBackground));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = getActivity();
        // Injection must come before attachView, because presenter is null until inject assigns
        // it.
        getComponent().inject(this);
        presenter.attachView(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    private void initButtons() {
        setToolbarTitle(activity, "\u0417\u0430\u043f\u0438\u0441\u0430\u0442\u044c\u0441\u044f \u0432 \u044d\u043b\u0435\u043a\u0442\u0440\u043e\u043d\u043d\u0443\u044e \u043e\u0447\u0435\u0440\u0435\u0434\u044c");

        presenter.loadOffice();

        button_appointment.setOnClickListener(view -> {
            // Taps are ignored until both lists have arrived and every spinner has a selection; a
            // spinner with no selection reports a negative position.
            if (operations == null || schedules == null || spinner_goal.getSelectedItemPosition() < 0
                    || spinner_date.getSelectedItemPosition() < 0 || spinner_time.getSelectedItemPosition() < 0) {
                return;
            }
            // Example: with operation ids [7, 9] and the second goal selected, offerId is 9. With
            // date position 0 and time position 2, date is the first schedule's day and time is
            // its third interval.
            int offerId = operations.get(spinner_goal.getSelectedItemPosition()).getId();
            String date = schedules.get(spinner_date.getSelectedItemPosition()).getDay();
            String time = schedules.get(spinner_date.getSelectedItemPosition()).getIntervals().get(spinner_time.getSelectedItemPosition());

            presenter.enrollInQueue(offerId, date, time);
        });
    }

    @Override
    public void showOperations(List<Operation> operations) {
        this.operations = operations;
        List<SpinnerItem> spinnerItems = new ArrayList<>();

        for (
                Operation operation :
                operations)
        {
            SpinnerItem spinnerItem = new SpinnerItem();
            spinnerItem.setName(operation.getName());
            spinnerItem.setId(operation.getId());
            spinnerItems.add(spinnerItem);
        }

        ArrayAdapter<SpinnerItem> operationAdapter =
                createItemSpinnerAdapter(requireActivity(), spinnerItems, R.layout.item_spinner_bold);
        spinner_goal.setAdapter(operationAdapter);

        spinner_goal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Clearing schedules makes the button ignore taps until showSchedules delivers the
                // new goal's days.
                QueueFragment.this.schedules = null;
                // operations here is the captured method parameter, which matches the list this
                // adapter was built from.
                presenter.loadSchedule(operations.get(position).getId());
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    }

    @Override
    public void showScheduleError(String message)
    {
        // The error text is shown in the popup's code field.
        QueueCodeDialog.create(activity, message);
    }

    @Override
    public void showSchedules(List<ScheduleResponse.Schedule> schedules) {
        this.schedules = schedules;
        List<SpinnerItem> spinnerItems = new ArrayList<>();

        for (
                ScheduleResponse.Schedule schedule :
                schedules)
        {
            SpinnerItem spinnerItem = new SpinnerItem();
            spinnerItem.setName(schedule.getDay());
            spinnerItems.add(spinnerItem);
        }

        ArrayAdapter<SpinnerItem> operationAdapter =
                createItemSpinnerAdapter(requireActivity(), spinnerItems, R.layout.item_spinner_bold);
        spinner_date.setAdapter(operationAdapter);

        spinner_date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // schedules here is this call's parameter, so index i still matches this adapter
                // after the field is reset to null.
                fillTimeSpinner(schedules.get(i).getIntervals());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    }

    @Override
    public void showScheduleMessage(String message) {
        // The base and history URLs are empty, and ThemeUtils.wrapInHtml wraps the message before
        // it loads as UTF-8 HTML.
        webView_info.loadDataWithBaseURL("", ThemeUtils.wrapInHtml(requireContext(), message),
               "text/html", "UTF-8", "");
    }

    /**
     * Replaces the time spinner's items with one unnamed-id entry per interval string; the click
     * handler reads intervals by position, not id.
     */
    private void fillTimeSpinner(List<String> intervals)
    {
        List<SpinnerItem> spinnerItems = new ArrayList<>();

        for (
                String interval :
                intervals)
        {
            SpinnerItem spinnerItem = new SpinnerItem();
            spinnerItem.setName(interval);
            spinnerItems.add(spinnerItem);
        }

        ArrayAdapter<SpinnerItem> operationAdapter =
                createItemSpinnerAdapter(requireActivity(), spinnerItems, R.layout.item_spinner_bold);
        spinner_time.setAdapter(operationAdapter);
    }
}
