package com.teldetor.novotek.novotek.ui.fragment.counter.send;

import com.teldetor.novotek.novotek.counter.presenter.CounterReadoutPresenter;

import e.b_2;

/**
 * Sets the field directly, so presenter must stay non-private and in this package.
 */
public final class CounterSendFragmentInjector implements b_2<CounterSendFragment> {
  public static void injectPresenter(CounterSendFragment instance,
      CounterReadoutPresenter presenter) {
    instance.presenter = presenter;
  }
}
