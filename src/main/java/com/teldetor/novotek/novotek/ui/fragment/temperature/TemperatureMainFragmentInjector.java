package com.teldetor.novotek.novotek.ui.fragment.temperature;

import com.teldetor.novotek.novotek.presenter.temperature.TemperatureListPresenter;

import dagger.MembersInjector;

/**
 * TemperatureMainFragmentInjector - инжектор
 */

public final class TemperatureMainFragmentInjector implements MembersInjector<TemperatureMainFragment> {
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

    // The component calls the static inject methods; nothing injects through this one
    @Override
    public void injectMembers(TemperatureMainFragment instance) {
    }
}
