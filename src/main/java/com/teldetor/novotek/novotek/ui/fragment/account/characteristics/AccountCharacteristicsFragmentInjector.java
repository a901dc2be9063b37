package com.teldetor.novotek.novotek.ui.fragment.account.characteristics;

import com.teldetor.novotek.novotek.presenter.characters.CharactersPresenter;

import dagger.MembersInjector;

/**
 * Fills presenter. The fragment calls attachView right after inject, so this has to run first.
 */
public final class AccountCharacteristicsFragmentInjector implements
    MembersInjector<AccountCharacteristicsFragment> {
  public static void injectPresenter(AccountCharacteristicsFragment instance,
      CharactersPresenter presenter) {
    instance.presenter = presenter;
  }

  // The component calls the static inject methods; nothing injects through this one
  @Override
  public void injectMembers(AccountCharacteristicsFragment instance) {
  }
}
