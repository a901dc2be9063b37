package com.teldetor.novotek.novotek.ui.fragment.tariff;

import com.teldetor.novotek.novotek.presenter.tariff.TariffDetailPresenter;

/**
 * Sets the field directly. It must run before the fragment calls presenter.attachView.
 */
public final class TariffDetailFragmentInjector implements dagger.MembersInjector<TariffDetailFragment> {
  public static void injectPresenter(TariffDetailFragment instance, TariffDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  // The component calls the static inject methods; nothing injects through this one
  @Override
  public void injectMembers(TariffDetailFragment instance) {
  }
}
