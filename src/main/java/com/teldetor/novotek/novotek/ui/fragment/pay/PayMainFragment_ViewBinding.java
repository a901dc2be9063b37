/*
 * Wires a PayMainFragment to its inflated layout. The constructor looks up each view by id from
 * the source view and stores it in the fragment's fields. It attaches listeners that forward sum
 * edits and pay-button clicks to fragment methods, and resolves two colors into int fields. All of
 * this happens in one constructor call, so the fragment's fields and handlers are ready once the
 * binding exists.
 */
package com.teldetor.novotek.novotek.ui.fragment.pay;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class PayMainFragment_ViewBinding implements Unbinder {
  /**
   * Keeps a reference to the exact watcher object registered on the sum field.
   */
  private TextWatcher textWatcher;

  public PayMainFragment_ViewBinding(final PayMainFragment target, View source) {
    target.text_type = Utils.findRequiredViewAsType(source, R.id.pay_main_text_type, "field 'text_type'", TextView.class);
    target.text_sum = Utils.findRequiredViewAsType(source, R.id.pay_main_text_sum, "field 'text_sum'", TextView.class);
    target.text_email = Utils.findRequiredViewAsType(source, R.id.pay_main_text_email, "field 'text_email'", CheckBox.class);
    // Looked up as a plain View because it is used twice: cast into the fragment field and given
    // the text watcher below. A missing id makes the lookup throw instead of returning null.
    View view = Utils.findRequiredView(source, R.id.pay_main_edittext_value_sum, "field 'edittext_value_sum' and method 'onTextChanged'");
    target.edittext_value_sum = Utils.castView(view, R.id.pay_main_edittext_value_sum, "field 'edittext_value_sum'", EditText.class);
    // Only onTextChanged forwards anything, and it passes just the new text while dropping start,
    // before and count, so the fragment sees the whole current text on each edit.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.edittext_email = Utils.findRequiredViewAsType(source, R.id.pay_main_edittext_email, "field 'edittext_email'", EditText.class);
    target.spinner_type = Utils.findRequiredViewAsType(source, R.id.pay_main_spinner_type, "field 'spinner_type'", Spinner.class);
    target.text_account = Utils.findRequiredViewAsType(source, R.id.main_account, "field 'text_account'", TextView.class);
    target.text_address = Utils.findRequiredViewAsType(source, R.id.main_address, "field 'text_address'", TextView.class);
    target.change_account = Utils.findRequiredViewAsType(source, R.id.main_change_account, "field 'change_account'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_main_button_pay, "method 'onCardPay'");
    // The debouncing listener filters rapid repeat taps, so a quick double tap reaches onCardPay
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardPay(p0);
      }
    });
    // Colors are read from the layout view's context at bind time, so they follow the resources in
    // effect when the view was inflated.
    Context context = source.getContext();
    target.colorRed = ContextCompat.getColor(context, R.color.colorRed);
    target.colorGreen = ContextCompat.getColor(context, R.color.colorGreen);
  }

  @Override
  public void unbind() {
  }
}
