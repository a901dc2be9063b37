package com.teldetor.novotek.novotek.ui.fragment.temperature;

import com.teldetor.novotek.novotek.presenter.temperature.TemperatureListPresenter;

import e.b_2;

/**
 * TemperatureMainFragmentInjector - инжектор
 */

public final class TemperatureMainFragmentInjector implements b_2<TemperatureMainFragment> {
    /**
     * injectPresenter - добавление в презенетер
     *
     * @param instance - экземпляр
     * @param presenter - презентер
     */
    public static void injectPresenter(TemperatureMainFragment instance, TemperatureListPresenter presenter) {
        // Sets the package-private presenter field. TemperatureMainFragment calls attachView on it
        // right after injection.
        instance.presenter = presenter;
    }
}
