/*
 * Connects LoginMainFragment to its inflated layout: the constructor finds each required view by
 * id, casts it to the field's type, stores it on the fragment and installs the listeners that
 * forward into the fragment. The forgot-password text, enter button and registration button all
 * forward to the same onClick, which tells them apart by view id, and the show-password checkbox
 * forwards its new state to changedPasswordVisibility.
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

public class LoginMainFragment_ViewBinding implements Unbinder {

    public LoginMainFragment_ViewBinding(LoginMainFragment target, View view) {
        // findRequiredViewAsType throws IllegalStateException if the id is absent from the layout;
        // the quoted string names the field in that message.
        target.editText_login = Utils.findRequiredViewAsType(view, R.id.login_main_editText_login, "field 'editText_login'", EditText.class);
        target.editText_password = Utils.findRequiredViewAsType(view, R.id.login_main_editText_password, "field 'editText_password'", EditText.class);
        View forgotPasswordView = Utils.findRequiredView(view, R.id.login_main_text_forgot_password, "field 'text_forgot_password'");
        target.text_forgot_password = Utils.castView(forgotPasswordView, R.id.login_main_text_forgot_password, "field 'text_forgot_password'", TextView.class);
        // DebouncingOnClickListener drops clicks that arrive while a previous one is still
        // pending, so a quick double tap does not run onClick twice.
        forgotPasswordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The description names both the field and the bound method, so a missing view reports
        // both.
        View showPasswordView = Utils.findRequiredView(view, R.id.login_main_checkBox_show_password, "field 'checkBox_show_password' and method 'changedPasswordVisibility'");
        target.checkBox_show_password = Utils.castView(showPasswordView, R.id.login_main_checkBox_show_password, "field 'checkBox_show_password'", CheckBox.class);
        ((CompoundButton) showPasswordView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.changedPasswordVisibility(button, isChecked);
            }
        });
        // No listener: the remember box is only read when the enter button is clicked.
        target.checkBox_remember_password = Utils.findRequiredViewAsType(view, R.id.login_main_checkBox_remember_password, "field 'checkBox_remember_password'", CheckBox.class);
        View enterView = Utils.findRequiredView(view, R.id.login_main_button_enter, "field 'button_enter'");
        target.button_enter = Utils.castView(enterView, R.id.login_main_button_enter, "field 'button_enter'", Button.class);
        enterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View registrationView = Utils.findRequiredView(view, R.id.login_main_button_registration, "field 'button_registration'");
        target.button_registration = Utils.castView(registrationView, R.id.login_main_button_registration, "field 'button_registration'", Button.class);
        registrationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The policy checkbox and link get their listeners in the fragment's initViews instead of
        // here.
        target.checkBox_policy = Utils.findRequiredViewAsType(view, R.id.login_main_checkBox_policy, "field 'checkBox_policy'", CheckBox.class);
        target.textView_policy = Utils.findRequiredViewAsType(view, R.id.login_main_textView_policy, "field 'textView_policy'", TextView.class);
    }

    /**
     * Empty: the fragment's fields and listeners stay as they are after unbinding.
     */
    @Override
    public void unbind() {
    }
}
