package com.teldetor.novotek.novotek.ui.fragment.stats;

import com.teldetor.novotek.novotek.presenter.stats.StatsPresenter;

import e.b_2;

/**
 * Sets the field directly, so presenter must stay non-private.
 */
public final class StatsFragmentInjector implements b_2<StatsFragment> {
  public static void injectPresenter(StatsFragment instance, StatsPresenter presenter) {
    instance.presenter = presenter;
  }
}
