/*
 * Looks up the grid RecyclerView by id in the inflated layout and stores it in recyclerCounter;
 * ButterKnife.bind creates this binding, and a missing view makes the lookup throw.
 */
package com.teldetor.novotek.novotek.ui.fragment.counter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class CounterMainFragment_ViewBinding implements Unbinder {
  public CounterMainFragment_ViewBinding(CounterMainFragment target, View source) {
    target.recyclerCounter = Utils.findRequiredViewAsType(source, R.id.counter_recycler_grid, "field 'recyclerCounter'", RecyclerView.class);
  }

  public void unbind() {
  }
}
