/*
 * Fills PunktHolder's text_name from the view with id item_group_branches_text_name. It throws if
 * that view is missing or is not a TextView.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class PunktHolder_ViewBinding implements Unbinder {
    public PunktHolder_ViewBinding(PunktHolder target, View source) {
        target.text_name = Utils.findRequiredViewAsType(source, R.id.item_group_branches_text_name, "field 'text_name'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
