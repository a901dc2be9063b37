package com.teldetor.novotek.novotek.ui.fragment.counter;

import com.teldetor.novotek.novotek.presenter.startup.StartPresenter;

import dagger.MembersInjector;

public final class CounterMainFragmentMembersInjector
    implements MembersInjector<CounterMainFragment>{

  /**
   * Assigns the field directly, which is why presenter is package-private rather than private.
   */
  public static void injectPresenter(CounterMainFragment instance, StartPresenter presenter) {
    instance.presenter = presenter;
  }

  // The component calls the static inject methods; nothing injects through this one
  @Override
  public void injectMembers(CounterMainFragment instance) {
  }
}
