/*
 * Assigns NewsHolder's two text fields from the row view by id. Each lookup throws, naming the
 * field, if its view is missing or is not a TextView.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class NewsHolder_ViewBinding implements Unbinder {
    public NewsHolder_ViewBinding(NewsHolder target, View source) {
        target.text_name = Utils.findRequiredViewAsType(source, R.id.item_news_text_name, "field 'text_name'", TextView.class);
        target.text_date = Utils.findRequiredViewAsType(source, R.id.item_news_text_date, "field 'text_date'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
