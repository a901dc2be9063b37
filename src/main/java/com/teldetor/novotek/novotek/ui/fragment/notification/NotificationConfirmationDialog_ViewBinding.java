/*
 * Connects NotificationConfirmationDialog to its inflated popup layout. It assigns the message
 * text view and both buttons, routes clicks on the confirm button, the cancel button and the
 * container layout to the dialog's handlers, and loads two colors and two border drawables into
 * its fields. Every view lookup is required, so a layout missing one of these ids fails at bind
 * time with the given field or method description in the message. unbind clears nothing, so the
 * dialog keeps its view references.
 */
package com.teldetor.novotek.novotek.ui.fragment.notification;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class NotificationConfirmationDialog_ViewBinding implements Unbinder {
  public NotificationConfirmationDialog_ViewBinding(final NotificationConfirmationDialog target, View source) {
    target.notification_text = Utils.findRequiredViewAsType(source, R.id.notification_text, "field 'notification_text'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.notification_button_confirm, "field 'button_confirm' and method 'onButtonConfirmClick'");
    target.button_confirm = Utils.castView(view, R.id.notification_button_confirm, "field 'button_confirm'", Button.class);
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap calls onButtonConfirmClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_button_cancel, "field 'button_cancel' and method 'onButtonCancelClick'");
    target.button_cancel = Utils.castView(view, R.id.notification_button_cancel, "field 'button_cancel'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCancelClick();
      }
    });
    // The container gets no field, only a click handler; taps it receives go to the dialog's
    // onClick, which cancels.
    view = Utils.findRequiredView(source, R.id.notification_confirm_linear_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The colors and drawables are resolved through the popup view's context, so they follow that
    // context's theme.
    Context context = source.getContext();
    target.color_error = ContextCompat.getColor(context, R.color.appColorError);
    target.color_turquoise = ContextCompat.getColor(context, R.color.appColorTurquoise);
    target.shape_border = ContextCompat.getDrawable(context, R.drawable.shape_border_style_b);
    target.shape_border_error = ContextCompat.getDrawable(context, R.drawable.shape_border_style_b_error);
  }

  @Override
  public void unbind() {
  }
}
