/*
 * ButterKnife.bind finds this class by the target's class name and calls its constructor, which
 * looks up the grid and the refresh container by id and stores them in the fragment's
 * package-private fields. A missing id or a view of another type makes the lookup throw, and the
 * quoted field name goes into that error.
 */
package com.teldetor.novotek.novotek.ui.fragment.info;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class ReferenceInfoFragment_ViewBinding implements Unbinder {

  public ReferenceInfoFragment_ViewBinding(ReferenceInfoFragment target, View source) {
    target.recycler = Utils.findRequiredViewAsType(source, R.id.reference_info_recycler_grid, "field 'recycler'", RecyclerView.class);
    target.swipeContainer_recycler = Utils.findRequiredViewAsType(source, R.id.reference_info_swipeContainer, "field 'swipeContainer_recycler'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Nothing to release: the views go with the host's view
  }
}
