package com.teldetor.novotek.novotek.ui.fragment.account.information;

import com.teldetor.novotek.novotek.presenter.account.AccountPresenter;

import dagger.MembersInjector;

public final class AccountInformationFragment_MembersInjector implements MembersInjector<AccountInformationFragment> {
  /**
   * Assigns the presenter directly, so the fragment field must stay package-visible.
   */
  public static void injectPresenter(AccountInformationFragment instance, AccountPresenter presenter) {
    instance.presenter = presenter;
  }

  // The component calls the static inject methods; nothing injects through this one
  @Override
  public void injectMembers(AccountInformationFragment instance) {
  }
}
