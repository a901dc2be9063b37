/*
 * Binds each CounterAcceptedHolder field from the row view by id, with a type check on the texts,
 * card, image and container. A missing id stops binding with an error naming the field.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class CounterAcceptedHolder_ViewBinding implements Unbinder {

    public CounterAcceptedHolder_ViewBinding(CounterAcceptedHolder target, View source) {
        target.text_name = Utils.findRequiredViewAsType(source, R.id.item_accepted_list_text_name, "field 'text_name'", TextView.class);
        target.text_check_date = Utils.findRequiredViewAsType(source, R.id.item_accepted_list_text_check_date, "field 'text_check_date'", TextView.class);
        target.text_value_date = Utils.findRequiredViewAsType(source, R.id.item_accepted_list_text_value_date, "field 'text_value_date'", TextView.class);
        // The detail area must be a CardView in the layout, or the typed lookup fails.
        target.container_detail = Utils.findRequiredViewAsType(source, R.id.item_accepted_list_container_detail, "field 'container_detail'", CardView.class);
        target.view_line = Utils.findRequiredView(source, R.id.item_accepted_list_line, "field 'view_line'");
        target.item_picture = Utils.findRequiredViewAsType(source, R.id.item_accepted_list_picture, "field 'item_picture'", ImageView.class);
        // Unlike the other ids, this one has no item_accepted_list prefix, and any ViewGroup
        // subclass is accepted for it.
        target.item_container = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'item_container'", ViewGroup.class);
    }

    @Override
    public void unbind() {
    }

}
