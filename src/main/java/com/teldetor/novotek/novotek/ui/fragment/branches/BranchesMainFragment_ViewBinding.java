/*
 * Binds the fragment's recycler and swipe layout from the inflated layout, throwing with the field
 * name when an id is absent. It also reads two colours from the view's context into the fragment's
 * fields.
 */
package com.teldetor.novotek.novotek.ui.fragment.branches;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class BranchesMainFragment_ViewBinding implements Unbinder {

    public BranchesMainFragment_ViewBinding(BranchesMainFragment target, View source) {
        target.recycler_branches = Utils.findRequiredViewAsType(source, R.id.branches_main_recycler, "field 'recycler_branches'", RecyclerView.class);
        target.swipeContainer_recycler = Utils.findRequiredViewAsType(source, R.id.branches_main_swipeContainer, "field 'swipeContainer_recycler'", SwipeRefreshLayout.class);
        Context context = source.getContext();
        target.color_darkBlue = ContextCompat.getColor(context, R.color.appColorDarkBlue);
        target.color_toolbarTitle = ContextCompat.getColor(context, R.color.appColorToolbarTitle);
    }

    /**
     * Nothing is released; the fields keep their views after unbind.
     */
    public void unbind() {}
}
