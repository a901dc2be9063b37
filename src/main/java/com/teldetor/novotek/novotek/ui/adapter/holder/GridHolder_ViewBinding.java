/*
 * Fills a GridHolder's image, name and description fields from a cell view by their item_main ids,
 * checking each view's type. GridHolder has no constructor logic, so callers must create it and
 * run this binding before reading its fields.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class GridHolder_ViewBinding implements Unbinder {

    public GridHolder_ViewBinding(GridHolder target, View source) {
        target.image = Utils.findRequiredViewAsType(source, R.id.item_main_image, "field 'image'", ImageView.class);
        target.text_name = Utils.findRequiredViewAsType(source, R.id.item_main_text_name, "field 'text_name'", TextView.class);
        target.text_description = Utils.findRequiredViewAsType(source, R.id.item_main_text_description, "field 'text_description'", TextView.class);
    }

    @Override
    public void unbind() {
    }

}
