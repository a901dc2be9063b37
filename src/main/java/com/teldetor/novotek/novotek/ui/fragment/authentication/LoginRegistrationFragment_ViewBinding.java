/*
 * Connects LoginRegistrationFragment to its inflated layout: each required view is found by id,
 * cast to its field type and stored on the fragment, with the phone field typed as MaskedEditText.
 * Only two listeners are installed here: the show-password checkbox forwards its new state to
 * changedPasswordVisibility, and the send button forwards to onButtonClick. Every other field is a
 * plain lookup that the fragment reads when send is clicked.
 */
package com.teldetor.novotek.novotek.ui.fragment.authentication;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.customView.MaskedEdit.MaskedEditText;

public class LoginRegistrationFragment_ViewBinding implements Unbinder {

    public LoginRegistrationFragment_ViewBinding(LoginRegistrationFragment target, View view) {
        // Each findRequired call throws IllegalStateException when the id is missing, with the
        // quoted text naming the field; one missing view stops the whole binding.
        target.editText_personal_account = Utils.findRequiredViewAsType(view, R.id.login_registration_editText_personal_account, "field 'editText_personal_account'", EditText.class);
        target.editText_surname = Utils.findRequiredViewAsType(view, R.id.login_registration_editText_surname, "field 'editText_surname'", EditText.class);
        target.editText_password = Utils.findRequiredViewAsType(view, R.id.login_registration_editText_password, "field 'editText_password'", EditText.class);
        target.editText_password_repeat = Utils.findRequiredViewAsType(view, R.id.login_registration_editText_password_repeat, "field 'editText_password_repeat'", EditText.class);
        target.editText_email = Utils.findRequiredViewAsType(view, R.id.login_registration_editText_email, "field 'editText_email'", EditText.class);
        // Fails with IllegalStateException if the view with this id is not a MaskedEditText.
        target.editText_phone = Utils.findRequiredViewAsType(view, R.id.login_registration_editText_phone, "field 'editText_phone'", MaskedEditText.class);
        target.checkBox_remember_account = Utils.findRequiredViewAsType(view, R.id.login_registration_checkBox_remember_account, "field 'checkBox_remember_account'", CheckBox.class);
        target.checkBox_remember_password = Utils.findRequiredViewAsType(view, R.id.login_registration_checkBox_remember_password, "field 'checkBox_remember_password'", CheckBox.class);
        // The description names both the field and the bound method, so a missing view reports
        // both.
        View showPasswordView = Utils.findRequiredView(view, R.id.login_registration_checkBox_show_password, "field 'checkBox_show_password' and method 'changedPasswordVisibility'");
        target.checkBox_show_password = Utils.castView(showPasswordView, R.id.login_registration_checkBox_show_password, "field 'checkBox_show_password'", CheckBox.class);
        ((CompoundButton) showPasswordView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.changedPasswordVisibility(button, isChecked);
            }
        });
        // The view argument is dropped because onButtonClick takes none; the debouncing listener
        // keeps rapid taps from submitting twice.
        View sendView = Utils.findRequiredView(view, R.id.login_registration_button_send, "field 'button_send' and method 'onButtonClick'");
        target.button_send = Utils.castView(sendView, R.id.login_registration_button_send, "field 'button_send'", Button.class);
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick();
            }
        });
        // The policy views get their listeners in the fragment's initViews.
        target.checkBox_policy = Utils.findRequiredViewAsType(view, R.id.login_registration_checkBox_policy, "field 'checkBox_policy'", CheckBox.class);
        target.textView_policy = Utils.findRequiredViewAsType(view, R.id.login_registration_textView_policy, "field 'textView_policy'", TextView.class);
    }

    /**
     * Empty, so nothing is cleared on unbind.
     */
    @Override
    public void unbind() {
    }
}
