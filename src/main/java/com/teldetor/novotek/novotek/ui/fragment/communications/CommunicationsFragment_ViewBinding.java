/*
 * Assigns the grid RecyclerView and its SwipeRefreshLayout from the inflated layout. Both lookups
 * are required, so binding fails if either id is absent, and setupViews relies on both fields
 * being set.
 */
package com.teldetor.novotek.novotek.ui.fragment.communications;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class CommunicationsFragment_ViewBinding implements Unbinder {
    public CommunicationsFragment_ViewBinding(final CommunicationsFragment target, View source) {
        target.recycler = Utils.findRequiredViewAsType(source, R.id.communication_recycler_grid, "field 'recycler'", RecyclerView.class);
        target.swipeContainer_recycler = Utils.findRequiredViewAsType(source, R.id.communication_swipeContainer, "field 'swipeContainer_recycler'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
    }
}
