/*
 * Row holder for payment entries with no click handling. ButterKnife.bind fills its six public
 * views, two of them MarqueeTextView, through PaymentHolder_ViewBinding, and the adapter sets
 * their content.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.ui.customView.MarqueeTextView;

public class PaymentHolder extends RecyclerView.ViewHolder {

    public TextView text_date;
    public TextView text_place;
    public TextView text_service;
    public TextView text_money;
    public TextView text_recite;
    public MarqueeTextView text_result;

    public PaymentHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
