/*
 * Holds a management row's name and address texts plus background, divider and cartButton views,
 * which ButterKnife fills. A tap on the whole row calls the listener with the adapter position.
 * cartButton gets no click handler in this class.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.listener.ItemClickListener;

public class ManagementHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView text_name;
    public TextView text_address;
    public View background;
    public View view_line;
    public View cartButton;

    public ManagementHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    private ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(view, getAdapterPosition());
    }
}
