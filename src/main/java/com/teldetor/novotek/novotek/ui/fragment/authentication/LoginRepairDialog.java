/*
 * Full-screen popup for recovering a password from a personal account, by email or by SMS.
 * Constructing it attaches it as the AccountLookupPresenter's view and shows the popup at once;
 * showPopup inflates the layout, binds the views and anchors the window under the activity's
 * toolbar. The repair button sends the entered account to the presenter, picking fetchAccount or
 * lookupPhoneNumber by the checked radio button, and the presenter answers through the
 * SettingsSaveView methods. openSmsRepair hands the SMS case to LoginRepairDialogSms with the
 * reset presenter, while showProgress or cancel detach the presenter and dismiss the window.
 */
package com.teldetor.novotek.novotek.ui.fragment.authentication;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.presenter.auth.AccountLookupPresenter;
import com.teldetor.novotek.novotek.presenter.auth.SmsPasswordResetPresenter;
import com.teldetor.novotek.novotek.view.settings.SettingsSaveView;

public class LoginRepairDialog implements SettingsSaveView {

    /**
     * Created in showPopup; onButtonCancelClick dismisses it, so the popup must have been shown
     * before cancel runs.
     */
    private PopupWindow popupWindow;

    // Declarations------------------------------------------------
    AccountLookupPresenter presenter;
    SmsPasswordResetPresenter router;
    int color_error, color_turquoise;
    Drawable shape_border, shape_border_error;
    Activity activity;
    TextView text_repair_password;
    EditText editText_personal_account;
    Button button_cancel;
    Button button_repair;
    RadioGroup radioGroup;
    RadioButton radioButton_sms;
    RadioButton radioButton_email;

    // Initialize------------------------------------------------
    public LoginRepairDialog(Activity activity, AccountLookupPresenter presenter, SmsPasswordResetPresenter router) {
        // The presenter is attached before showPopup binds the views, so the view fields stay null
        // until the constructor finishes.
        this.presenter = presenter;
        this.router = router;
        this.presenter.attachView(this);
        this.activity = activity;
        showPopup();
    }

    /**
     * Static shorthand for the constructor; the popup is already visible when it returns.
     */
    public static LoginRepairDialog create(Activity activity, AccountLookupPresenter presenter, SmsPasswordResetPresenter router) {
        return new LoginRepairDialog(activity, presenter, router);
    }


    // View------------------------------------------------

    @Override
    public void showProgress() {
        // Here showProgress closes the dialog: it detaches the presenter and dismisses the window,
        // the same as pressing cancel.
        onButtonCancelClick();
    }

    @Override
    public void hideProgress() {
        // nothing to do: the presenter shows and hides its own progress dialog
    }

    @Override
    public void setFieldError(int field, boolean state) {
        EditText editText;
        switch (field) {
            default: return;
            // Only index 0, the account field, is handled; any other index returns with nothing
            // changed.
            case 0: editText = editText_personal_account; break;
        }
        if (state) {
            editText.setHintTextColor(color_error);
            editText.setBackgroundDrawable(shape_border_error);
        } else {
            editText.setHintTextColor(color_turquoise);
            editText.setBackgroundDrawable(shape_border);
        }
    }

    @Override
    public void showMessage(String message) {
        // Messages stay on screen for the long toast duration, errors for the short one.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showError(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public void showPopup() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout params are not applied; the window size
        // is set to match its parent instead.
        View dialogView = inflater.inflate(R.layout.dialog_login_repair, null);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        popupWindow = new PopupWindow(dialogView, width, height);

        // Binding after inflation fills this object's view fields; until then setFieldError and
        // the click handlers would see null.
        ButterKnife.bind(this, dialogView);

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar); // parent view
        int offsetX = 0; // x and y cords may be negative
        int offsetY = 0;
        // The popup appears directly below the toolbar found in the activity, with no offset.
        popupWindow.showAsDropDown(toolbar, offsetX, offsetY);
        // Touchable and focusable are set after showing, so update() is needed to apply them to
        // the visible window; focus lets the account field take keyboard input.
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();
    }

    @Override
    public void openSmsRepair(String phone, String personalAccount) {
        // This popup is not dismissed here; the SMS dialog opens on its own with the given phone
        // and account.
        LoginRepairDialogSms.create(activity, router, phone, personalAccount);
    }

    // OnClick
    public void onButtonCancelClick() {
        // Pairs with attachView in the constructor; each dialog instance attaches once and
        // detaches here.
        presenter.detachView();
        popupWindow.dismiss();
    }

    public void onButtonRepairClick() {
        String account = String.valueOf(editText_personal_account.getText());
        // Email is checked before SMS; with neither radio button checked the click does nothing,
        // and the account text is sent as typed, empty included.
        if (radioButton_email.isChecked()) {
            presenter.fetchAccount(account);
        } else if (radioButton_sms.isChecked()) {
            presenter.lookupPhoneNumber(account);
        }
    }

}
