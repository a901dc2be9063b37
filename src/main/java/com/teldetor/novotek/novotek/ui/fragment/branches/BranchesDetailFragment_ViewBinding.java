/*
 * Fills the fragment's list, name and description views from the inflated branch-detail layout.
 * Each lookup throws, naming the field, when the id is absent, and unbind releases nothing.
 */
package com.teldetor.novotek.novotek.ui.fragment.branches;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class BranchesDetailFragment_ViewBinding implements Unbinder {
    public BranchesDetailFragment_ViewBinding(BranchesDetailFragment target, View view) {
        target.recycler_branches = Utils.findRequiredViewAsType(view, R.id.branches_child_list_view, "field 'recycler_branches'", RecyclerView.class);
        target.uchastok_name = Utils.findRequiredViewAsType(view, R.id.branches_child_name, "field 'uchastok_name'", TextView.class);
        target.uchastok_desc = Utils.findRequiredViewAsType(view, R.id.branches_child_desc, "field 'uchastok_desc'", WebView.class);
    }

    public void unbind() {}
}
