package com.teldetor.novotek.novotek.ui.fragment.counter.charges;

import com.teldetor.novotek.novotek.presenter.charges.ChargesPresenter;

import dagger.MembersInjector;

public final class CounterChargesFragment_MembersInjector implements MembersInjector<CounterChargesFragment> {

    /**
     * Writes the field directly, so presenter must stay non-private and in this package.
     */
    public static void injectPresenter(CounterChargesFragment instance, ChargesPresenter presenter) {
        instance.presenter = presenter;
    }

    // The component calls the static inject methods; nothing injects through this one
    @Override
    public void injectMembers(CounterChargesFragment instance) {
    }
}
