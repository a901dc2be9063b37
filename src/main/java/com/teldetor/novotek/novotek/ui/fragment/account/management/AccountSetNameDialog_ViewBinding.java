/*
 * Links AccountSetNameDialog's label, text field and two buttons to views in the popup layout, and
 * throws if any id is missing. Each button's debounced click calls its own handler on the dialog,
 * so OK and Cancel need no id check. The dialog constructs this object through ButterKnife.bind in
 * show.
 */
package com.teldetor.novotek.novotek.ui.fragment.account.management;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class AccountSetNameDialog_ViewBinding implements Unbinder {
  public AccountSetNameDialog_ViewBinding(AccountSetNameDialog target, View source) {
    View view;
    target.textEnterName = Utils.findRequiredViewAsType(source, R.id.account_setname_text_enter_name, "field 'textEnterName'", TextView.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.account_setname_editText_name, "field 'editTextName'", EditText.class);
    // The handler is called without the clicked view, because onButtonOkClick takes no arguments.
    view = Utils.findRequiredView(source, R.id.account_setname_button_ok, "field 'buttonOk' and method 'onButtonOkClick'");
    target.buttonOk = Utils.castView(view, R.id.account_setname_button_ok, "field 'buttonOk'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonOkClick();
      }
    });
    // Cancel is wired the same way and only dismisses the popup.
    view = Utils.findRequiredView(source, R.id.account_setname_button_cancel, "field 'buttonCancel' and method 'onButtonCancelClick'");
    target.buttonCancel = Utils.castView(view, R.id.account_setname_button_cancel, "field 'buttonCancel'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonCancelClick();
      }
    });
  }

  /**
   * Does nothing, so the dialog's view fields remain set after unbinding.
   */
  @Override
  public void unbind() {
  }
}
