/*
 * Row holder showing a start date and an end date, filled through TariffHolder_ViewBinding. Each
 * tap is sent, with the adapter position, to the listener set by setItemClickListener.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.listener.ItemClickListener;

public class TariffHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView text_date_start;
    public TextView text_date_end;
    private ItemClickListener itemClickListener;

    public TariffHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // The listener must be set before a tap, because it is called without a null check.
        itemClickListener.onItemClick(v, getAdapterPosition());
    }

}
