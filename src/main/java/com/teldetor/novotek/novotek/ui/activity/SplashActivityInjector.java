package com.teldetor.novotek.novotek.ui.activity;

import com.teldetor.novotek.novotek.presenter.updates.UpdatesPresenter;

import e.b_2;

public final class SplashActivityInjector implements b_2<SplashActivity> {
    /**
     * Writes the field directly, so presenter must stay package-visible.
     */
    public static void injectPresenter(SplashActivity instance, UpdatesPresenter presenter) {
        instance.presenter = presenter;
    }
}
