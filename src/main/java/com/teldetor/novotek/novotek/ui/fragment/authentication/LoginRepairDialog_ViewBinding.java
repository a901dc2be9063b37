/*
 * Wires a LoginRepairDialog to its inflated layout: a text label, a personal-account input, repair
 * and cancel buttons routed to the dialog's click methods, and a radio group with email and SMS
 * choices. It also loads the normal and error colours and borders into the dialog's fields.
 */
package com.teldetor.novotek.novotek.ui.fragment.authentication;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class LoginRepairDialog_ViewBinding implements Unbinder {

    public LoginRepairDialog_ViewBinding(final LoginRepairDialog target, View source) {
        // Lookups throw when the id is absent from the layout, and the message names the field.
        target.text_repair_password = Utils.findRequiredViewAsType(source, R.id.login_repair_text_repair_password, "field 'text_repair_password'", TextView.class);
        target.editText_personal_account = Utils.findRequiredViewAsType(source, R.id.login_repair_editText_personal_account, "field 'editText_personal_account'", EditText.class);
        View view;
        // Each button is looked up once as a plain view, cast to Button for the field and given a
        // click listener. The debouncing listener ignores repeat taps until the first one has been
        // handled.
        view = Utils.findRequiredView(source, R.id.login_repair_button_repair, "field 'button_repair' and method 'onButtonRepairClick'");
        target.button_repair = Utils.castView(view, R.id.login_repair_button_repair, "field 'button_repair'", Button.class);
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
        // The radio group and its two buttons are bound as fields only; no listener is set on them
        // here.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.login_repair_radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.radioButton_email = Utils.findRequiredViewAsType(source, R.id.login_repair_radioButton_email, "field 'radioButton_email'", RadioButton.class);
        target.radioButton_sms = Utils.findRequiredViewAsType(source, R.id.login_repair_radioButton_sms, "field 'radioButton_sms'", RadioButton.class);
        // Colours and drawables resolve against the view's context, once at bind time.
        Context context = source.getContext();
        target.color_error = ContextCompat.getColor(context, R.color.appColorError);
        target.color_turquoise = ContextCompat.getColor(context, R.color.appColorTurquoise);
        target.shape_border = ContextCompat.getDrawable(context, R.drawable.shape_border_style_b);
        target.shape_border_error = ContextCompat.getDrawable(context, R.drawable.shape_border_style_b_error);
    }

    /**
     * Nothing is released on unbind.
     */
    public void unbind() {}
}
