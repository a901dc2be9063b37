/*
 * Connects NotificationDetailFragment to its inflated layout. It assigns the icon, date, name and
 * web view fields and both navigation buttons, and sends clicks on either button to the fragment's
 * single onClick(View). Every lookup is required, so a missing id fails when the fragment binds in
 * onCreateView. unbind clears nothing.
 */
package com.teldetor.novotek.novotek.ui.fragment.notification;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class NotificationDetailFragment_ViewBinding implements Unbinder {
  public NotificationDetailFragment_ViewBinding(final NotificationDetailFragment target, View source) {
    target.image_notification = Utils.findRequiredViewAsType(source, R.id.notification_detail_image, "field 'image_notification'", ImageView.class);
    target.text_date = Utils.findRequiredViewAsType(source, R.id.notification_detail_text_date, "field 'text_date'", TextView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.notification_detail_text_name, "field 'text_name'", TextView.class);
    target.web_content = Utils.findRequiredViewAsType(source, R.id.notification_detail_webView, "field 'web_content'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.notification_detail_button_previous, "field 'button_previous'");
    target.button_previous = Utils.castView(view, R.id.notification_detail_button_previous, "field 'button_previous'", Button.class);
    // The clicked view is passed through, so onClick can tell previous from next by its id. The
    // debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_detail_button_next, "field 'button_next'");
    target.button_next = Utils.castView(view, R.id.notification_detail_button_next, "field 'button_next'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
