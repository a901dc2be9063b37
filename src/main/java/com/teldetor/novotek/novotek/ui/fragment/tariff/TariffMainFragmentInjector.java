package com.teldetor.novotek.novotek.ui.fragment.tariff;

import com.teldetor.novotek.novotek.presenter.tariff.TariffListPresenter;

/**
 * Sets the field directly. It must run before the fragment calls presenter.attachView.
 */
public final class TariffMainFragmentInjector implements e.b_2<TariffMainFragment> {
  public static void injectPresenter(TariffMainFragment instance, TariffListPresenter presenter) {
    instance.presenter = presenter;
  }
}
