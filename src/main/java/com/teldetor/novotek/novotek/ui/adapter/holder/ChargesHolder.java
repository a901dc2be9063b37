/*
 * Holds one charge row. A main container holds summary texts for date, id, money and amount. A
 * detail container holds label and value text pairs for counter, period start and end, readout,
 * amount, coefficient, price and accruals. ButterKnife fills the fields from the row view, and a
 * tap on the row sends the view and adapter position to the listener.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.listener.ItemClickListener;

public class ChargesHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView text_date;
    public TextView text_id;
    public TextView text_money;
    public TextView text_amount;
    public TextView text_counter;
    public TextView text_start_period;
    public TextView text_end_period;
    public TextView text_readout;
    public TextView text_amount_detail;
    public TextView text_coefficient;
    public TextView text_price;
    public TextView text_accruals;
    public TextView text_counter_value;
    public TextView text_start_period_value;
    public TextView text_end_period_value;
    public TextView text_readout_value;
    public TextView text_amount_detail_value;
    public TextView text_coefficient_value;
    public TextView text_price_value;
    public TextView text_accruals_value;
    public ConstraintLayout container_main;
    public LinearLayout container_detail;
    public View view_line;

    public ChargesHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    private ItemClickListener listener;

    /**
     * Needed before any tap; onClick passes the tapped view and getAdapterPosition() straight to
     * it with no null check.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(view, getAdapterPosition());
    }
}
