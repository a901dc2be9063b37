/*
 * Looks up the list and the swipe container in the inflated layout and stores them on the
 * fragment, throwing when either id is missing or has another view type.
 */
package com.teldetor.novotek.novotek.ui.fragment.movement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class MovementMainFragment_ViewBinding implements Unbinder {

    public MovementMainFragment_ViewBinding(MovementMainFragment target, View source) {
        target.recycler_movement = Utils.findRequiredViewAsType(source, R.id.movement_main_recycler, "field 'recycler_movement'", RecyclerView.class);
        target.swipeContainer_recycler = Utils.findRequiredViewAsType(source, R.id.movement_main_swipeContainer, "field 'swipeContainer_recycler'", SwipeRefreshLayout.class);
    }

    /**
     * Does nothing, so the fragment keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
