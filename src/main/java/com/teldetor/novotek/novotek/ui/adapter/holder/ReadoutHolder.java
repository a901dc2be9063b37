/*
 * Row holder for submitted readouts with no listeners of its own. ButterKnife.bind fills its seven
 * public views through ReadoutHolder_ViewBinding. delete_button is a plain View, so any handler on
 * it is attached from outside.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.ui.customView.MarqueeTextView;

public class ReadoutHolder extends RecyclerView.ViewHolder {

    public TextView text_date;
    public TextView text_counter;
    public TextView text_value;
    public MarqueeTextView text_result;
    public MarqueeTextView text_source;
    public ImageView image_status;
    public View delete_button;

    public ReadoutHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
