/*
 * Row holder with one name field, bound through PunktHolder_ViewBinding. It forwards taps, with
 * the adapter position, to an optional listener.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.listener.ItemClickListener;

public class PunktHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView text_name;

    private ItemClickListener itemClickListener;

    public PunktHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // If no listener is set, the tap is ignored instead of causing an error.
        if (itemClickListener != null) itemClickListener.onItemClick(v, getAdapterPosition());
    }
}
