/*
 * Row holder with start and end date fields, bound through TemperatureHolder_ViewBinding. It
 * reports each tap and its adapter position to the listener given to setItemClickListener.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.listener.ItemClickListener;

public class TemperatureHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView text_date_start;
    public TextView text_date_end;
    private ItemClickListener itemClickListener;

    public TemperatureHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // There is no null check, so the listener must be set before the row can be tapped. The
        // position may be RecyclerView.NO_POSITION while a layout is pending.
        itemClickListener.onItemClick(v, getAdapterPosition());
    }

}
