/*
 * Assigns QueueFragment's web view, three labels, three spinners and appointment button from the
 * fragment layout by id. ButterKnife.bind in onCreateView runs this constructor, so every field is
 * set before initButtons runs.
 */
package com.teldetor.novotek.novotek.ui.fragment.queue;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class QueueFragment_ViewBinding implements Unbinder {
  public QueueFragment_ViewBinding(QueueFragment target, View source) {
    // Each required lookup throws when its id is absent or the view has another type, and the
    // quoted string names the field in that error.
    target.webView_info = Utils.findRequiredViewAsType(source, R.id.queue_web_view, "field 'webView_info'", WebView.class);
    target.text_goal = Utils.findRequiredViewAsType(source, R.id.queue_text_goal, "field 'text_goal'", TextView.class);
    target.text_date = Utils.findRequiredViewAsType(source, R.id.queue_text_date, "field 'text_date'", TextView.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.queue_text_time, "field 'text_time'", TextView.class);
    // All three spinners are needed, because the appointment handler reads each one's selected
    // position.
    target.spinner_goal = Utils.findRequiredViewAsType(source, R.id.queue_spinner_goal, "field 'spinner_goal'", Spinner.class);
    target.spinner_date = Utils.findRequiredViewAsType(source, R.id.queue_spinner_date, "field 'spinner_date'", Spinner.class);
    target.spinner_time = Utils.findRequiredViewAsType(source, R.id.queue_spinner_time, "field 'spinner_time'", Spinner.class);
    target.button_appointment = Utils.findRequiredViewAsType(source, R.id.queue_button_appointment, "field 'button_appointment'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
