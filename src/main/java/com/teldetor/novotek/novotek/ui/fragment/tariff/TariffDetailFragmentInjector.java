package com.teldetor.novotek.novotek.ui.fragment.tariff;

import com.teldetor.novotek.novotek.presenter.tariff.TariffDetailPresenter;

/**
 * Sets the field directly. It must run before the fragment calls presenter.attachView.
 */
public final class TariffDetailFragmentInjector implements e.b_2<TariffDetailFragment> {
  public static void injectPresenter(TariffDetailFragment instance, TariffDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
