/*
 * Assigns ReadoutAcceptedHolder's date, counter and value fields from the row using their
 * item_counter_accepted_ ids. Each lookup checks that the view is a TextView and throws, naming
 * the field, if it is missing or of another type. unbind leaves the fields set.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class ReadoutAcceptedHolder_ViewBinding implements Unbinder {
    public ReadoutAcceptedHolder_ViewBinding(ReadoutAcceptedHolder target, View source) {
        target.text_date = Utils.findRequiredViewAsType(source, R.id.item_counter_accepted_text_date, "field 'text_date'", TextView.class);
        target.text_counter = Utils.findRequiredViewAsType(source, R.id.item_counter_accepted_text_counter, "field 'text_counter'", TextView.class);
        target.text_value = Utils.findRequiredViewAsType(source, R.id.item_counter_accepted_text_value, "field 'text_value'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
