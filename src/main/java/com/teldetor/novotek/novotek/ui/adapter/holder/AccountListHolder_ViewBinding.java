/*
 * Fills the AccountListHolder fields by looking up each view by id in the row view. Every lookup
 * is required, so a layout missing one of these ids fails with an error naming the field instead
 * of leaving it null.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class AccountListHolder_ViewBinding implements Unbinder {

    public AccountListHolder_ViewBinding(AccountListHolder target, View source) {
        target.text_name = Utils.findRequiredViewAsType(source, R.id.item_account_list_name, "field 'text_name'", TextView.class);
        target.background = Utils.findRequiredViewAsType(source, R.id.item_account_list_background, "field 'background'", RelativeLayout.class);
        target.view_line = Utils.findRequiredView(source, R.id.item_account_list_line, "field 'view_line'");
    }

    @Override
    public void unbind() {
    }

}
