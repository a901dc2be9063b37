/*
 * Wires a LoginRepairDialogSms to its inflated layout. It fills the phone label and input fields,
 * routes the repair and cancel buttons to their click methods, and loads the colours and border
 * drawables the dialog uses to mark the phone field as valid or in error.
 */
package com.teldetor.novotek.novotek.ui.fragment.authentication;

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

public class LoginRepairDialogSms_ViewBinding implements Unbinder {

    public LoginRepairDialogSms_ViewBinding(final LoginRepairDialogSms target, View source) {
        // Each required lookup throws an exception naming the field when the id is absent from the
        // layout, so a renamed view id breaks binding at once.
        target.text_phone = Utils.findRequiredViewAsType(source, R.id.login_repair_text_phone, "field 'text_phone'", TextView.class);
        target.editText_phone = Utils.findRequiredViewAsType(source, R.id.login_repair_editText_phone, "field 'editText_phone'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.login_repair_button_repair, "field 'button_repair' and method 'onButtonRepairClick'");
        target.button_repair = Utils.castView(view, R.id.login_repair_button_repair, "field 'button_repair'", Button.class);
        // The debouncing listener ignores further taps until the current click has been handled,
        // so a quick double tap sends one reset request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onButtonRepairClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_repair_button_cancel, "field 'button_cancel' and method 'onButtonCancelClick'");
        target.button_cancel = Utils.castView(view, R.id.login_repair_button_cancel, "field 'button_cancel'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onButtonCancelClick();
            }
        });
        // Resources resolve against the layout view's context, once at bind time.
        Context context = source.getContext();
        target.color_error = ContextCompat.getColor(context, R.color.appColorError);
        target.color_turquoise = ContextCompat.getColor(context, R.color.appColorTurquoise);
        target.shape_border = ContextCompat.getDrawable(context, R.drawable.shape_border_style_b);
        target.shape_border_error = ContextCompat.getDrawable(context, R.drawable.shape_border_style_b_error);
    }

    /**
     * Nothing is released here; the fields keep their views after unbind.
     */
    public void unbind() {}
}
