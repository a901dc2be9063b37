package com.teldetor.novotek.novotek.ui.fragment.counter.accepted;

import com.teldetor.novotek.novotek.presenter.readouts.ReadoutPresenter;

import dagger.MembersInjector;

public final class CounterAcceptedFragmentMembersInjector
    implements MembersInjector<CounterAcceptedFragment>{

  /**
   * Sets the package-private presenter field. c relies on inject setting it before attachView is
   * called.
   */
  public static void injectPresenter(CounterAcceptedFragment instance,
      ReadoutPresenter presenter) {
    instance.presenter = presenter;
  }

  // The component calls the static inject methods; nothing injects through this one
  @Override
  public void injectMembers(CounterAcceptedFragment instance) {
  }
}
