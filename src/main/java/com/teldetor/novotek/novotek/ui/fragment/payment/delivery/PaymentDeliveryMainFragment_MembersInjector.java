/*
 * Fills the presenter field of PaymentDeliveryMainFragment from a Provider, which the fragment's
 * getComponent().inject(this) call in onCreate relies on before attachView runs.
 */
package com.teldetor.novotek.novotek.ui.fragment.payment.delivery;

import com.teldetor.novotek.novotek.presenter.bill.notice.DeliveryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentDeliveryMainFragment_MembersInjector implements MembersInjector<PaymentDeliveryMainFragment> {
    private final Provider<DeliveryPresenter> presenterProvider;

    public PaymentDeliveryMainFragment_MembersInjector(Provider<DeliveryPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(PaymentDeliveryMainFragment instance) {
        // Asks the provider for a presenter on each injection; whether that instance is new or
        // shared depends on the provider.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(PaymentDeliveryMainFragment instance, DeliveryPresenter presenter) {
        // A direct field write, which works because the field is package-private and this class is
        // in the same package.
        instance.presenter = presenter;
    }
}
