/*
 * Fills TemperatureHolder's start and end date fields from the item_temperature_ ids. Its checked
 * lookups throw, quoting the field, when a view is absent or is not a TextView.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class TemperatureHolder_ViewBinding implements Unbinder {
    public TemperatureHolder_ViewBinding(TemperatureHolder target, View source) {
        target.text_date_start = Utils.findRequiredViewAsType(source, R.id.item_temperature_text_date_start, "field 'text_date_start'", TextView.class);
        target.text_date_end = Utils.findRequiredViewAsType(source, R.id.item_temperature_text_date_end, "field 'text_date_end'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
