package com.teldetor.novotek.novotek.ui.fragment.pay;

import com.teldetor.novotek.novotek.presentation.payment.StatusPresenter;

import e.b_2;

public final class SbpDetailFragment_MembersInjector implements b_2<SbpDetailFragment> {
    /**
     * Direct field write; presenter must stay visible within this package.
     */
    public static void injectPresenter(SbpDetailFragment instance, StatusPresenter presenter) {
        instance.presenter = presenter;
    }
}
