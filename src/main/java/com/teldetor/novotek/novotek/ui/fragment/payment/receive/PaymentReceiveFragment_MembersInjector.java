package com.teldetor.novotek.novotek.ui.fragment.payment.receive;

import com.teldetor.novotek.novotek.presenter.payments.PaymentListPresenter;

import dagger.MembersInjector;

public final class PaymentReceiveFragment_MembersInjector implements MembersInjector<PaymentReceiveFragment> {
  /**
   * Writes the package-visible presenter field directly, which is why that field cannot be
   * private.
   */
  public static void injectPresenter(PaymentReceiveFragment instance, PaymentListPresenter presenter) {

    instance.presenter = presenter;

  }

  // The component calls the static inject method; nothing injects through this one
  @Override
  public void injectMembers(PaymentReceiveFragment instance) {
  }
}
