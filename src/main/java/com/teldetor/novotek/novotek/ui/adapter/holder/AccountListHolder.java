/*
 * Holds one account row's name text, background layout and divider line, which ButterKnife fills.
 * A tap anywhere on the row becomes an ItemClickListener call with the adapter position.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.listener.ItemClickListener;

public class AccountListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView text_name;
    public RelativeLayout background;
    public View view_line;

    public AccountListHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    private ItemClickListener listener;

    /**
     * Must be set before the first tap, because onClick calls the listener without a null check.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(view, getAdapterPosition());
    }
}
