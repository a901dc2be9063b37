/*
 * Dagger members injector for MainFragment. injectMembers takes a HomePresenter from the provider
 * on each call and writes it into the fragment's presenter field through injectPresenter, which
 * can also be called directly with a ready presenter.
 */
package com.teldetor.novotek.novotek.ui.fragment.main;

import com.teldetor.novotek.novotek.home.presenter.HomePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<HomePresenter> provider;

  public MainFragment_MembersInjector(Provider<HomePresenter> provider) {
    this.provider = provider;
  }

  @Override
  public void injectMembers(MainFragment instance) {
    injectPresenter(instance, provider.get());
  }

  public static void injectPresenter(MainFragment instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }
}
