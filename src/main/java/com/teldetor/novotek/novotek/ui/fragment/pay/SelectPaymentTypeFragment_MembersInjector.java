package com.teldetor.novotek.novotek.ui.fragment.pay;

import com.teldetor.novotek.novotek.presentation.payment.PaymentPresenter;

import dagger.MembersInjector;

public final class SelectPaymentTypeFragment_MembersInjector implements MembersInjector<SelectPaymentTypeFragment> {
    /**
     * Writes the presenter straight into the field, so that field must stay non-private.
     */
    public static void injectPresenter(SelectPaymentTypeFragment instance, PaymentPresenter presenter) {
        instance.presenter = presenter;
    }

    // The component calls the static inject method; nothing injects through this one
    @Override
    public void injectMembers(SelectPaymentTypeFragment instance) {
    }
}
