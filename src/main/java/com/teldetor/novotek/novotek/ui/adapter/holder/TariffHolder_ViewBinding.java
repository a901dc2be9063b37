/*
 * Assigns TariffHolder's start and end date fields from the item_tariff_ ids. A missing or
 * non-TextView view makes the constructor throw with the field's description, and unbind does
 * nothing.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class TariffHolder_ViewBinding implements Unbinder {
    public TariffHolder_ViewBinding(TariffHolder target, View source) {
        target.text_date_start = Utils.findRequiredViewAsType(source, R.id.item_tariff_text_date_start, "field 'text_date_start'", TextView.class);
        target.text_date_end = Utils.findRequiredViewAsType(source, R.id.item_tariff_text_date_end, "field 'text_date_end'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
