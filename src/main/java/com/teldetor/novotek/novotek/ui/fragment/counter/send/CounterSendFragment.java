/*
 * Lets the user enter a new meter reading for a chosen counter and send it through the injected
 * presenter. onCreate injects and attaches the presenter before onCreateView binds the views and
 * calls loadData. The presenter then reports back through the view callbacks: showCounterItems
 * fills the spinner, and spinner selection, typing and the send button all share the counters list
 * and lastValue. While the fragment is resumed, connectivity changes arrive through setChecked,
 * which reloads data once the connection returns.
 */
package com.teldetor.novotek.novotek.ui.fragment.counter.send;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.listener.CheckedListener;
import com.teldetor.novotek.novotek.counter.presenter.CounterReadoutPresenter;
import com.teldetor.novotek.novotek.ui.mvp.meter.counterlist.CounterListView;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.mvp.model.Counter;
import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.ui.customView.MaxLengthInputFilter;
import com.teldetor.novotek.novotek.ui.fragment.main.AccountListDialog;
import com.teldetor.novotek.novotek.ui.fragment.main.BannerKvitDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CounterSendFragment extends BaseFragment implements CounterListView, CheckedListener {
    TextView text_counter;
    TextView text_date_pov;
    TextView text_warning;
    TextView text_last_reported;
    TextView text_value_reported;
    TextView text_enter_temp_reported;
    TextView text_volume;
    Button button_send_reported;
    Spinner spinner_counter;
    EditText edittext_value;
    TextView text_account;
    TextView text_address;
    ImageView change_account;

    int colorRed;
    int colorGreen;
    int colorCyan;
    private Activity activity;

    CounterReadoutPresenter presenter;

    private String serialNumber;
    /**
     * Last accepted reading of the selected counter. It stays 0 until showCounterItems runs, and
     * it serves both as the lower bound in onClick and as the base for the volume shown while
     * typing.
     */
    private double lastValue = 0;
    /**
     * Stays null until the presenter delivers counters; onClick and onItemSelected index into it
     * by spinner position, so they rely on showCounterItems having run first.
     */
    private List<Counter> counters = null;
    /**
     * Parses verification dates given as day.month.year, for example "15.03.2025", in the default
     * time zone; both expiry checks share it.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

    private void initViews() {
        setupToolbar();
        setToolbarTitle(activity, "Передать показания");
        text_warning.setVisibility(View.GONE);
        // Typed input is passed through a MaxLengthInputFilter built with 10.
        edittext_value.setFilters(new InputFilter[]{new MaxLengthInputFilter(10)});

        presenter.setActive(true);
        text_volume.setText(getString(R.string.counter_send_volume_value, "-"));
    }

    private void updateVolume(CharSequence c) {
        String result = "-";

        // The volume is the typed value minus lastValue, shown with one decimal in the default
        // locale. With lastValue 120 and input "125.37" it shows 5.4; empty, unparsable or
        // negative results keep "-".
        if (!TextUtils.isEmpty(c)) {
            try {
                double value = Double.parseDouble(c.toString());

                double volume = value - lastValue;
                if (volume >= 0) result = String.format("%.1f", volume);
            } catch (Exception ignored) {
            }

        }

        text_volume.setText(getString(R.string.counter_send_volume_value, result));
    }

    /**
     * Проверка поверки на "просроченность"
     */
    private boolean isExpired(String sPov) {
        Date pov;
        try {
            // An unparsable or null date is caught and treated as not expired, so a counter
            // without a date never disables the button.
            pov = dateFormat.parse(sPov);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // A date counts as expired from its midnight onward, because the parsed value is the start
        // of that day.
        return System.currentTimeMillis() >= pov.getTime();
    }

    /**
     * Проверка поверки на скорое "истечение"
     */
    private boolean isExpiringSoon(String sPov) {
        Date pov;
        try {
            pov = dateFormat.parse(sPov);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // 7776000000 ms is 90 × 24 × 3600 × 1000, which is 90 days. A past date gives a negative
        // difference and also passes, so every expired date is also expiring soon, and
        // onItemSelected relies on this by nesting the checks.
        return pov.getTime() - System.currentTimeMillis() <= 7776000000L;
    }

    /**
     * The serial number is held only in a field and is used by showCounterItems to preselect the
     * matching counter.
     */
    public static CounterSendFragment newInstance(String sn) {
        CounterSendFragment cv = new CounterSendFragment();
        cv.setSerialNumber(sn);
        return cv;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_counter_send, container, false);
        ButterKnife.bind(this, view);

        initViews();

        // All three account views open the same account dialog over the presenter's managements.
        // The chosen device serial goes back to selectAccount, and cancelling does nothing.
        final View.OnClickListener accountClickListener = v -> {
            switch (v.getId()) {
                case R.id.main_address:
                case R.id.main_account:
                case R.id.main_change_account: {
                    AccountListDialog.create(activity, presenter.getManagements())
                            .setListener(new AccountListDialog.AccountSelectListener() {
                                @Override
                                public void onAccountSelected(String deviceSn) {
                                    presenter.selectAccount(deviceSn);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                }
                default:
                    break;
            }
        };

        text_address.setOnClickListener(accountClickListener);
        text_account.setOnClickListener(accountClickListener);
        change_account.setOnClickListener(accountClickListener);

        text_account.setVisibility(View.VISIBLE);

        // Called last, after views and listeners are ready, because the presenter's callbacks
        // write straight into these views.
        presenter.loadData();

        return view;
    }

    @Override
    public void showProgress() {
        // The progress callback closes this screen by popping the back stack rather than showing
        // an indicator.
        getFragmentManager().popBackStack();
    }

    @Override
    public void showBalance(float temperature) {

    }

    @Override
    public void showDeliveryDetails(User user) {
        presenter.updateUser(user);
    }

    @Override
    public void showKvitRefuseMessage(String kvitAmount, String currentDeviceSn) {
        // The banner appears once per device serial, and it is marked as shown before the dialog
        // opens so that repeated callbacks return early. Agreeing requests delivery type 1.
        if (presenter.isBannerShown(currentDeviceSn))
            return;

        presenter.setBannerShown(true, currentDeviceSn);

        BannerKvitDialog.create(activity, kvitAmount)
                .setListener(new BannerKvitDialog.BannerKvitListener() {
                    @Override
                    public void onDisagree() {
                    }

                    @Override
                    public void onAgree() {
                        presenter.updateDeliveryType(1);
                    }
                });
    }


    @Override
    public void showCounterItems(List<Counter> counters) {
        // Labels take the form "name (№ sn)". If several counters match serialNumber, the last one
        // wins. Fields are first filled from counter 0, so the list must hold at least one entry.
        this.counters = counters;
        List<String> snCounters = new ArrayList<>();

        int selected = -1;
        for (int i = 0; i < counters.size(); i++) {
            Counter counter = counters.get(i);
            snCounters.add(counter.getName() + " (№ " + counter.getSn() + ")");
            if (counter.getSn().equals(serialNumber)) selected = i;
        }
        ArrayAdapter<String> adapter = createStringSpinnerAdapter(activity, snCounters, R.layout.item_spinner);

        spinner_counter.setAdapter(adapter);
        spinner_counter.setSelection(0);

        lastValue = counters.get(0).getLastVal();
        // "%.0f" rounds to a whole number here, for example 120.6 becomes "121", whereas
        // onItemSelected shows String.valueOf, giving "120.6".
        text_value_reported.setText(String.format(Locale.getDefault(), "%.0f", lastValue));
        text_date_pov.setText(counters.get(0).getDatePov());
        edittext_value.setHint(String.format(Locale.getDefault(), "%.0f", lastValue));


        // Changing the selection fires the binding's spinner listener, which runs onItemSelected
        // and redoes the fields and the expiry warning for the preselected counter.
        if (selected != -1) spinner_counter.setSelection(selected);
    }

    @Override
    public void showDeliveryAddress(String address, String account) {
        text_address.setText(address);
        text_account.setText(account);
        text_address.setVisibility(View.VISIBLE);
    }

    @Override
    public void setChecked(boolean checked) {
        // Reloads when the connection returns and otherwise shows a no-network message.
        if (checked) {
            presenter.loadData();
        } else {
            showMessage("Нет соединения с сетью");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity is cached before injection because dialogs, adapters and hideKeyboard use
        // it later.
        this.activity = getActivity();

        getComponent().inject(this);
        // The presenter is attached here, before onCreateView calls loadData, so its callbacks
        // find a view.
        presenter.attachView(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void showEmptyState() {
        showMessage(getString(R.string.counter_receive_add_success));
        hideKeyboard(activity);
    }

    @Override
    public void refreshCounters() {
        hideProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Paired with attachView in onCreate.
        presenter.detachView();
    }

    public void onClick(View v) {
        String sValue = edittext_value.getText().toString();

        // Checks run in order: empty input, then the lower bound, then the placeholder counter.
        // With lastValue 120, "119" is rejected and "120" is accepted. The raw string is sent, not
        // the parsed number.
        if (TextUtils.isEmpty(sValue)) {
            showMessage("Введите сначала целую часть");
            return;
        }

        double value = Double.parseDouble(sValue);
        if (lastValue > value) {
            showMessage("Текущие показания должны быть больше последних принятых");
            return;
        }

        Counter counter = counters.get(spinner_counter.getSelectedItemPosition());
        // The entry with this name stands for an empty counter list and cannot receive a reading.
        if (counter.getName().equals("Нет счётчиков")) {
            showMessage("Не выбран счётчик");
            return;
        }

        presenter.sendReadout(counter, sValue);
    }

    public void onItemSelected(View v) {
        // Reads the spinner position rather than the passed view. The new lastValue takes effect
        // for validation at once, but the volume text waits for the next edit.
        lastValue = counters.get(spinner_counter.getSelectedItemPosition()).getLastVal();
        edittext_value.setHint(String.valueOf(lastValue));
        text_value_reported.setText(String.valueOf(lastValue));

        String sPov = counters.get(spinner_counter.getSelectedItemPosition()).getDatePov();
        // A null date shows as empty; isExpiringSoon(null) returns false, so the warning is
        // hidden.
        text_date_pov.setText(sPov != null ? sPov : "");

        // A previously selected expired counter must not keep the button disabled
        button_send_reported.setEnabled(true);
        button_send_reported.setAlpha(1f);

        if (isExpiringSoon(sPov)) {
            text_warning.setVisibility(View.VISIBLE);
            text_warning.setText(R.string.counter_send_text_warning);
            ((TextView) spinner_counter.getSelectedView().findViewById(R.id.item_spinner_text_content)).setTextColor(colorRed);
            if (isExpired(sPov)) {
                text_warning.setText(R.string.counter_send_text_warning_end);
                button_send_reported.setEnabled(false);
                button_send_reported.setAlpha(0.5f);
            }
        } else {
            text_warning.setVisibility(View.GONE);
            ((TextView) spinner_counter.getSelectedView().findViewById(R.id.item_spinner_text_content)).setTextColor(colorCyan);
        }
    }

    void onTextChanged(CharSequence c) {
        // A leading '.' clears the field and shows a toast. The clearing re-enters this method
        // through the text watcher with empty text.
        if (edittext_value.getText().length() > 0 && edittext_value.getText().charAt(0) == '.') {
            edittext_value.setText("");
            Toast.makeText(activity, "Введите показания счётчика", Toast.LENGTH_SHORT).show();
        }
        updateVolume(c);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Registered only while resumed, and cleared in onPause before super, so connectivity
        // callbacks never reach a paused fragment.
        NovatekApplication.setConnectivityListener(this);
    }

    @Override
    public void onPause() {
        NovatekApplication.setConnectivityListener(null);
        super.onPause();
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
