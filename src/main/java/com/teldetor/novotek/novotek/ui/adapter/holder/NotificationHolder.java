/*
 * Row holder for notifications that reports both taps and long presses, with the adapter position,
 * through two listeners that are set separately. ButterKnife.bind fills its public views,
 * including a selection checkbox, through NotificationHolder_ViewBinding. The holder never changes
 * their content itself, so the adapter sets it.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.listener.ItemLongClickListener;

public class NotificationHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public ImageView image;
    public TextView text_name;
    public TextView text_date;
    public CheckBox checkBox_select;

    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public NotificationHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public void onClick(View v) {
        itemClickListener.onItemClick(v, getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        // Both listeners must be set before use, since neither is checked for null.
        itemLongClickListener.onItemLongClick(v, getAdapterPosition());
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
