package com.teldetor.novotek.novotek.ui.fragment.counter.send;

import com.teldetor.novotek.novotek.counter.presenter.CounterReadoutPresenter;

import dagger.MembersInjector;

/**
 * Sets the field directly, so presenter must stay non-private and in this package.
 */
public final class CounterSendFragmentInjector implements MembersInjector<CounterSendFragment> {
  public static void injectPresenter(CounterSendFragment instance,
      CounterReadoutPresenter presenter) {
    instance.presenter = presenter;
  }

  // The component calls the static inject methods; nothing injects through this one
  @Override
  public void injectMembers(CounterSendFragment instance) {
  }
}
