/*
 * Edits the auto settings for a selected counter: a date range, a gas transfer option with a
 * monthly value, and an auto-complete flag. Each control writes straight into the presenter's
 * shared settings object as the user changes it. onCreate injects the presenter and attaches this
 * view, then onCreateView binds the views and asks the presenter to load settings. The presenter
 * answers through showAutoSettings or showSettingsError, and the latter wires the controls and
 * requests counters, which come back in showCounters. Save hands the accumulated settings to the
 * presenter's submit.
 */
package com.teldetor.novotek.novotek.ui.fragment.counter.autosettings;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.listener.CheckedListener;
import com.teldetor.novotek.novotek.presenter.settings.CounterSettingsPresenter;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.ui.mvp.meter.settings.SettingsView;
import com.teldetor.novotek.novotek.mvp.model.AutoSettingsResponse;
import com.teldetor.novotek.novotek.mvp.model.Counter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AutoSettingsFragment extends BaseFragment implements SettingsView, CheckedListener {

    /**
     * Injected in onCreate; its settings field is the one model that every control below reads
     * from and writes to.
     */
    CounterSettingsPresenter presenter;

    Spinner spinnerCounter;
    TextView dateFrom;
    TextView dateTill;
    RadioGroup radioGroup;
    RadioButton withoutGas;
    RadioButton transferGas;
    ViewGroup monthValueContainer;
    EditText fieldMonthValue;
    CheckBox autoComplete;
    Button saveButton;
    TextView infoText;

    /**
     * loadDates runs before any listener is attached, so from and till are non-null before a date
     * picker can open, and its setText and setChecked calls happen before the text watcher and
     * radio listener exist.
     */
    private void initViews() {
        showHomeButton();
        setToolbarTitle(requireActivity(), "\u0410\u0432\u0442\u043e\u043f\u043e\u043a\u0430\u0437\u0430\u043d\u0438\u044f");

        // Shared by both pickers: only year, month and day are overwritten, so the time of day
        // stays whatever it was when initViews ran.
        final Calendar myCalendar = Calendar.getInstance();
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");

        loadDates(true);

        dateFrom.setOnClickListener(v -> {
            // The start date can be no earlier than tomorrow and has no upper limit.
            Calendar minCalendar = Calendar.getInstance();
            minCalendar.add(Calendar.DATE, 1);
            showDatePicker(presenter.settings.getFrom(), minCalendar.getTimeInMillis(), -1, (view1, year, monthOfYear, dayOfMonth) -> {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                presenter.settings.setFrom(myCalendar.getTime());
                dateFrom.setText(simpleDateFormat.format(myCalendar.getTime()));
            });
        });

        dateTill.setOnClickListener(v -> {
            // The end date must fall between one day and six months after the current start; for a
            // start on the 10th, the picker allows the 11th up to the 10th six months later.
            Calendar minCalendar = Calendar.getInstance();
            minCalendar.setTime(presenter.settings.getFrom());
            minCalendar.add(Calendar.DATE, 1);

            Calendar maxCalendar = Calendar.getInstance();
            maxCalendar.setTime(presenter.settings.getFrom());
            maxCalendar.add(Calendar.MONTH, 6);

            showDatePicker(presenter.settings.getTill(), minCalendar.getTimeInMillis(), maxCalendar.getTimeInMillis(), (view12, year1, monthOfYear1, dayOfMonth1) -> {
                myCalendar.set(Calendar.YEAR, year1);
                myCalendar.set(Calendar.MONTH, monthOfYear1);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth1);
                presenter.settings.setTill(myCalendar.getTime());
                dateTill.setText(simpleDateFormat.format(myCalendar.getTime()));
            });
        });

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Only the transfer option shows the monthly value field; INVISIBLE rather than GONE
            // keeps its space in the layout while hidden.
            if (checkedId == transferGas.getId()) {
                monthValueContainer.setVisibility(View.VISIBLE);
                presenter.settings.setWithGas(true);
            } else {
                monthValueContainer.setVisibility(View.INVISIBLE);
                presenter.settings.setWithGas(false);
            }
        });

        fieldMonthValue.addTextChangedListener(monthValueWatcher);

        autoComplete.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.settings.setWithAutoComplete(isChecked));

        // Submits whatever the listeners have already written into settings; nothing is read back
        // from the views at this point.
        saveButton.setOnClickListener(v -> presenter.submit());
    }

    /**
     * Opens a picker preset to currentDate, which must not be null because Calendar.setTime reads
     * it; minDate and maxDate are epoch milliseconds.
     */
    private void showDatePicker(Date currentDate, long minDate, long maxDate, DatePickerDialog.OnDateSetListener onDateSetListener) {
        Calendar newCalendar = Calendar.getInstance();
        newCalendar.setTime(currentDate);

        DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(), R.style.DialogTheme, onDateSetListener, newCalendar
                .get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.getDatePicker().setMinDate(minDate);
        // a max date of -1 means no upper limit
        if (maxDate != -1) {
            datePickerDialog.getDatePicker().setMaxDate(maxDate);
        }

        datePickerDialog.show();
    }

    /**
     * When either stored date is missing, proposes a one-day range: with withPlus, from is today+1
     * and till today+2; without it, from is yesterday and till today. Otherwise the stored dates
     * are shown unchanged, and in both cases the month value, auto-complete and gas flags are
     * copied into their controls.
     */
    private void loadDates(boolean withPlus) {
        final Calendar myCalendar = Calendar.getInstance();
        if (withPlus) {
            myCalendar.add(Calendar.DATE, 2);
        }
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        Date from = presenter.settings.getFrom();
        Date till = presenter.settings.getTill();
        if (from == null || till == null) {
            dateTill.setText(simpleDateFormat.format(myCalendar.getTime()));
            presenter.settings.setTill(myCalendar.getTime());

            // Steps back one day from the till date so from precedes till by exactly one day.
            myCalendar.add(Calendar.DATE, -1);
            presenter.settings.setFrom(myCalendar.getTime());
            dateFrom.setText(simpleDateFormat.format(myCalendar.getTime()));
        } else {
            dateFrom.setText(simpleDateFormat.format(from));
            dateTill.setText(simpleDateFormat.format(till));
        }
        fieldMonthValue.setText(String.valueOf(presenter.settings.getMonthValue()));
        autoComplete.setChecked(presenter.settings.isWithAutoComplete());
        transferGas.setChecked(presenter.settings.isWithGas());
    }

    /**
     * Writes each edit to settings as it is typed.
     */
    private TextWatcher monthValueWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Text that doesn't parse as an int, such as an empty field or a lone minus sign,
            // throws and is swallowed, leaving the previous month value in settings.
            try {
                presenter.settings.setMonthValue(Integer.parseInt(s.toString()));
            } catch (Exception ignored) {

            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view1 = inflater.inflate(R.layout.fragment_auto_settings, container, false);

        ButterKnife.bind(this, view1);

        // The outcome is delivered through showAutoSettings or showSettingsError, both of which
        // touch the views bound above.
        presenter.loadSettings();

        return view1;
    }

    @Override
    public void showAutoSettings(AutoSettingsResponse obj) {
        // Refreshes the controls from settings without the two-day shift, so missing dates become
        // yesterday to today.
        loadDates(false);
    }

    @Override
    public void showCounters(List<Counter> counters) {
        // Labels are built in the same order as counters, so a spinner position indexes straight
        // into the list.
        List<String> strings = new ArrayList<>();
        for (Counter counter : counters) {
            strings.add(counter.getName() + " (\u2116 " + counter.getSn() + ")");
        }
        ArrayAdapter<String> adapter = createStringSpinnerAdapter(requireActivity(), strings, R.layout.item_spinner);

        spinnerCounter.setAdapter(adapter);

        spinnerCounter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Counter counter = counters.get(position);
                presenter.settings.setCounter(counter);
                presenter.selectCounter(counter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                presenter.settings.setCounter(null);
            }
        });

    }

    @Override
    public void setChecked(boolean isConnected) {
        if (isConnected) {
            presenter.loadCounters();
        } else {
            showError("\u041d\u0435\u0442 \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u044f \u0441 \u0441\u0435\u0442\u044c\u044e");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is null until injection, so inject must come before attachView.
        getComponent().inject(this);

        presenter.attachView(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void showSettingsError(String error) {
        infoText.setText(error);
        initViews();
        presenter.loadCounters();
    }

    @Override
    public void onDestroy() {
        // Pairs with attachView in onCreate.
        super.onDestroy();
        presenter.detachView();
    }

}
