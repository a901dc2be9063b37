package com.teldetor.novotek.novotek.ui.fragment.counter.receive;

import com.teldetor.novotek.novotek.presenter.readouts.ReadoutsPresenter;

import dagger.MembersInjector;

public final class CounterReceiveFragmentInjector implements MembersInjector<CounterReceiveFragment> {

    /**
     * Sets the field directly, so presenter must stay non-private and in this package.
     */
    public static void injectPresenter(CounterReceiveFragment instance, ReadoutsPresenter presenter) {
        instance.presenter = presenter;
    }

    // The component calls the static inject methods; nothing injects through this one
    @Override
    public void injectMembers(CounterReceiveFragment instance) {
    }
}
