/*
 * Attaches the receipt-request layout to PaymentReceiptMainFragment. Two text views, the show
 * button and three spinners are found by id and stored on the fragment, and taps on the button go
 * to the fragment's onClick. ButterKnife.bind in onCreateView builds the binding before
 * initSpinners, which needs all three spinners.
 */
package com.teldetor.novotek.novotek.ui.fragment.payment.receipt;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class PaymentReceiptMainFragment_ViewBinding implements Unbinder {

    public PaymentReceiptMainFragment_ViewBinding(final PaymentReceiptMainFragment target, View source) {
        // Each lookup throws if the id is absent or the view has another type, with the quoted
        // field name in the message.
        target.text_receipt = Utils.findRequiredViewAsType(source, R.id.payment_receipt_main_text_receipt, "field 'text_receipt'", TextView.class);
        target.text_service = Utils.findRequiredViewAsType(source, R.id.payment_receipt_main_text_service, "field 'text_service'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.payment_receipt_main_button_show, "field 'button_show' and method 'onClick'");
        target.button_show = Utils.castView(view, R.id.payment_receipt_main_button_show, "field 'button_show'", Button.class);
        // Repeated taps that arrive before the first is handled are dropped, so one double tap
        // does not start two downloads or two permission requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.spinner_month = Utils.findRequiredViewAsType(source, R.id.payment_receipt_main_spinner_month, "field 'spinner_month'", Spinner.class);
        target.spinner_year = Utils.findRequiredViewAsType(source, R.id.payment_receipt_main_spinner_year, "field 'spinner_year'", Spinner.class);
        target.spinner_service = Utils.findRequiredViewAsType(source, R.id.payment_receipt_main_spinner_service, "field 'spinner_service'", Spinner.class);
    }

    @Override
    public void unbind() {
    }
}
