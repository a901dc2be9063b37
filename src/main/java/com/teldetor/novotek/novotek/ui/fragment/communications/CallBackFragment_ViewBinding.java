/*
 * Wires CallBackFragment to its inflated layout: each field is looked up by id and cast to its
 * declared type, and clicks on the send button are forwarded to onClick. The lookups are required
 * ones, so a layout that lacks any of these ids fails at bind time rather than leaving a null
 * field.
 */
package com.teldetor.novotek.novotek.ui.fragment.communications;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.customView.MaskedEdit.MaskedEditText;

public class CallBackFragment_ViewBinding implements Unbinder {
    public CallBackFragment_ViewBinding(final CallBackFragment target, View source) {
        target.call_back_text_descr = Utils.findRequiredViewAsType(source, R.id.call_back_text_descr, "field 'call_back_text_descr'", TextView.class);
        target.call_back_text_name = Utils.findRequiredViewAsType(source, R.id.call_back_text_name, "field 'call_back_text_name'", TextView.class);
        target.call_back_text_phone = Utils.findRequiredViewAsType(source, R.id.call_back_text_phone, "field 'call_back_text_phone'", TextView.class);
        target.edittext_name = Utils.findRequiredViewAsType(source, R.id.call_back_editText_name, "field 'edittext_name'", EditText.class);
        target.edittext_phone = Utils.findRequiredViewAsType(source, R.id.call_back_editText_phone, "field 'edittext_phone'", MaskedEditText.class);
        // Kept as a plain View so that the same object can be cast into the field and also given
        // the click listener. The debouncing listener ignores repeated clicks that come in quick
        // succession.
        View view = Utils.findRequiredView(source, R.id.call_back_button_send, "field 'button_send' and method 'onClick'");
        target.button_send = Utils.castView(view, R.id.call_back_button_send, "field 'button_send'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
