package com.teldetor.novotek.novotek.ui.fragment.payment;

import com.teldetor.novotek.novotek.presenter.bill.InvoicePresenter;

import dagger.MembersInjector;

public final class PaymentMainFragment_MembersInjector implements MembersInjector<PaymentMainFragment> {

  /**
   * This sets presenter30 directly, which works because the field is package-private.
   */
  public static void injectPresenter(
      PaymentMainFragment instance, InvoicePresenter presenter30) {
    instance.presenter30 = presenter30;
  }

  // The component calls the static inject method; nothing injects through this one
  @Override
  public void injectMembers(PaymentMainFragment instance) {
  }
}
