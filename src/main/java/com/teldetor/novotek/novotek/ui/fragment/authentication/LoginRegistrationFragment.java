/*
 * Registration screen that collects account, surname, the password twice, email and phone, packs
 * them into a User and passes it to RegistrationPresenter.register together with the policy
 * checkbox state. onCreate injects the presenter, attaches this fragment as its view and loads the
 * normal and error colors and drawables. onCreateView binds the views and sets up the phone field
 * and policy listeners. The presenter reports back through setFieldError, setPolicyError, openUrl
 * and openMainFragment, the last of which replaces this screen with MainFragment. onDestroy
 * detaches the presenter.
 */
package com.teldetor.novotek.novotek.ui.fragment.authentication;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.presenter.auth.RegistrationPresenter;
import com.teldetor.novotek.novotek.view.settings.SettingsDetailView;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.ui.customView.MaskedEdit.MaskedEditText;
import com.teldetor.novotek.novotek.ui.fragment.main.MainFragment;
import com.teldetor.novotek.novotek.utils.ThemeUtils;

public class LoginRegistrationFragment extends BaseFragment implements SettingsDetailView {

    // Declarations------------------------------------------------
    RegistrationPresenter presenter;
    Activity activity;
    /**
     * Loaded in onCreate; backgroundCheckBox and backgroundCheckBoxError serve only as the policy
     * checkbox's right-hand drawable.
     */
    private Drawable backgroundEditText, backgroundError, backgroundCheckBox, backgroundCheckBoxError;
    private int colorEditText, colorError, colorPrimaryText;
    EditText editText_personal_account;
    EditText editText_surname;
    EditText editText_password_repeat;
    EditText editText_password;
    EditText editText_email;
    /**
     * Its text is reduced to digits in onButtonClick before it goes into the User.
     */
    MaskedEditText editText_phone;
    CheckBox checkBox_remember_account;
    CheckBox checkBox_remember_password;
    CheckBox checkBox_policy;
    TextView textView_policy;
    CheckBox checkBox_show_password;
    Button button_send;

    // Initialize------------------------------------------------
    public LoginRegistrationFragment() {
        // Required empty public constructor
    }


    // View------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_login_registration, container, false);
        // Must come before initViews, which dereferences editText_phone, textView_policy and
        // checkBox_policy.
        ButterKnife.bind(this, view);

        initViews();

        return view;
    }


    private void initViews() {
        showHomeButton();
        setToolbarTitle(activity, "Регистрация");

        // PhoneEditText Styles
        editText_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        // On the Done action the keyboard is hidden and true is returned to consume the action;
        // any other action returns false and gets the default handling.
        editText_phone.setOnEditorActionListener((textView, id, keyEvent) -> {
            if (id == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                return true;
            }
            return false;
        });

        // user policy link
        textView_policy.setOnClickListener(v -> presenter.loadPolicy());

        // policy checkBox
        checkBox_policy.setOnCheckedChangeListener((buttonView, isChecked) -> setPolicyError(false));
    }


    @Override
    public void setFieldError(int field, boolean state) {
        EditText editText;
        switch (field) {
            // Only indices 0 to 3 map to fields (account, surname, password, repeated password);
            // email and phone have no index, and any other value returns with nothing changed.
            default: return;
            case 0: editText = editText_personal_account; break;
            case 1: editText = editText_surname; break;
            case 2: editText = editText_password; break;
            case 3: editText = editText_password_repeat; break;
        }
        if (state) {
            editText.setHintTextColor(colorError);
            editText.setBackground(backgroundError);
        } else {
            editText.setHintTextColor(colorEditText);
            editText.setBackground(backgroundEditText);
        }
    }


    /**
     * Unlike the login screen, the error drawable is placed as the right compound drawable. Both
     * drawables must be loaded in onCreate before this method runs.
     */
    @Override
    public void setPolicyError(boolean state) {
        if (state) {
            checkBox_policy.setTextColor(colorError);
            checkBox_policy.setCompoundDrawablesWithIntrinsicBounds(null, null, backgroundCheckBoxError, null);
        } else {
            checkBox_policy.setTextColor(colorPrimaryText);
            checkBox_policy.setCompoundDrawablesWithIntrinsicBounds(null, null, backgroundCheckBox, null);
        }
    }


    // ViewLifecycle----------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateView, so the presenter and the looks used by the error methods exist
        // before any view is bound.
        activity = getActivity();

        // Injection must come before attachView, which dereferences presenter.
        getComponent().inject(this);
        presenter.attachView(this);

        // Colors
        colorEditText = ContextCompat.getColor(requireContext(), R.color.color_edit_text);
        colorError = ContextCompat.getColor(requireContext(), R.color.colorRed);
        backgroundEditText = ContextCompat.getDrawable(requireContext(), R.drawable.background_edit_text);
        backgroundError = ContextCompat.getDrawable(requireContext(), R.drawable.shape_rectangle_hollow_red);
        backgroundCheckBox = ContextCompat.getDrawable(requireContext(), R.drawable.button_check_box_square);
        backgroundCheckBoxError = ContextCompat.getDrawable(requireContext(), R.drawable.button_check_box_square_error);
        // Theme-resolved, so a cleared policy error restores the theme's primary text color.
        colorPrimaryText = ThemeUtils.resolveThemeAttribute(requireContext(), android.R.attr.textColorPrimary);

        super.onCreate(savedInstanceState);
    }


    // OnClick
    public void onButtonClick() {
        // Takes a snapshot of every field at click time; nothing is checked here, and empty fields
        // are sent as empty strings.
        User user = new User();
        user.setLogin(String.valueOf(editText_personal_account.getText()));
        user.setSurname(String.valueOf(editText_surname.getText()));
        user.setPassword(String.valueOf(editText_password.getText()));
        user.setPassword_repeat(String.valueOf(editText_password_repeat.getText()));
        user.setEmail(String.valueOf(editText_email.getText()));
        // Every run of non-digits is removed; for example "+7 (912) 345-67-89" becomes
        // "79123456789".
        String phone = String.valueOf(editText_phone.getText()).replaceAll("\\D+","");
        // One digit or fewer counts as no phone: "+7 (" reduces to "7", length 1, so an empty
        // string is sent instead.
        if (phone.length() > 1) {
            user.setPhone(phone);
        } else {
            user.setPhone("");
        }
        user.setFlageRememberLogin(checkBox_remember_account.isChecked());
        user.setFlagRememberPassword(checkBox_remember_password.isChecked());
        // The policy state goes as a separate argument, not on the User.
        presenter.register(user, checkBox_policy.isChecked());
    }

    /**
     * Both password fields switch together, so the repeat always shows the same way as the first;
     * each caret is then moved to the end of its text.
     */
    public void changedPasswordVisibility(CompoundButton checkBox, boolean isChecked) {
        int inputType = !isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        editText_password.setInputType(inputType);
        editText_password_repeat.setInputType(inputType);
        editText_password.setSelection(editText_password.length());
        editText_password_repeat.setSelection(editText_password_repeat.length());
    }

    @Override
    public void openUrl(String url) {
        // With no activity handling ACTION_VIEW for this URL, startActivity throws
        // ActivityNotFoundException.
        Uri webPage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webPage);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        presenter.detachView();
    }

    @Override
    public void openMainFragment() {
        // Unlike the login screen's hand-off, MainFragment gets no arguments here, so
        // bundle_flag_authentication is absent; the back stack entry lets back return to
        // registration.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_content_frame, new MainFragment(), "tag_main_fragment");
        fragmentTransaction.setTransition(4099);
        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.commit();
    }

}
