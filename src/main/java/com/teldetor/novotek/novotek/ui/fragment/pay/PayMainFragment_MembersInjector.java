package com.teldetor.novotek.novotek.ui.fragment.pay;

import com.teldetor.novotek.novotek.presentation.payment.CardsPresenter;

import e.b_2;

public final class PayMainFragment_MembersInjector implements b_2<PayMainFragment> {
    /**
     * Direct field write; presenter must stay visible within this package.
     */
    public static void injectPresenter(PayMainFragment instance, CardsPresenter presenter) {
        instance.presenter = presenter;
    }
}
