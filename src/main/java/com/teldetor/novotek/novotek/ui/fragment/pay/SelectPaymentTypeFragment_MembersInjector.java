package com.teldetor.novotek.novotek.ui.fragment.pay;

import com.teldetor.novotek.novotek.presentation.payment.PaymentPresenter;

import e.b_2;

public final class SelectPaymentTypeFragment_MembersInjector implements b_2<SelectPaymentTypeFragment> {
    /**
     * Writes the presenter straight into the field, so that field must stay non-private.
     */
    public static void injectPresenter(SelectPaymentTypeFragment instance, PaymentPresenter presenter) {
        instance.presenter = presenter;
    }
}
