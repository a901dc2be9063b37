package com.teldetor.novotek.novotek.ui.fragment.stats;

import com.teldetor.novotek.novotek.presenter.stats.StatsPresenter;

import dagger.MembersInjector;

/**
 * Sets the field directly, so presenter must stay non-private.
 */
public final class StatsFragmentInjector implements MembersInjector<StatsFragment> {
  public static void injectPresenter(StatsFragment instance, StatsPresenter presenter) {
    instance.presenter = presenter;
  }

  // The component calls the static inject methods; nothing injects through this one
  @Override
  public void injectMembers(StatsFragment instance) {
  }
}
