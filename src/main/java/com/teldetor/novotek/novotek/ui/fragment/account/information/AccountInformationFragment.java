/*
 * Displays the owner's account data and sends edits back through an AccountPresenter, acting as
 * its ProfileView. On creation it gets the presenter injected, attaches itself, and loads the
 * colours, backgrounds and font it needs. onCreateView inflates and binds the layout, then asks
 * the presenter to fetch the account, and showUser fills the fields. The send button builds an
 * Account from the form and hands it to validateAccount, and the presenter answers through
 * setFieldError, refreshData and the dialog methods. While resumed, the fragment is the
 * application's connectivity listener, so a restored connection fetches the account again.
 */
package com.teldetor.novotek.novotek.ui.fragment.account.information;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.listener.CheckedListener;
import com.teldetor.novotek.novotek.presenter.account.AccountPresenter;
import com.teldetor.novotek.novotek.ui.view.user.profile.ProfileView;
import com.teldetor.novotek.novotek.mvp.model.Account;
import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.ui.customView.MaskedEdit.MaskedEditText;

/**
 * Shows the owner's account data (e-mail, phone, notification settings) and lets the user change it.
 */
public class AccountInformationFragment extends BaseFragment implements ProfileView, CheckedListener {

    /**
     * View fields are package-private because the binding class in this package assigns them. They
     * stay null until onCreateView binds the layout.
     */
    EditText editText_password;
    EditText editText_password_repeat;
    EditText editText_email;
    MaskedEditText editText_phone;
    EditText editText_account;
    EditText editText_lastName;
    EditText editText_address;
    CheckBox checkBox_inform;
    Button button_send;
    CheckBox checkBox_news;
    CheckBox checkBox_check;
    CheckBox checkBox_show_password;
    CheckBox checkBox_show_repeat_password;
    TextView email_verified_info;
    Button email_verified_button;
    TextView textView_password_change;

    Activity activity;
    /**
     * Injected in onCreate before attachView, so it is set before any presenter call made in this
     * class.
     */
    AccountPresenter presenter;

    /**
     * Hint colours and backgrounds that setFieldError swaps between. They are resolved once in
     * onCreate and reused for every highlight or reset.
     */
    private int defaultHintColor;
    private int highlightHintColor;

    private Drawable defaultBackground;
    private Drawable highlightBackground;
    /**
     * Reapplied after each password visibility toggle.
     */
    private Typeface passwordTypeface;

    /**
     * Create Account object from inputs from TextFields
     * @return Account Object
     */
    private Account createAccountFromForm() {
        Account account = new Account();
        account.setPassword(String.valueOf(editText_password.getText()));
        account.setConfirmPassword(String.valueOf(editText_password_repeat.getText()));
        account.setEmail(String.valueOf(editText_email.getText()));
        // Strips every non-digit, so "+7 (999) 123-45-67" becomes "79991234567". A result of one
        // digit or none, such as "7" from "+7 (", is sent as an empty phone.
        String phone = String.valueOf(editText_phone.getText()).replaceAll("\\D+","");
        if (phone.length() > 1) {
            account.setMobilePhone(phone);
        } else {
            account.setMobilePhone("");
        }
        // Check boxes are sent as 1 when checked and 0 otherwise, the same encoding showUser reads
        // back.
        account.setInform(checkBox_inform.isChecked() ? 1 : 0);
        account.setSendNews(checkBox_news.isChecked() ? 1 : 0);
        account.setSendCheck(checkBox_check.isChecked() ? 1 : 0);

        return account;
    }

    /**
     * Hides keyboard if it is open
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Only a focused view supplies a window token to hide the keyboard from; with no focus,
        // nothing happens.
        View view = requireActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Enables back button and changes title of Toolbar of Activity
     */
    private void initViews() {
        showHomeButton();
        setToolbarTitle(activity, "Данные о владельце");

        // Initiation of Phone Text Field
        editText_phone.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Find Views by Binding via ButterKnife Library
        View view = inflater.inflate(R.layout.fragment_account_information, container, false);
        // Binding must come before initViews and the fetch, because initViews touches the phone
        // field and showUser writes into the other views.
        ButterKnife.bind(this, view);
        initViews();
        // Load the account data into the fields
        presenter.fetchAccount();
        return view;
    }

    /**
     * Highlights or resets a field.
     * @param id - field id: 1 phone, 2 password, 3 repeated password
     * @param error - true to highlight the field
     */
    @Override
    public void setFieldError(int id, boolean error) {
        // Ids other than 1, 2 or 3 leave editText null, and the method returns without changing
        // any field.
        EditText editText = null;
        switch (id) {
            case 1:
                editText = editText_phone;
                break;
            case 2:
                editText = editText_password;
                break;
            case 3:
                editText = editText_password_repeat;
                break;
        }
        if (editText == null)
            return;

        if (error) {
            editText.setHintTextColor(highlightHintColor);
            editText.setBackground(highlightBackground);
        } else {
            editText.setHintTextColor(defaultHintColor);
            editText.setBackground(defaultBackground);
        }
    }

    /**
     * Called when the network connection state changes.
     * @param connected - boolean value true or false
     */
    @Override
    public void setChecked(boolean connected) {

        if(connected){
            // Load the account data into the fields
            presenter.fetchAccount();
        }
        else {
            // A lost connection only shows a message; the fields keep whatever they contain.
            showError("Нет соединения с сетью");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = getActivity();
        // Injection must precede attachView. requireContext is usable here because a fragment is
        // attached before onCreate runs.
        getComponent().inject(this);
        // Paired with detachView() in onDestroy().
        presenter.attachView(this);
        // Standard Hint color of TextFields
        defaultHintColor = ContextCompat.getColor(requireContext(), R.color.color_edit_text);
        highlightHintColor = ContextCompat.getColor(requireContext(), R.color.colorRed);
        // Standard background of TextFields
        defaultBackground = ContextCompat.getDrawable(requireContext(), R.drawable.background_edit_text);
        // Background of fields with an error
        highlightBackground = ContextCompat.getDrawable(requireContext(), R.drawable.shape_rectangle_hollow_red);
        // passwordTypeface
        passwordTypeface = ResourcesCompat.getFont(requireContext(), R.font.lato_regular);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showUser(User user) {

        if (user.getLogin() != null)
            editText_account.setText(user.getLogin());
        if (user.getSurname() != null)
            editText_lastName.setText(user.getSurname());
        if (user.getAddress() != null)
            editText_address.setText(user.getAddress());

        String email = user.getEmail();
        // Only the value 1 counts as confirmed.
        boolean emailConfirmed = user.emailConfirmed() == 1;
        setEmailVerified(email, emailConfirmed);

        if (user.getPhone() != null) {
            String phone = user.getPhone();
            if (phone.length() > 0) {
                // Drops a leading 8 or 7, so "89991234567" becomes "9991234567". With a leading
                // '+' two characters go, so "+79991234567" also becomes "9991234567". A lone "+"
                // is left as is.
                if (phone.charAt(0) == '8' || phone.charAt(0) == '7') {
                    phone = phone.substring(1);
                } else if (phone.charAt(0) == '+' && phone.length() > 1) {
                    phone = phone.substring(2);
                }
                // A single remaining character is padded with five spaces before it is set into
                // the masked field.
                if (phone.length() == 1) {
                    phone += "     ";
                }
                editText_phone.setText(phone);
            }
        }


        // Each flag is checked only when its stored value is exactly 1.
        checkBox_inform.setChecked(user.getInform() == 1);
        checkBox_news.setChecked(user.getSendNews() == 1);
        checkBox_check.setChecked(user.getSendCheck() == 1);

    }

    public void changedPasswordRepeatVisibility(CompoundButton buttonView, boolean isChecked) {
        // Switches between visible and hidden text. The cursor is then moved to the end and
        // passwordTypeface reapplied, so both modes keep the caret position and the same font.
        editText_password_repeat.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText_password_repeat.setSelection(editText_password_repeat.length());
        editText_password_repeat.setTypeface(passwordTypeface);
    }

    public void changedPasswordVisibility(CompoundButton buttonView, boolean isChecked) {
        // Same toggle as changedPasswordRepeatVisibility, applied to the main password field.
        editText_password.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText_password.setSelection(editText_password.length());
        editText_password.setTypeface(passwordTypeface);
    }

    @Override
    public void refreshData() {
        // Returns to the previous screen by popping the top back-stack entry.
        getFragmentManager().popBackStack();
    }

    @Override
    public void showConfirmEmailDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireContext());
        builder.setMessage(R.string.text_confirm_email_explanation);
        // Save rebuilds the Account from the form as it is now and validates it again. There is no
        // negative button, so dismissing the dialog sends nothing.
        builder.setPositiveButton(R.string.text_button_save, (dialog, which) -> presenter.validateAccount(createAccountFromForm()));
        builder.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the attachment made in onCreate.
        presenter.detachView();
    }

    /**
     * Click listener of the send button, bound in AccountInformationFragment_ViewBinding.
     */
    public void onButtonClick() {
        // Validates the form as it stands at the click. The keyboard is hidden afterwards whatever
        // the result.
        presenter.validateAccount(createAccountFromForm());
        hideKeyboard();
    }

    /**
     * Click listener of the button that sends the e-mail confirmation, bound in AccountInformationFragment_ViewBinding.
     */
    public void onSendEmailClick() {
        // Sends the e-mail text as typed, even if it differs from the address showUser loaded.
        presenter.confirmEmail(editText_email.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and cleared in onPause, so this fragment is the connectivity listener
        // only while it is resumed.
        NovatekApplication.setConnectivityListener(this);
    }

    @Override
    public void onPause() {
        NovatekApplication.setConnectivityListener(null);
        super.onPause();
    }

    /**
     * Shows the e-mail verification dialog; its close button dismisses it and calls showProgress().
     */
    @Override
    public void showEmailVerificationDialog() {
        // Inflated without a parent because the dialog supplies the container through setView.
        View view = getLayoutInflater().inflate(R.layout.dialog_email_verification, null);

        Dialog dialog = new AlertDialog.Builder(requireContext())
                .setView(view)
                .show();

        view.findViewById(R.id.close).setOnClickListener(v -> {
            dialog.dismiss();
            showProgress();
        });
    }

    private void setEmailVerified(String email, boolean isVerified) {
        // The confirmation button depends only on isVerified. The e-mail field and status text
        // change only when an e-mail is present, so a null e-mail leaves them as they were.
        email_verified_button.setVisibility(isVerified ? View.GONE : View.VISIBLE);
        if(email != null) {
            editText_email.setText(email);
            email_verified_info.setVisibility(View.VISIBLE);
            int stringId = isVerified ? R.string.user_info_email_verified : R.string.user_info_email_not_verified;
            int colorResId = isVerified ? R.color.colorGreen : R.color.colorRed;
            int color = ContextCompat.getColor(requireContext(), colorResId);
            email_verified_info.setTextColor(color);
            email_verified_info.setText(stringId);
        }
    }
}
