package com.teldetor.novotek.novotek.ui.fragment.pay;

import com.teldetor.novotek.novotek.presentation.payment.StatusPresenter;

import dagger.MembersInjector;

public final class SbpDetailFragment_MembersInjector implements MembersInjector<SbpDetailFragment> {
    /**
     * Direct field write; presenter must stay visible within this package.
     */
    public static void injectPresenter(SbpDetailFragment instance, StatusPresenter presenter) {
        instance.presenter = presenter;
    }

    // The component calls the static inject method; nothing injects through this one
    @Override
    public void injectMembers(SbpDetailFragment instance) {
    }
}
