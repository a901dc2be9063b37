/*
 * Lets the user file a request by choosing a type, a day and a half-day slot, then confirming.
 * onCreate injects and attaches the presenter. setupViews limits the calendar and asks the
 * presenter to load data, which arrives through showSpinnerItems (the types) and setAvailableDates
 * (days handed to a disabling decorator). The send button runs onClick, which validates the form
 * and opens showConfirmDialog; its OK button sends a CreateRequestModel holding the type id, the
 * slot code and the formatted date. showSuccess reports success and pops the back stack to leave
 * the form.
 */
package com.teldetor.novotek.novotek.ui.fragment.communications;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.mvp.model.CreateRequestModel;
import com.teldetor.novotek.novotek.mvp.model.app.SpinnerItem;
import com.teldetor.novotek.novotek.ui.presenter.form.RequestPresenter;
import com.teldetor.novotek.novotek.view.form.SpinnerView;
import com.teldetor.novotek.novotek.utils.DisabledDatesDecorator;
import com.teldetor.novotek.novotek.utils.DisabledRangeDecorator;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.threeten.bp.LocalDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CreateRequestFragment extends BaseFragment implements SpinnerView {

    RequestPresenter presenter;

    Spinner spinner_type;
    MaterialCalendarView create_request_date_calendar;
    AppCompatCheckBox time_selector_am;
    AppCompatCheckBox time_selector_pm;

    TextView create_request_type_text_descr;
    TextView create_request_date_text_descr;
    Button create_request_button_send;

    Activity activity;
    /**
     * Stays null until showSpinnerItems runs. onClick checks it before showConfirmDialog indexes
     * it with the spinner position.
     */
    private List<SpinnerItem> spinnerItems = null;

    // 1 - first half of the day, 2 - second half, 3 - both, 0 - none
    private int getTimeSelectionCode() {
        if (time_selector_am.isChecked() && time_selector_pm.isChecked())
            return 3;
        if (time_selector_am.isChecked())
            return 1;
        if (time_selector_pm.isChecked())
            return 2;
        return 0;
    }

    /**
     * Maps the slot code to a string resource for the confirmation title; code 0 gives an empty
     * string.
     */
    private String getTimeSelectionText() {
        switch (getTimeSelectionCode()) {
            case 0:
                return "";
            case 1:
                return getString(R.string.create_request_time_selector_am);
            case 2:
                return getString(R.string.create_request_time_selector_pm);
            case 3:
                return getString(R.string.create_request_time_selector_am_pm);
            default:
                return "";
        }
    }

    private void setupViews() {
        showHomeButton();
        setToolbarTitle(
                activity,
                "Создать заявку"
        );

        // The selectable window starts the day after today and ends two months from today. For
        // example, from the 10th of one month it runs from the 11th to the 10th two months later.
        // The same bounds go to DisabledRangeDecorator.
        LocalDate today = LocalDate.now().plusDays(1L);
        LocalDate tomorrow = LocalDate.now().plusMonths(2L);
        MaterialCalendarView.StateBuilder builder = create_request_date_calendar.state().edit();
        builder.setMinimumDate(today);
        builder.setMaximumDate(tomorrow);
        builder.commit();

        presenter.loadRequests();
        presenter.loadItems();
        create_request_date_calendar.addDecorator(new DisabledRangeDecorator(requireContext(), CalendarDay.from(today), CalendarDay.from(tomorrow)));
        create_request_date_calendar.invalidateDecorators();
    }

    /**
     * Assumes onClick has already checked that spinnerItems is non-empty and that a date is
     * selected; otherwise the get call or date.getYear() throws.
     */
    public void showConfirmDialog() {
        SpinnerItem type = spinnerItems.get(spinner_type.getSelectedItemPosition());
        CalendarDay date = create_request_date_calendar.getSelectedDate();

        // Formats a two-digit day followed by the full month name in the default locale, for the
        // dialog title.
        SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("dd MMMM");
        Calendar cal = Calendar.getInstance();
        // the selected month is 1-based, Calendar's is 0-based
        cal.set(date.getYear(), date.getMonth() - 1, date.getDay());

        ContextThemeWrapper themedContext = new ContextThemeWrapper(
                requireContext(),
                R.style.Theme_AppCompat_DayNight_Dialog_Alert
        );
        View customTitle = getLayoutInflater().inflate(R.layout.view_dialog_title, null);
        ((TextView) customTitle.findViewById(R.id.title))
                .setText(getString(R.string.create_request_conf_title, weekdayNameFormat.format(cal.getTime()), getTimeSelectionText()));

        // OK sends the type id, the slot code and a date built from the
        // create_request_date_pattern resource, whose arguments are the day, the 1-based month and
        // the year. Cancel only dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(themedContext)
                .setCustomTitle(customTitle)
                .setMessage(getString(R.string.create_request_conf_desc, type.getMessage(), type.getName()))
                .setPositiveButton(
                        R.string.dialog_button_ok,
                        (dialogInterface, i) ->
                                presenter.createRequest(new CreateRequestModel(
                                        type.getId(),
                                        getTimeSelectionCode(),
                                        getString(R.string.create_request_date_pattern, date.getDay(),
                                                date.getMonth(), date.getYear())
                                )))
                .setNegativeButton(
                        R.string.dialog_button_cancel,
                        (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
        // The message view exists only after show() has built the dialog, which is why the
        // centering comes after it.
        TextView textView = dialog.findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);

        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_create_request, container, false);
        ButterKnife.bind(this, view);

        setupViews();
        return view;
    }

    /**
     * The checks run in a fixed order and the first failure wins: no types, then no date, then no
     * slot. Example: with types loaded and a date picked but neither box ticked, the form shows
     * create_request_error_time.
     */
    public void onClick(View view) {
        int errorId = spinnerItems == null || spinnerItems.isEmpty() ?
                R.string.create_request_error_type :
                create_request_date_calendar.getSelectedDate() == null ?
                        R.string.create_request_error_date :
                        getTimeSelectionCode() == 0 ?
                                R.string.create_request_error_time :
                                0;

        if (errorId != 0)
            showError(getString(errorId));
        else
            showConfirmDialog();
    }

    @Override
    public void showProgress() {
        // Pops the back stack, leaving the form.
        getFragmentManager().popBackStack();
    }

    @Override
    public void showSpinnerItems(ArrayList<SpinnerItem> items) {
        // Saved so that a spinner position maps to the same SpinnerItem in showConfirmDialog.
        spinnerItems = items;

        ArrayAdapter<SpinnerItem> adapter = createItemSpinnerAdapter(
                activity,
                items,
                R.layout.item_spinner);

        spinner_type.setAdapter(adapter);
    }

    @Override
    public void showSuccess() {
        // Shows the success text through showError, then leaves the form.
        showError(getString(R.string.create_request_success));
        showProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = this.getActivity();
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
    public void setAvailableDates(ArrayList<String> dates) {
        if (!dates.isEmpty()) {
            ArrayList<CalendarDay> list = new ArrayList<>();

            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
            for (String date : dates) {
                try {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(sdf.parse(date));
                    list.add(CalendarDay.from(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            create_request_date_calendar.addDecorator(new DisabledDatesDecorator(list));
            create_request_date_calendar.invalidateDecorators();
        }
    }
}
