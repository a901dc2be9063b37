package com.teldetor.novotek.novotek.ui.fragment.pay;

import com.teldetor.novotek.novotek.presentation.payment.GooglePayPresenter;

import e.b_2;

public final class GooglePayDetailFragment_MembersInjector implements b_2<GooglePayDetailFragment> {

    /**
     * Writes the presenter straight into the field, so that field must stay non-private.
     */
    public static void injectPresenter(GooglePayDetailFragment instance, GooglePayPresenter presenter) {
        instance.presenter = presenter;
    }
}
