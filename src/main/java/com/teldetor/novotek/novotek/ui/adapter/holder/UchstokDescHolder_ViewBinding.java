/*
 * Sets UchstokDescHolder's punkt_desc to the HtmlTextView with id branches_child_web_view_desc in
 * source. It throws if that view is missing or of another class.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class UchstokDescHolder_ViewBinding implements Unbinder {
    public UchstokDescHolder_ViewBinding(UchstokDescHolder target, View source) {
        target.punkt_desc = Utils.findRequiredViewAsType(source, R.id.branches_child_web_view_desc, "field 'punkt_desc'", HtmlTextView.class);
    }

    @Override
    public void unbind() {
    }
}
