/*
 * Assigns ReadoutHolder's seven fields from the row layout by id. The typed lookups throw, naming
 * the field, when a view is missing or of the wrong class.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.customView.MarqueeTextView;

public class ReadoutHolder_ViewBinding implements Unbinder {
    public ReadoutHolder_ViewBinding(ReadoutHolder target, View source) {
        target.text_date = Utils.findRequiredViewAsType(source, R.id.item_counter_receive_text_date, "field 'text_date'", TextView.class);
        target.text_counter = Utils.findRequiredViewAsType(source, R.id.item_counter_receive_text_counter, "field 'text_counter'", TextView.class);
        target.text_value = Utils.findRequiredViewAsType(source, R.id.item_counter_receive_text_value, "field 'text_value'", TextView.class);
        // text_result and text_source must be MarqueeTextView, so both ids must use that class in
        // the layout.
        target.text_result = Utils.findRequiredViewAsType(source, R.id.item_counter_receive_text_result, "field 'text_result'", MarqueeTextView.class);
        target.text_source = Utils.findRequiredViewAsType(source, R.id.item_counter_receive_text_source, "field 'text_source'", MarqueeTextView.class);
        target.image_status = Utils.findRequiredViewAsType(source, R.id.item_counter_receive_image_status, "field 'image_status'", ImageView.class);
        // delete_button uses the untyped lookup and a bare delete_button id without the
        // item_counter_receive_ prefix. Any View with that id in the row is taken.
        target.delete_button = Utils.findRequiredView(source, R.id.delete_button, "field 'delete_button'");
    }

    @Override
    public void unbind() {
    }
}
