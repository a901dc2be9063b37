/*
 * Binds the ManagementHolder fields from the row view. The two texts are checked to be TextViews.
 * Background, divider and cartButton are plain views, so those three ids may use any view class. A
 * missing id fails with an error naming the field.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class ManagementHolder_ViewBinding implements Unbinder {

    public ManagementHolder_ViewBinding(ManagementHolder target, View source) {
        target.text_name = Utils.findRequiredViewAsType(source, R.id.item_management_text_name, "field 'text_name'", TextView.class);
        target.text_address = Utils.findRequiredViewAsType(source, R.id.item_management_text_address, "field 'text_address'", TextView.class);
        target.background = Utils.findRequiredView(source, R.id.item_management_background, "field 'background'");
        target.view_line = Utils.findRequiredView(source, R.id.item_management_line, "field 'view_line'");
        target.cartButton = Utils.findRequiredView(source, R.id.cart_button, "field 'cartButton'");
    }

    @Override
    public void unbind() {
    }

}
