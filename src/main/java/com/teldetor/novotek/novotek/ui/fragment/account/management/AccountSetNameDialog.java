/*
 * Shows a full-screen PopupWindow where the user edits the display name of one account. The
 * constructor inflates, binds and shows the popup at once, prefilled with the given name. OK
 * passes the field's text and the stored account to the listener, if one is set, and closes the
 * popup. Cancel only closes it. BaseView's messages appear as toasts.
 */
package com.teldetor.novotek.novotek.ui.fragment.account.management;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public class AccountSetNameDialog implements BaseView {

    TextView textEnterName;
    EditText editTextName;
    Button buttonOk;
    Button buttonCancel;

    private Activity activity;
    private String name;
    private String account;
    private PopupWindow popupWindow;
    private OnNameSetListener listener;

    /**
     * Creating the object also displays the popup, because the constructor calls show.
     */
    public static AccountSetNameDialog create(Activity activity, String account, String name) {
        return new AccountSetNameDialog(activity, account, name);
    }

    public AccountSetNameDialog(Activity activity, String account, String name){
        this.account = account;
        this.name = name;
        this.activity = activity;
        // The view fields are bound inside show, so they stay null until this call returns.
        show();
    }

    private void fillNameField() {
        // Prefills the field with the current name, so pressing OK without edits sends it back
        // unchanged.
        editTextName.setText(name);
    }

    public void setListener(OnNameSetListener listener) {
        this.listener = listener;
    }

    @Override
    public void showError(String message) {
        Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    // Nothing calls these: the popup has no progress state of its own
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    public void show() {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the PopupWindow supplies its own window and size.
        View popupView = inflater.inflate(R.layout.dialog_account_setname, null);

        popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        // Binding must precede fillNameField, which writes to editTextName.
        ButterKnife.bind(this, popupView);

        fillNameField();

        // The popup is anchored below the activity's view with id toolbar, with zero offsets.
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        popupWindow.showAsDropDown(toolbar, 0, 0);
        // Touch and focus are set after showing, so update() is needed to apply them to the window
        // already on screen; focus lets the text field take keyboard input.
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();
    }

    public void onButtonCancelClick() {
        popupWindow.dismiss();
    }

    public void onButtonOkClick() {
        // With no listener set, OK behaves like Cancel and only closes the popup.
        if (listener != null) {
            listener.onNameSet(String.valueOf(editTextName.getText()), account);
        }
        popupWindow.dismiss();
    }


    /**
     * Receives the entered text and the account string given to create.
     */
    public interface OnNameSetListener {
        void onNameSet(String name, String account);
    }
}
