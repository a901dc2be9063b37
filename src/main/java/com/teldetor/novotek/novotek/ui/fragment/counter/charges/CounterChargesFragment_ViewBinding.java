/*
 * Assigns the charges list and its swipe container from the inflated layout to the fragment's
 * fields; both ids are required, and a missing one or a wrong view type makes
 * findRequiredViewAsType throw.
 */
package com.teldetor.novotek.novotek.ui.fragment.counter.charges;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class CounterChargesFragment_ViewBinding implements Unbinder {

    public CounterChargesFragment_ViewBinding(CounterChargesFragment target, View source) {
        target.recycler_charges = Utils.findRequiredViewAsType(source, R.id.counter_charges_recycler, "field 'recycler_charges'", RecyclerView.class);
        target.swipeContainer_recycler = Utils.findRequiredViewAsType(source, R.id.counter_charges_swipeContainer, "field 'swipeContainer_recycler'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
    }
}
