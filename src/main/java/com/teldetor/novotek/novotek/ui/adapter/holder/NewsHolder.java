/*
 * Row holder for news items. ButterKnife.bind finds NewsHolder_ViewBinding by name and fills the
 * public text_name and text_date fields. A tap on the row sends the adapter position to the
 * listener set through setItemClickListener.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.listener.ItemClickListener;

public class NewsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView text_name;
    public TextView text_date;
    private ItemClickListener itemClickListener;

    public NewsHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // A listener must be set first, because it is called without a null check.
        itemClickListener.onItemClick(v, getAdapterPosition());
    }
}
