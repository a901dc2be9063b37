package com.teldetor.novotek.novotek.ui.fragment.pay;

import com.teldetor.novotek.novotek.presentation.payment.CardsPresenter;

import dagger.MembersInjector;

public final class PayMainFragment_MembersInjector implements MembersInjector<PayMainFragment> {
    /**
     * Direct field write; presenter must stay visible within this package.
     */
    public static void injectPresenter(PayMainFragment instance, CardsPresenter presenter) {
        instance.cardsPresenter = presenter;
    }

    // The component calls the static inject method; nothing injects through this one
    @Override
    public void injectMembers(PayMainFragment instance) {
    }
}
