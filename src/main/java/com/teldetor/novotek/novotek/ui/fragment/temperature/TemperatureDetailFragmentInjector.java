package com.teldetor.novotek.novotek.ui.fragment.temperature;

import com.teldetor.novotek.novotek.presenter.temperature.TemperaturePresenter;

import dagger.MembersInjector;

public final class TemperatureDetailFragmentInjector implements MembersInjector<TemperatureDetailFragment> {

    /**
     * Sets the package-private field read by TemperatureDetailFragment.
     */
    public static void injectPresenter(TemperatureDetailFragment instance, TemperaturePresenter presenter) {
        instance.presenter = presenter;
    }

    // The component calls the static inject methods; nothing injects through this one
    @Override
    public void injectMembers(TemperatureDetailFragment instance) {
    }
}
