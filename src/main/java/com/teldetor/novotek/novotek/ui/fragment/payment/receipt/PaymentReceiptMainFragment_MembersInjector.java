/*
 * Sets the presenter field of PaymentReceiptMainFragment from a Provider. The fragment's onCreate
 * calls this through getComponent().inject(this) before attachView uses the presenter.
 */
package com.teldetor.novotek.novotek.ui.fragment.payment.receipt;

import com.teldetor.novotek.novotek.presenter.bill.receipt.ReceiptPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentReceiptMainFragment_MembersInjector implements MembersInjector<PaymentReceiptMainFragment> {
    private final Provider<ReceiptPresenter> presenterProvider;

    public PaymentReceiptMainFragment_MembersInjector(Provider<ReceiptPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(PaymentReceiptMainFragment instance) {
        // A presenter is requested from the provider on every injection; whether it is shared
        // depends on how the provider is bound.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(PaymentReceiptMainFragment instance, ReceiptPresenter presenter) {
        // Writes the package-private field directly, which requires this class to be in the
        // fragment's package.
        instance.presenter = presenter;
    }
}
