/*
 * Links AccountAddFragment's package-visible fields to views in the inflated layout and loads its
 * colours and drawables from the root view's context. ButterKnife.bind in the fragment constructs
 * this object. Each findRequired call fails with an exception naming the field if the layout lacks
 * that id. Both buttons send their clicks to the fragment's single onClick, which tells them apart
 * by view id.
 */
package com.teldetor.novotek.novotek.ui.fragment.account.management;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class AccountAddFragment_ViewBinding implements Unbinder {
  public AccountAddFragment_ViewBinding(AccountAddFragment target, View source) {
    View view;
    target.editTextLogin = Utils.findRequiredViewAsType(source, R.id.account_add_editText_login, "field 'editTextLogin'", EditText.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.account_add_editText_name, "field 'editTextName'", EditText.class);
    target.textLogin = Utils.findRequiredViewAsType(source, R.id.account_add_text_login, "field 'textLogin'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.account_add_text_name, "field 'textName'", TextView.class);
    target.textResponse = Utils.findRequiredViewAsType(source, R.id.account_add_text_response, "field 'textResponse'", TextView.class);
    // The view is looked up once and kept in the local variable so the same instance receives both
    // the cast field and the click listener.
    view = Utils.findRequiredView(source, R.id.account_add_button_find, "field 'buttonFind'");
    target.buttonFind = Utils.castView(view, R.id.account_add_button_find, "field 'buttonFind'", Button.class);
    // DebouncingOnClickListener drops a second click that arrives before the main thread
    // re-enables clicks, so a double tap does not start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_add_button_add, "field 'buttonAdd'");
    target.buttonAdd = Utils.castView(view, R.id.account_add_button_add, "field 'buttonAdd'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.resultContainer = Utils.findRequiredView(source, R.id.result_container, "field 'resultContainer'");
    // Colours and drawables are resolved against the root view's context, so they follow that
    // view's theme.
    Context context = source.getContext();
    target.colorRed = ContextCompat.getColor(context, R.color.colorRed);
    target.colorClickableText = ContextCompat.getColor(context, R.color.clickableTextColor);
    target.shape_border = ContextCompat.getDrawable(context, R.drawable.shape_border_style_b);
    target.shape_border_error = ContextCompat.getDrawable(context, R.drawable.shape_border_style_b_error);
  }

  /**
   * Does nothing, so the fragment keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
