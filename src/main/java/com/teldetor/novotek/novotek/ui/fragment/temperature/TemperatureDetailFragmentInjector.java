package com.teldetor.novotek.novotek.ui.fragment.temperature;

import com.teldetor.novotek.novotek.presenter.temperature.TemperaturePresenter;

import e.b_2;

public final class TemperatureDetailFragmentInjector implements b_2<TemperatureDetailFragment> {

    /**
     * Sets the package-private field read by TemperatureDetailFragment.
     */
    public static void injectPresenter(TemperatureDetailFragment instance, TemperaturePresenter presenter) {
        instance.presenter = presenter;
    }
}
