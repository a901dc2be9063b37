/*
 * Holds one accepted-counter row: name and two date texts, a detail card, divider, picture and
 * item container, which ButterKnife fills. The row view is both the tap target and the clickView
 * reference. A tap reaches the listener only if one has been set.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.listener.ItemClickListener;

public class CounterAcceptedHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView text_name;
    public TextView text_check_date;
    public TextView text_value_date;
    public CardView container_detail;
    public View view_line;
    public ImageView item_picture;
    public ViewGroup item_container;
    // The tapped view: the adapter tags it with the row's counter, which the click listener reads
    public View clickView;

    public CounterAcceptedHolder(View itemView) {
        super(itemView);
        // The whole row view, the same view registered for clicks on the next line.
        clickView = itemView;
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    private ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Taps before setListener are ignored instead of failing.
        if (listener != null) {
            listener.onItemClick(view, getAdapterPosition());
        }
    }
}
