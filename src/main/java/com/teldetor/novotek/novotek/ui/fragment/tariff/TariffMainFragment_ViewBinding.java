/*
 * Fills TariffMainFragment's RecyclerView and SwipeRefreshLayout fields from the inflated layout
 * when ButterKnife.bind runs; each lookup throws if its id is missing or its view has the wrong
 * type.
 */
package com.teldetor.novotek.novotek.ui.fragment.tariff;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class TariffMainFragment_ViewBinding implements Unbinder {
  public TariffMainFragment_ViewBinding(TariffMainFragment fragment, View view) {
    fragment.recycler_tariff = Utils.findRequiredViewAsType(view, R.id.tariff_main_recycler, "field 'recycler_tariff'", RecyclerView.class);
    fragment.swipeContainer_recycler = Utils.findRequiredViewAsType(view, R.id.tariff_main_swipeContainer, "field 'swipeContainer_recycler'", SwipeRefreshLayout.class);
  }

  /**
   * Releases nothing; both fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
