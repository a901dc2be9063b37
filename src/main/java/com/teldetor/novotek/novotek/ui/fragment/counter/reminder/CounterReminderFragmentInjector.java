package com.teldetor.novotek.novotek.ui.fragment.counter.reminder;

import com.teldetor.novotek.novotek.presenter.counters.CountersPresenter;

import dagger.MembersInjector;

public final class CounterReminderFragmentInjector implements MembersInjector<CounterReminderFragment> {

    /**
     * Sets the field directly, so presenter must stay non-private and in this package.
     */
    public static void injectPresenter(CounterReminderFragment instance, CountersPresenter presenter) {
        instance.presenter = presenter;
    }

    // The component calls the static inject methods; nothing injects through this one
    @Override
    public void injectMembers(CounterReminderFragment instance) {
    }
}
