/*
 * Binds the send layout into the fragment's fields: every view lookup is required and casts to the
 * expected widget type. The send button's clicks go to onClick, spinner selections go to
 * onItemSelected, and value edits go to onTextChanged. Three colors are also resolved from
 * resources. ButterKnife.bind in onCreateView builds this object, so all fields and colors are set
 * before initViews runs.
 */
package com.teldetor.novotek.novotek.ui.fragment.counter.send;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class CounterSendFragment_ViewBinding implements Unbinder {
  /**
   * Holds the watcher attached to the value field. unbind leaves it in place, so it stays
   * registered.
   */
  private TextWatcher valueTextWatcher;

  public CounterSendFragment_ViewBinding(final CounterSendFragment target, View source) {
    View view;
    target.text_counter = Utils.findRequiredViewAsType(source, R.id.counter_send_text_counter, "field 'text_counter'", TextView.class);
    target.text_date_pov = Utils.findRequiredViewAsType(source, R.id.counter_send_text_value_date_pov, "field 'text_date_pov'", TextView.class);
    target.text_warning = Utils.findRequiredViewAsType(source, R.id.counter_send_text_warning, "field 'text_warning'", TextView.class);
    target.text_last_reported = Utils.findRequiredViewAsType(source, R.id.counter_send_text_last_reported, "field 'text_last_reported'", TextView.class);
    target.text_value_reported = Utils.findRequiredViewAsType(source, R.id.counter_send_text_value_reported, "field 'text_value_reported'", TextView.class);
    target.text_enter_temp_reported = Utils.findRequiredViewAsType(source, R.id.counter_send_text_enter_temp_reported, "field 'text_enter_temp_reported'", TextView.class);
    target.text_volume = Utils.findRequiredViewAsType(source, R.id.counter_send_volume, "field 'text_volume'", TextView.class);
    view = Utils.findRequiredView(source, R.id.counter_send_button_send_reported, "field 'button_send_reported' and method 'onClick'");
    target.button_send_reported = Utils.castView(view, R.id.counter_send_button_send_reported, "field 'button_send_reported'", Button.class);
    // The debouncing listener drops rapid repeat taps, so one tap leads to at most one readout
    // send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.counter_send_spinner_counter, "field 'spinner_counter' and method 'onItemSelected'");
    target.spinner_counter = Utils.castView(view, R.id.counter_send_spinner_counter, "field 'spinner_counter'", Spinner.class);
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selected, int position, long id) {
        target.onItemSelected(selected);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = Utils.findRequiredView(source, R.id.counter_send_edittext_value, "field 'edittext_value' and method 'onTextChanged'");
    target.edittext_value = Utils.castView(view, R.id.counter_send_edittext_value, "field 'edittext_value'", EditText.class);
    valueTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(valueTextWatcher);
    target.text_account = Utils.findRequiredViewAsType(source, R.id.main_account, "field 'text_account'", TextView.class);
    target.text_address = Utils.findRequiredViewAsType(source, R.id.main_address, "field 'text_address'", TextView.class);
    target.change_account = Utils.findRequiredViewAsType(source, R.id.main_change_account, "field 'change_account'", ImageView.class);

    // The colors are resolved once from the root view's context, at binding time.
    Context context = source.getContext();
    target.colorRed = ContextCompat.getColor(context, R.color.colorRed);
    target.colorGreen = ContextCompat.getColor(context, R.color.colorGreen);
    target.colorCyan = ContextCompat.getColor(context, R.color.colorCyan);
  }

  /**
   * Unbinding does nothing, so the fields and listeners stay attached to the views.
   */
  @Override
  public void unbind() {
  }
}
