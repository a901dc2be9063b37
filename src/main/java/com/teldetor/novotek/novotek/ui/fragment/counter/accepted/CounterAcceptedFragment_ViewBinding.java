/*
 * Finds the readouts RecyclerView and its SwipeRefreshLayout by id in the inflated layout and
 * assigns them to the fragment's fields. ButterKnife.bind creates this binding before initViews
 * uses the fields, and a missing view makes the lookup throw.
 */
package com.teldetor.novotek.novotek.ui.fragment.counter.accepted;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class CounterAcceptedFragment_ViewBinding implements Unbinder {
  public CounterAcceptedFragment_ViewBinding(CounterAcceptedFragment target, View source) {
    target.recycler_counter_accepted = Utils.findRequiredViewAsType(source, R.id.counter_accepted_main_recycler, "field 'recycler_counter_accepted'", RecyclerView.class);
    target.swipeContainer_recycler = Utils.findRequiredViewAsType(source, R.id.counter_accepted_main_swipeContainer, "field 'swipeContainer_recycler'", SwipeRefreshLayout.class);
  }

  public void unbind() {
  }
}
