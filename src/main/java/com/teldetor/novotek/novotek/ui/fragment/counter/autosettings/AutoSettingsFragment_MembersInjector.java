package com.teldetor.novotek.novotek.ui.fragment.counter.autosettings;

import com.teldetor.novotek.novotek.presenter.settings.CounterSettingsPresenter;

import dagger.MembersInjector;

public final class AutoSettingsFragment_MembersInjector implements MembersInjector<AutoSettingsFragment> {

    /**
     * Writes the field directly, so presenter must stay non-private and in this package.
     */
    public static void injectPresenter(AutoSettingsFragment instance, CounterSettingsPresenter presenter) {
        instance.presenter = presenter;
    }

    // The component calls the static inject methods; nothing injects through this one
    @Override
    public void injectMembers(AutoSettingsFragment instance) {
    }
}
