package com.teldetor.novotek.novotek.ui.fragment.account.club;

import com.teldetor.novotek.novotek.presenter.club.ClubPresenter;

import dagger.MembersInjector;

/**
 * Fills presenter, which is used right after inject.
 */
public final class ClubFragmentInjector implements MembersInjector<ClubFragment> {
  public static void injectPresenter(ClubFragment instance, ClubPresenter presenter) {
    instance.presenter = presenter;
  }

  // The component calls the static inject methods; nothing injects through this one
  @Override
  public void injectMembers(ClubFragment instance) {
  }
}
