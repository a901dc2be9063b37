/*
 * Lets the user pick a date range and either consumption or expenses, then asks StatsPresenter for
 * statistics and shows the HTML result in a StatsInfoFragment. The dates live in
 * presenter.statsModel; setupViews seeds a range from one day ago to now when either date is
 * missing and otherwise shows the stored ones. Both date listeners write through one shared
 * Calendar and SimpleDateFormat. The LoginView callbacks serve as result handlers: showLoginForm
 * reports wrong dates and showLoginError opens the result screen.
 */
package com.teldetor.novotek.novotek.ui.fragment.stats;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.presenter.stats.StatsPresenter;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.ui.mvp.login.LoginView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StatsFragment extends BaseFragment implements LoginView {

    TextView dateFrom;
    TextView dateTill;
    RadioButton consumption;
    RadioButton expenses;
    Button receive;
    RadioGroup radioGroup;

    StatsPresenter presenter;

    public StatsFragment(){
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come before attachView, because presenter stays null until then.
        getAppComponent().inject(this);
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_stats, container, false);
        ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    private void setupViews(){
        showHomeButton();
        setToolbarTitle(requireActivity(), "Статистика");

        Calendar myCalendar = Calendar.getInstance();
        // Shared by both date listeners, so a picked date keeps the time of day the calendar held
        // when setupViews ran.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");

        Date dateFromModel = presenter.statsModel.getFrom();
        Date dateTillModel = presenter.statsModel.getTill();

        // If either bound is missing, both are reset. getTime returns a new Date, so the till
        // value stored first is not moved by the later add; on the 1st of a month the minus one
        // day rolls back to the last day of the month before.
        if (dateFromModel == null || dateTillModel == null){
            dateTill.setText(sdf.format(myCalendar.getTime()));
            presenter.setTill(myCalendar.getTime());
            myCalendar.add(Calendar.DAY_OF_MONTH, -1);
            presenter.setFrom(myCalendar.getTime());
            dateFrom.setText(sdf.format(myCalendar.getTime()));
        }else{
            dateFrom.setText(sdf.format(dateFromModel));
            dateTill.setText(sdf.format(dateTillModel));
        }

        // Each picker opens on the stored date, and on confirm it writes year, month and day into
        // the shared calendar, stores the result and updates the label.
        dateFrom.setOnClickListener(view -> showDatePicker(presenter.statsModel.getFrom(), (view1, year, month, day) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, day);
            presenter.setFrom(myCalendar.getTime());
            dateFrom.setText(sdf.format(myCalendar.getTime()));
        }));

        dateTill.setOnClickListener(view -> showDatePicker(presenter.statsModel.getTill(), (view1, year, month, day) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, day);
            presenter.setTill(myCalendar.getTime());
            dateTill.setText(sdf.format(myCalendar.getTime()));
        }));


        // Keeps the presenter's two flags exclusive: the chosen option sends its own checked state
        // and the other one is set to false.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.consumption:
                    presenter.setConsumption(consumption.isChecked());
                    presenter.setExpenses(false);
                    break;
                case R.id.expenses:
                    presenter.setExpenses(expenses.isChecked());
                    presenter.setConsumption(false);
                    break;
            }
        });

        receive.setOnClickListener(view -> {
            presenter.requestStats();
        });

        // Comes after the listener is set so that, when this changes the checked button, the
        // presenter gets consumption true and expenses false.
        consumption.setChecked(true);
    }

    @Override
    public void showLoginForm() {
        showMessage(getString(R.string.text_wrong_dates));
    }

    @Override
    public void showLoginError(String html) {
        FragmentTransaction fragmentManager = getFragmentManager().beginTransaction();
        // Swaps the main content for the result screen under a fixed tag.
        fragmentManager.replace(R.id.main_content_frame, StatsInfoFragment.newInstance(html), "tag_payment_stats_info");
        // Back navigation reverses this transaction
        fragmentManager.addToBackStack(null);
        fragmentManager.commit();
    }

    private void showDatePicker(Date defaultDate, DatePickerDialog.OnDateSetListener dateSetListener){
        Calendar calendar = Calendar.getInstance();
        // Calendar.setTime throws on null, so defaultDate must be set. Calendar months are
        // zero-based like the dialog's, so they pass through unchanged.
        calendar.setTime(defaultDate);
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), R.style.DialogTheme,
                dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

}
