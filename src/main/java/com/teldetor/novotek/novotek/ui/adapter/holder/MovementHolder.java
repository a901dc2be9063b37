/*
 * Holds one movement row: date and account texts, and paired label and money texts for debt,
 * credit, pnn, correction, norm, counter and payment. It also holds loss and addition_pnn texts, a
 * detail card, background and divider. ButterKnife fills the fields from the row view. A tap on
 * the row sends the view and adapter position to the listener.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.listener.ItemClickListener;

public class MovementHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView text_date;
    public TextView text_account;
    public TextView text_debt;
    public TextView text_money_debt;
    public TextView text_credit;
    public TextView text_money_credit;
    public TextView text_pnn;
    public TextView text_money_pnn;
    public TextView text_correction;
    public TextView text_money_correction;
    public TextView text_norm;
    public TextView text_money_norm;
    public TextView text_counter;
    public TextView text_money_counter;
    public TextView text_loss;
    public TextView text_payment;
    public TextView text_money_payment;
    public TextView text_addition_pnn;
    public CardView container_detail;
    public RelativeLayout background;
    public View view_line;

    public MovementHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    private ItemClickListener listener;

    /**
     * Must be set before any tap, because onClick calls it without a null check.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(view, getAdapterPosition());
    }
}
