/*
 * Links the dialog's three text views to ids in the dialog layout when ButterKnife.bind runs in
 * show.
 */
package com.teldetor.novotek.novotek.ui.fragment.queue;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class QueueCodeDialog_ViewBinding implements Unbinder {
  public QueueCodeDialog_ViewBinding(QueueCodeDialog target, View source) {
    // Each lookup throws if its view is absent or is not a TextView.
    target.text_queue = Utils.findRequiredViewAsType(source, R.id.queue_code_text, "field 'text_queue'", TextView.class);
    target.text_code = Utils.findRequiredViewAsType(source, R.id.queue_code_code, "field 'text_code'", TextView.class);
    target.button_ok = Utils.findRequiredViewAsType(source, R.id.queue_code_button, "field 'button_ok'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
