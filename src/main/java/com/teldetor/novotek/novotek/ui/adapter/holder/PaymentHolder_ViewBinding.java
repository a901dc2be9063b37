/*
 * Assigns PaymentHolder's six views from the row by id. Each uses a checked lookup that throws,
 * with the field description, when the view is absent or of another type.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.customView.MarqueeTextView;

public class PaymentHolder_ViewBinding implements Unbinder {
    public PaymentHolder_ViewBinding(PaymentHolder target, View source) {
        target.text_date = Utils.findRequiredViewAsType(source, R.id.item_payment_receive_text_date, "field 'text_date'", TextView.class);
        target.text_place = Utils.findRequiredViewAsType(source, R.id.item_payment_receive_text_place, "field 'text_place'", TextView.class);
        target.text_service = Utils.findRequiredViewAsType(source, R.id.item_payment_receive_text_service, "field 'text_service'", TextView.class);
        target.text_money = Utils.findRequiredViewAsType(source, R.id.item_payment_receive_text_money, "field 'text_money'", TextView.class);
        // text_recite is read from item_payment_recite_text_place, the only id here without the
        // item_payment_receive_ prefix. The layout must contain a view under exactly that name.
        target.text_recite = Utils.findRequiredViewAsType(source, R.id.item_payment_recite_text_place, "field 'text_recite'", TextView.class);
        // text_result is cast to MarqueeTextView, so a plain TextView with this id would fail the
        // type check.
        target.text_result = Utils.findRequiredViewAsType(source, R.id.item_payment_receive_text_result, "field 'text_result'", MarqueeTextView.class);
    }

    @Override
    public void unbind() {
    }
}
