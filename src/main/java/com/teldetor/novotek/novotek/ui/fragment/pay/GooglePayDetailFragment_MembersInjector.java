package com.teldetor.novotek.novotek.ui.fragment.pay;

import com.teldetor.novotek.novotek.presentation.payment.GooglePayPresenter;

import dagger.MembersInjector;

public final class GooglePayDetailFragment_MembersInjector implements MembersInjector<GooglePayDetailFragment> {

    /**
     * Writes the presenter straight into the field, so that field must stay non-private.
     */
    public static void injectPresenter(GooglePayDetailFragment instance, GooglePayPresenter presenter) {
        instance.googlePayPresenter = presenter;
    }

    // The component calls the static inject method; nothing injects through this one
    @Override
    public void injectMembers(GooglePayDetailFragment instance) {
    }
}
