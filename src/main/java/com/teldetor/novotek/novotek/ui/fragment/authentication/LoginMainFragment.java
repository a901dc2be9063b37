/*
 * Login screen that reads a login and password, passes them to LoginPresenter and answers the
 * presenter's callbacks through the SettingsView methods. onCreate injects the presenters,
 * attaches this fragment as the presenter's view and loads the normal and error colors and
 * drawables. onCreateView then inflates the layout, binds the views and asks the presenter to
 * restore saved credentials, which come back through fillCredentials. The binding class routes
 * clicks into onClick, which starts a login, opens the registration screen or shows the password
 * repair popup. hideProgress swaps the content frame to MainFragment, and onDestroy detaches the
 * presenter.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Optional;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.presenter.auth.AccountLookupPresenter;
import com.teldetor.novotek.novotek.presenter.auth.LoginPresenter;
import com.teldetor.novotek.novotek.presenter.auth.SmsPasswordResetPresenter;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.ui.fragment.main.MainFragment;
import com.teldetor.novotek.novotek.utils.ThemeUtils;
import com.teldetor.novotek.novotek.view.settings.SettingsView;

public class LoginMainFragment extends BaseFragment implements SettingsView {

    // Declarations------------------------------------------------

    LoginPresenter presenter;
    /**
     * Both are handed unchanged to LoginRepairDialog when the forgot-password text is clicked;
     * this fragment calls nothing on them itself.
     */
    AccountLookupPresenter repairPresenter;
    SmsPasswordResetPresenter repairRouter;
    Activity activity;
    /**
     * Normal and error looks for the inputs, loaded once in onCreate and swapped by setFieldError
     * and setPolicyError.
     */
    private Drawable backgroundEditText, backgroundError;
    private int colorEditText, colorError, colorPrimaryText;
    /**
     * View fields are package-private because LoginMainFragment_ViewBinding, in the same package,
     * assigns them directly.
     */
    EditText editText_login;
    EditText editText_password;
    TextView text_forgot_password;
    CheckBox checkBox_show_password;
    CheckBox checkBox_remember_password;
    Button button_enter;
    Button button_registration;
    CheckBox checkBox_policy;
    TextView textView_policy;


    // Initialize------------------------------------------------

    public LoginMainFragment() {
        // Required empty public constructor
    }


    // View------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_login_main, container, false);
        // Binding must come before initViews, which sets listeners on textView_policy and
        // checkBox_policy and would find them null otherwise.
        ButterKnife.bind(this, view);

        initViews();

        return view;
    }


    private void initViews() {
        showHomeButton();
        setToolbarTitle(activity, "Авторизация");

        // set restored credentials
        presenter.restoreCredentials();

        // user policy link
        textView_policy.setOnClickListener(v -> presenter.fetchProfile());

        // policy checkBox
        checkBox_policy.setOnCheckedChangeListener((buttonView, isChecked) -> setPolicyError(false));
    }


    @Override
    public void setFieldError(int field, boolean state) {
        EditText editText;
        // Field indices: 0 is the login field, 1 the password field; any other value returns
        // without changing anything.
        switch (field) {
            default: return;
            case 0: editText = editText_login; break;
            case 1: editText = editText_password; break;
        }
        // This uses the colors and drawables loaded in onCreate. If it runs before they are loaded, it
        // gets a zero color and null backgrounds.
        if (state) {
            editText.setHintTextColor(colorError);
            editText.setBackground(backgroundError);
        } else {
            editText.setHintTextColor(colorEditText);
            editText.setBackground(backgroundEditText);
        }
    }


    @Override
    public void setPolicyError(boolean state) {
        // The listener set in initViews calls this with false whenever the policy box is toggled,
        // so the error look clears as soon as the user touches it.
        if (state) {
            checkBox_policy.setTextColor(colorError);
            checkBox_policy.setButtonDrawable(R.drawable.button_check_box_square_error);
        } else {
            checkBox_policy.setTextColor(colorPrimaryText);
            checkBox_policy.setButtonDrawable(R.drawable.button_check_box_square);
        }
    }


    @Override
    public void hideProgress() {
        // Rather than hiding a progress indicator, this replaces main_content_frame with a new
        // MainFragment whose arguments carry bundle_flag_authentication = true.
        Fragment fragment = new MainFragment();
        // put flag with an information about authentication
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_flag_authentication", true);
        fragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_content_frame, fragment, "tag_main_fragment");
        fragmentTransaction.setTransition(4099);
        // The back stack entry lets the back button return to this login screen.
        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.commit();
    }


    @Override
    public void fillCredentials(User user) {
        editText_login.setText(user.getLogin());
        editText_password.setText(user.getPassword());
        // Filled credentials come with the remember box checked, so a login started without
        // touching it sends flagRememberPassword = true again.
        checkBox_remember_password.setChecked(true);
    }


    // ViewLifecycle----------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateView, so the activity, presenter and looks are ready when the views
        // are bound and initViews runs.
        activity = getActivity();

        // presenter, repairPresenter and repairRouter have no other assignment in this class, so
        // inject must run before attachView dereferences presenter.
        getComponent().inject(this);
        presenter.attachView(this);

        // Colors
        colorEditText = ContextCompat.getColor(requireContext(), R.color.color_edit_text);
        colorError = ContextCompat.getColor(requireContext(), R.color.colorRed);
        backgroundEditText = ContextCompat.getDrawable(requireContext(), R.drawable.background_edit_text);
        backgroundError = ContextCompat.getDrawable(requireContext(), R.drawable.shape_rectangle_hollow_red);
        // Resolved from the theme, so the policy text goes back to the current theme's primary
        // text color when the error clears.
        colorPrimaryText = ThemeUtils.resolveThemeAttribute(requireContext(), android.R.attr.textColorPrimary);

        super.onCreate(savedInstanceState);
    }


    /**
     * Receives clicks from the three listeners wired in the binding class; the view id picks the
     * action.
     */
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.login_main_button_enter:
                hideKeyboard(activity);
                // A fresh User is built from the current field text; the policy checkbox state is
                // passed as a separate argument instead of being stored on the User.
                User user = new User();
                user.setLogin(String.valueOf(editText_login.getText()));
                user.setPassword(String.valueOf(editText_password.getText()));
                user.setFlagRememberPassword(checkBox_remember_password.isChecked());
                presenter.login(user, checkBox_policy.isChecked());
                break;

            case R.id.login_main_button_registration:
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_content_frame, new LoginRegistrationFragment(), "tag_login_registration_fragment");
                fragmentTransaction.setTransition(4099);
                fragmentTransaction.addToBackStack((String) null);
                fragmentTransaction.commit();
                break;

            case R.id.login_main_text_forgot_password:
                // The popup builds and shows itself in its constructor, so the returned object is
                // not kept.
                LoginRepairDialog.create(activity, repairPresenter, repairRouter);
                break;
        }
    }


    /**
     * Both branches are text; the checkbox switches between the hidden and the visible password
     * variation.
     */
    public void changedPasswordVisibility(CompoundButton checkBox, boolean isChecked) {
        int inputType = !isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        editText_password.setInputType(inputType);
        // Moves the caret to the end of the text after the input type is replaced.
        editText_password.setSelection(editText_password.length());
    }


    @Override
    public void openUrl(String url) {
        Uri webPage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webPage);
        // Hands the URL to whatever activity handles ACTION_VIEW for it; with none installed,
        // startActivity throws ActivityNotFoundException.
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        presenter.detachView();
    }

}
