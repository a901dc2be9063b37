/*
 * Wires the inflated delivery layout to PaymentDeliveryMainFragment. Its constructor looks up each
 * required view by id, casts it to the field's type and stores it on the fragment, then routes
 * taps on the change button to the fragment's onClick. ButterKnife.bind in onCreateView creates
 * it, so every field is set before initViews runs.
 */
package com.teldetor.novotek.novotek.ui.fragment.payment.delivery;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class PaymentDeliveryMainFragment_ViewBinding implements Unbinder {

    public PaymentDeliveryMainFragment_ViewBinding(final PaymentDeliveryMainFragment target, View source) {
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.radioButton_paper = Utils.findRequiredViewAsType(source, R.id.payment_delivery_main_radioButton_paper, "field 'radioButton_paper'", RadioButton.class);
        target.radioButton_lk = Utils.findRequiredViewAsType(source, R.id.payment_delivery_main_radioButton_lk, "field 'radioButton_lk'", RadioButton.class);
        target.radioButton_email = Utils.findRequiredViewAsType(source, R.id.payment_delivery_main_radioButton_email, "field 'radioButton_email'", RadioButton.class);

        View view;
        view = Utils.findRequiredView(source, R.id.payment_delivery_main_button_change, "field 'button_change' and method 'onClick'");
        target.button_change = Utils.castView(view, R.id.payment_delivery_main_button_change, "field 'button_change'", Button.class);
        // The debouncing listener drops further taps that arrive before the current one has been
        // handled, so a double tap does not send two change requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
    }
}
