/*
 * Finds every ChargesHolder field in the row view by its item_counter_charges id and stores it on
 * the holder. Each lookup is required and typed, so a missing id or a view of another class stops
 * binding with an error. That error names the field using the description string. The layout must
 * therefore contain all twenty-three views.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class ChargesHolder_ViewBinding implements Unbinder {

    public ChargesHolder_ViewBinding(ChargesHolder target, View source) {
        // Summary texts come first. The quoted description string is used only in the error
        // message when an id is absent or has the wrong type.
        target.text_date = Utils.findRequiredViewAsType(source, R.id.item_counter_charges_text_date, "field 'text_date'", TextView.class);
        target.text_id = Utils.findRequiredViewAsType(source, R.id.item_counter_charges_text_id, "field 'text_id'", TextView.class);
        target.text_money = Utils.findRequiredViewAsType(source, R.id.item_counter_charges_text_money, "field 'text_money'", TextView.class);
        target.text_amount = Utils.findRequiredViewAsType(source, R.id.item_counter_charges_text_amount, "field 'text_amount'", TextView.class);
        // Each of these views has a counterpart with the same name plus _value, bound further
        // down.
        target.text_counter = Utils.findRequiredViewAsType(source, R.id.item_counter_charges_text_counter, "field 'text_counter'", TextView.class);
        target.text_start_period = Utils.findRequiredViewAsType(source, R.id.item_counter_charges_text_start_period, "field 'text_start_period'", TextView.class);
        target.text_end_period = Utils.findRequiredViewAsType(source, R.id.item_counter_charges_text_end_period, "field 'text_end_period'", TextView.class);
        target.text_readout = Utils.findRequiredViewAsType(source, R.id.item_counter_charges_text_readout, "field 'text_readout'", TextView.class);
        target.text_amount_detail = Utils.findRequiredViewAsType(source, R.id.item_counter_charges_text_amount_detail, "field 'text_amount_detail'", TextView.class);
        target.text_coefficient = Utils.findRequiredViewAsType(source, R.id.item_counter_charges_text_coefficient, "field 'text_coefficient'", TextView.class);
        target.text_price = Utils.findRequiredViewAsType(source, R.id.item_counter_charges_text_price, "field 'text_price'", TextView.class);
        target.text_accruals = Utils.findRequiredViewAsType(source, R.id.item_counter_charges_text_accruals, "field 'text_accruals'", TextView.class);
        // These value views pair one-to-one, in the same order, with the views bound above without
        // the _value suffix.
        target.text_counter_value = Utils.findRequiredViewAsType(source, R.id.item_counter_charges_text_counter_value, "field 'text_counter_value'", TextView.class);
        target.text_start_period_value = Utils.findRequiredViewAsType(source, R.id.item_counter_charges_text_start_period_value, "field 'text_start_period_value'", TextView.class);
        target.text_end_period_value = Utils.findRequiredViewAsType(source, R.id.item_counter_charges_text_end_period_value, "field 'text_end_period_value'", TextView.class);
        target.text_readout_value = Utils.findRequiredViewAsType(source, R.id.item_counter_charges_text_readout_value, "field 'text_readout_value'", TextView.class);
        target.text_amount_detail_value = Utils.findRequiredViewAsType(source, R.id.item_counter_charges_text_amount_detail_value, "field 'text_amount_detail_value'", TextView.class);
        target.text_coefficient_value = Utils.findRequiredViewAsType(source, R.id.item_counter_charges_text_coefficient_value, "field 'text_coefficient_value'", TextView.class);
        target.text_price_value = Utils.findRequiredViewAsType(source, R.id.item_counter_charges_text_price_value, "field 'text_price_value'", TextView.class);
        target.text_accruals_value = Utils.findRequiredViewAsType(source, R.id.item_counter_charges_text_accruals_value, "field 'text_accruals_value'", TextView.class);
        // The two containers are typed as ConstraintLayout and LinearLayout, so the layout must
        // use those classes or subclasses for these ids.
        target.container_main = Utils.findRequiredViewAsType(source, R.id.item_counter_charges_container_main, "field 'container_main'", ConstraintLayout.class);
        target.container_detail = Utils.findRequiredViewAsType(source, R.id.item_counter_charges_container_detail, "field 'container_detail'", LinearLayout.class);
        // The divider is looked up as a plain View, so any view class is accepted for this id.
        target.view_line = Utils.findRequiredView(source, R.id.item_counter_charges_line, "field 'view_line'");
    }

    @Override
    public void unbind() {
    }

}
