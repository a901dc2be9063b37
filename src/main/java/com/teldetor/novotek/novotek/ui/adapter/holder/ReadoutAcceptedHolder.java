/*
 * Holds three public text views for an accepted-readout row. The protected constructor only passes
 * the view on, so the fields stay null until they are assigned, for example by
 * ReadoutAcceptedHolder_ViewBinding.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ReadoutAcceptedHolder extends RecyclerView.ViewHolder {

    public TextView text_date;
    public TextView text_counter;
    public TextView text_value;

    protected ReadoutAcceptedHolder(View itemView) {
        super(itemView);
    }
}
