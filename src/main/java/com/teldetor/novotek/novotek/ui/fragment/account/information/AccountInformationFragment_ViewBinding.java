/*
 * Connects the fragment's inflated layout to its fields and handlers. The constructor looks up
 * each required view by id, casts it to the field's type and assigns it. It also attaches
 * listeners for the two buttons and the two show-password check boxes. Each lookup carries a
 * description string for the error raised when a view is missing or of the wrong type, so binding
 * fails at once instead of leaving a null field. unbind releases nothing.
 */
package com.teldetor.novotek.novotek.ui.fragment.account.information;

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

public class AccountInformationFragment_ViewBinding implements Unbinder {
  /**
   * Runs when the fragment calls ButterKnife.bind in onCreateView, after inflation and before any
   * code reads the view fields.
   */
  public AccountInformationFragment_ViewBinding(AccountInformationFragment target, View source) {
    // Holds the found view for members that need both a field and a listener, so the listener goes
    // on the same view that was cast into the field.
    View view;
    target.editText_password = Utils.findRequiredViewAsType(source, R.id.account_information_editText_password, "field 'editText_password'", EditText.class);
    target.editText_password_repeat = Utils.findRequiredViewAsType(source, R.id.account_information_editText_password_repeat, "field 'editText_password_repeat'", EditText.class);
    target.editText_email = Utils.findRequiredViewAsType(source, R.id.account_information_editText_email, "field 'editText_email'", EditText.class);
    target.editText_phone = Utils.findRequiredViewAsType(source, R.id.account_information_editText_phone, "field 'editText_phone'", MaskedEditText.class);
    target.editText_account = Utils.findRequiredViewAsType(source, R.id.account_information_editText_account, "field 'editText_account'", EditText.class);
    target.editText_lastName = Utils.findRequiredViewAsType(source, R.id.account_information_editText_lastName, "field 'editText_lastName'", EditText.class);
    target.editText_address = Utils.findRequiredViewAsType(source, R.id.account_information_editText_address, "field 'editText_address'", EditText.class);
    target.checkBox_inform = Utils.findRequiredViewAsType(source, R.id.account_information_checkBox_inform, "field 'checkBox_inform'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.account_information_button_send, "field 'button_send' and method 'onButtonClick'");
    target.button_send = Utils.castView(view, R.id.account_information_button_send, "field 'button_send'", Button.class);
    // The debouncing listener ignores a click that follows too closely on a handled one, so a
    // double tap does not validate and send the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick();
      }
    });
    target.checkBox_news = Utils.findRequiredViewAsType(source, R.id.account_information_checkBox_news, "field 'checkBox_news'", CheckBox.class);
    target.checkBox_check = Utils.findRequiredViewAsType(source, R.id.account_information_checkBox_check, "field 'checkBox_check'", CheckBox.class);
    // Every check-state change, including one made from code, calls the fragment's toggle with the
    // new state.
    view = Utils.findRequiredView(source, R.id.account_information_checkBox_show_password, "field 'checkBox_show_password' and method 'changedPasswordVisibility'");
    target.checkBox_show_password = Utils.castView(view, R.id.account_information_checkBox_show_password, "field 'checkBox_show_password'", CheckBox.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.changedPasswordVisibility(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_information_checkBox_show_repeat_password, "field 'checkBox_show_repeat_password' and method 'changedPasswordRepeatVisibility'");
    target.checkBox_show_repeat_password = Utils.castView(view, R.id.account_information_checkBox_show_repeat_password, "field 'checkBox_show_repeat_password'", CheckBox.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.changedPasswordRepeatVisibility(buttonView, isChecked);
      }
    });
    target.email_verified_info = Utils.findRequiredViewAsType(source, R.id.email_verified_info, "field 'email_verified_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_information_button_send_email, "field 'email_verified_button' and method 'onSendEmailClick'");
    target.email_verified_button = Utils.castView(view, R.id.account_information_button_send_email, "field 'email_verified_button'", Button.class);
    // Debounced like the send button, so a double tap sends a single confirmation request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendEmailClick();
      }
    });
    // Bound to a field, but given no listener here.
    target.textView_password_change = Utils.findRequiredViewAsType(source, R.id.account_information_text_password_change, "field 'textView_password_change'", TextView.class);
  }

  /**
   * Does nothing, so calling it leaves every field and listener as the constructor set them.
   */
  @Override
  public void unbind() {
  }
}
