package com.teldetor.novotek.novotek.ui.fragment.tariff;

import com.teldetor.novotek.novotek.presenter.tariff.TariffListPresenter;

/**
 * Sets the field directly. It must run before the fragment calls presenter.attachView.
 */
public final class TariffMainFragmentInjector implements dagger.MembersInjector<TariffMainFragment> {
  public static void injectPresenter(TariffMainFragment instance, TariffListPresenter presenter) {
    instance.presenter = presenter;
  }

  // The component calls the static inject methods; nothing injects through this one
  @Override
  public void injectMembers(TariffMainFragment instance) {
  }
}
