package com.teldetor.novotek.novotek.ui.fragment.account;

import com.teldetor.novotek.novotek.presenter.delivery.LoyaltyPresenter;

import dagger.MembersInjector;

/**
 * Sets presenter directly. It has to run before the fragment calls attachView.
 */
public final class AccountMainFragmentInjector implements MembersInjector<AccountMainFragment> {
  public static void injectPresenter(AccountMainFragment instance, LoyaltyPresenter presenter) {
    instance.presenter = presenter;
  }

  // The component calls the static inject methods; nothing injects through this one
  @Override
  public void injectMembers(AccountMainFragment instance) {
  }
}
