/*
 * Collects a payment amount, a service type and an optional receipt email, then hands a valid Pay
 * to SelectPaymentTypeFragment. CardsPresenter is attached in onCreate and drives the screen:
 * setupViews asks it to load data, and it answers through the PaymentErrorView callbacks that fill
 * in the address, account, amount due and email. Taps on the address or account open an account
 * list whose choice goes back to the presenter, and each spinner change sends the chosen service
 * id to it. onCardPay validates the form through buildPayment before opening the next screen.
 */
package com.teldetor.novotek.novotek.ui.fragment.pay;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.wallet.Wallet;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.mvp.model.Pay;
import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.mvp.model.app.SpinnerItem;
import com.teldetor.novotek.novotek.presentation.payment.CardsPresenter;
import com.teldetor.novotek.novotek.ui.mvp.payment.PaymentErrorView;
import com.teldetor.novotek.novotek.ui.customView.DecimalDigitsInputFilter;
import com.teldetor.novotek.novotek.ui.fragment.main.AccountListDialog;
import com.teldetor.novotek.novotek.ui.fragment.main.BannerKvitDialog;

import java.util.ArrayList;
import java.util.List;

public class PayMainFragment extends BaseFragment implements PaymentErrorView {

    Activity activity;
    CardsPresenter cardsPresenter;

    TextView text_address;

    TextView text_account;

    ImageView change_account;

    TextView text_sum;

    EditText edittext_value_sum;

    TextView text_type;

    Spinner spinner_type;

    EditText edittext_email;

    /**
     * This is a CheckBox despite its name. Its checked state decides whether the email field is
     * editable and whether the email is validated.
     */
    CheckBox text_email;

    int colorRed;
    int colorGreen;

    /**
     * Must run after the views are bound, which is why onCreateView calls it after
     * ButterKnife.bind.
     */
    private void setupViews() {
        showHomeButton();
        setToolbarTitle(activity, "Оплатить");
        edittext_value_sum.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(10, 2)});
        // The sum starts at "0", so pressing pay without changing it fails with the amount error
        // until showAmountDue or the user replaces it.
        edittext_value_sum.setText("0");

        text_email.setChecked(false);
        text_email.setOnClickListener(view -> updateEmailField());
        List<SpinnerItem> list = new ArrayList<>();

        // Ids start at 1 and follow array order, so three entries get ids 1, 2 and 3.
        // buildPayment's position + 1 relies on this to match the selected item's id.
        int number = 1;
        String[] arraySpinner = getResources().getStringArray(R.array.list_service_pay);
        for (String s : arraySpinner) {
            SpinnerItem item = new SpinnerItem();
            item.setName(s);
            item.setId(number++);
            list.add(item);
        }
        ArrayAdapter<SpinnerItem> adapter = createItemSpinnerAdapter(activity, list, R.layout.item_spinner);
        spinner_type.setAdapter(adapter);
        spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SpinnerItem item = (SpinnerItem) parent.getItemAtPosition(position);
                cardsPresenter.selectServiceType(item.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner_type.setSelection(0);

        // The checkbox was just unchecked, so this call leaves the email field disabled and empty.
        cardsPresenter.loadData(true);
        updateEmailField();
    }

    private Pay buildPayment() {
        Pay payment = new Pay();

        String value_summStr = String.valueOf(edittext_value_sum.getText());
        String emailStr = String.valueOf(edittext_email.getText());

        // Checks run in order. The email is checked only when the box is ticked, then the amount
        // is checked, and the first failure shows its message and returns null. For example, a sum
        // of "0.00" parses to 0 and fails the amount check.
        if(text_email.isChecked() && !isValidEmail(emailStr)) {
            showError("Введите верный адрес электронной почты");
        } else if(value_summStr == null || value_summStr.isEmpty() || Double.valueOf(value_summStr) == 0) {
            showError("Введите сумму оплаты");
        } else {
            payment.setSum(Double.parseDouble(value_summStr));
            payment.setType(spinner_type.getSelectedItemPosition() + 1);
            payment.setEmail(emailStr);

            return payment;
        }

        return null;
    }

    /**
     * When checked, the field is enabled and the presenter is asked for the saved email, which
     * arrives through showEmail. When unchecked, the field is disabled and cleared, so
     * buildPayment then stores an empty email.
     */
    private void updateEmailField() {
        if (text_email.isChecked()) {
            edittext_email.setEnabled(true);
            cardsPresenter.loadEmail();
        } else {
            edittext_email.setEnabled(false);
            edittext_email.setText(null);
        }
    }

    private Boolean isValidEmail(String email) {
        // Empty or null input returns false before the pattern is tried.
        if(TextUtils.isEmpty(email)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_pay_main, container, false);
        ButterKnife.bind(this, rootView);
        setupViews();

        // All three views share one listener that opens the account dialog.
        text_address.setOnClickListener(accountClickListener);
        change_account.setOnClickListener(accountClickListener);
        text_account.setOnClickListener(accountClickListener);

        text_account.setVisibility(View.VISIBLE);

        return rootView;
    }

    @Override
    public void showBalance(float amount) {
    }

    @Override
    public void showDeliveryDetails(User user) {
        cardsPresenter.setUser(user);
    }

    @Override
    public void showKvitRefuseMessage(String banner, String simpleBanner) {
        // Each simpleBanner is shown at most once, as tracked by the presenter. It is marked shown
        // before the dialog opens, so a repeat call with the same value returns here. Only onAgree
        // reaches the presenter.
        if(cardsPresenter.isBannerShown(simpleBanner)) return;

        cardsPresenter.setBannerShown(true, simpleBanner);

        BannerKvitDialog.create(activity, banner)
                .setListener(new BannerKvitDialog.BannerKvitListener() {
                    @Override
                    public void onDisagree() {
                    }

                    @Override
                    public void onAgree() {
                        cardsPresenter.onBannerConfirm(1);
                    }
                });
    }

    @Override
    public void showDeliveryAddress(String address, String account) {
        text_address.setText(address);
        text_account.setText(account);
        text_address.setVisibility(View.VISIBLE);

        // After the address changes, the current spinner item's id is sent again. The item is null
        // when the spinner has no entries.
        SpinnerItem item = (SpinnerItem) spinner_type.getSelectedItem();
        if(item != null) {
            cardsPresenter.selectServiceType(item.getId());
        }
    }

    private AccountListDialog.AccountSelectListener accountListener = new AccountListDialog.AccountSelectListener() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onAccountSelected(String number) {
            cardsPresenter.selectAccount(number);
        }
    };

    private View.OnClickListener accountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Any other view id does nothing.
            switch (view.getId()) {
                case R.id.main_address:
                case R.id.main_account:
                case R.id.main_change_account:
                    AccountListDialog.create(activity, cardsPresenter.getAccounts())
                            .setListener(accountListener);
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // activity must be stored before setupViews uses it. Injection must happen before
        // attachView fills in the view for cardsPresenter.
        activity = getActivity();
        getComponent().inject(this);
        cardsPresenter.attachView(this);
        Wallet.WalletOptions.Builder optionsBuilder = new Wallet.WalletOptions.Builder();
        optionsBuilder.setEnvironment(3);
        Wallet.getPaymentsClient(activity, optionsBuilder.build());

        super.onCreate(savedInstanceState);
    }


    @Override
    public void showEmail(String email) {
        edittext_email.setText(email);
    }

    @Override
    public void showAmountDue(String amount) {
        edittext_value_sum.setText(amount);
    }


    void onTextChanged(CharSequence s) {
        // Empties a sum that begins with '.'; for example, ".5" is cleared and the user is asked
        // to enter the whole part first.
        if (edittext_value_sum.getText().length() > 0 && edittext_value_sum.getText().charAt(0)=='.')
        {
            edittext_value_sum.setText("");
            showError("Ведите целую часть суммы");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in onCreate.
        cardsPresenter.detachView();
    }

    public void onCardPay(View view) {
        Pay pay = buildPayment();
        // A null result means buildPayment has already shown its error, so nothing else happens.
        if(pay == null) return;

        // Replaces the main content frame and adds a back stack entry, so going back returns to
        // this form.
        androidx.fragment.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.main_content_frame, SelectPaymentTypeFragment.newInstance(buildPayment()), "tag_pay_select_payment");
        // 4099: fade transition
        ft.setTransition(4099);
        ft.addToBackStack((String) null);
        ft.commit();
    }
}
