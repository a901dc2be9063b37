/*
 * Shows a full-screen popup where the user types a phone number to reset the password of a given
 * personal account by SMS, and acts as the view its presenter reports to. The constructor attaches
 * this object to the presenter and shows the popup at once. The repair button sends the account
 * and the typed phone to the presenter. Either the cancel button or the presenter's showProgress
 * call detaches the presenter and closes the popup.
 */
package com.teldetor.novotek.novotek.ui.fragment.authentication;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.presenter.auth.SmsPasswordResetPresenter;
import com.teldetor.novotek.novotek.view.settings.SettingsInfoView;
import com.teldetor.novotek.novotek.utils.ThemeUtils;

public class LoginRepairDialogSms implements SettingsInfoView {

    private PopupWindow popupWindow;
    Activity activity;
    SmsPasswordResetPresenter presenter;

    TextView text_phone;
    EditText editText_phone;
    Button button_repair;
    Button button_cancel;

    private String personalAccount, phone;

    /**
     * The view is attached before show() so the presenter can report into it as soon as the popup
     * exists; the phone is only displayed, while the account is sent with each request.
     */
    public LoginRepairDialogSms(Activity activity, SmsPasswordResetPresenter presenter, String phone, String account) {
        this.presenter = presenter;
        this.presenter.attachView(this);
        this.activity = activity;
        this.phone = phone;
        this.personalAccount = account;
        show();
    }

    /**
     * The popup is already on screen when this returns, because the constructor calls show().
     */
    public static LoginRepairDialogSms create(Activity activity, SmsPasswordResetPresenter presenter, String phone, String account){
        final LoginRepairDialogSms loginRepairDialogSms = new LoginRepairDialogSms(activity, presenter, phone, account);
        return loginRepairDialogSms;
    }

    private void showPhoneText(){
        // The phone is passed as the format argument of the string resource; text_phone is set
        // only by ButterKnife.bind in show(), so this must not run before that.
        text_phone.setText(activity.getString(R.string.login_repair_text_phone, phone));
    }

    @Override
    public void showProgress() {
        // Closing here means the popup disappears, and the presenter is detached, as soon as the
        // presenter starts its progress.
        onButtonCancelClick();
    }

    @Override
    public void hideProgress() {
        // nothing to do: the presenter shows and hides its own progress dialog
    }

    @Override
    public void setFieldError(int trigger, boolean error) {
        // Only trigger 1, the phone field, is handled; any other trigger value is ignored. The
        // colours and borders are filled by the view binding, so show() must have run first.
        switch (trigger){
            case 1:
                if(error) {
                    editText_phone.setHintTextColor(color_error);
                    editText_phone.setBackgroundDrawable(shape_border_error);
                }else{
                    editText_phone.setHintTextColor(color_turquoise);
                    editText_phone.setBackgroundDrawable(shape_border);
                }
                break;
        }
    }

    @Override
    public void showError(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    int color_error, color_turquoise;
    Drawable shape_border, shape_border_error;
    /**
     * Inflates the layout, binds views and resources into this object, fills the phone text, then
     * shows the popup full-size below the toolbar. Touchable and focusable are set after showing,
     * so update() is needed to apply them to the window that is already displayed.
     */
    public void show() {
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        View container = inflater.inflate(R.layout.dialog_login_repair_sms, null);

        popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this, container);

        showPhoneText();

        // Show popup window relative to toolbar
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        popupWindow.showAsDropDown(toolbar, 0, 0);

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();
    }
    @Override
    public void showMessage(String message){
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_notification_message, null);
        // Задаем нужный текст
        layout.findViewById(R.id.root).setBackgroundResource(R.drawable.shape_rectangle_hollow_cyan);
        WebView webView = (WebView) layout.findViewById(R.id.message);
        Button button = (Button) layout.findViewById(R.id.button);
        // The message is loaded as HTML with no base URL.
        webView.loadDataWithBaseURL(null, message, "text/html; charset=utf-8", "UTF-8", null);
        webView.setBackgroundColor(ThemeUtils.resolveThemeAttribute(activity, android.R.attr.windowBackground));
        AlertDialog builder = new AlertDialog.Builder(activity)
                .setView(layout)
                .create();
        // Clearing the dim flag keeps the screen behind the dialog at full brightness.
        builder.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        builder.show();
        button.setOnClickListener((View v) -> {
            builder.dismiss();
        });
    }

    public void onButtonCancelClick(){
        // Undoes the attach done in the constructor before the popup is dismissed.
        presenter.detachView();
        popupWindow.dismiss();
    }

    public void onButtonRepairClick(){
        // Sends the stored account and the current text of the phone field; String.valueOf turns a
        // null Editable into the text "null" instead of throwing.
        presenter.requestPasswordReset(personalAccount, String.valueOf(editText_phone.getText()));
    }
}
