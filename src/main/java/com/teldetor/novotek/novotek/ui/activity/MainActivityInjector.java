package com.teldetor.novotek.novotek.ui.activity;

import com.teldetor.novotek.novotek.home.presenter.EmptyPresenter;

import e.b_2;

public final class MainActivityInjector implements b_2<MainActivity> {
    /**
     * Writes the field directly, so presenter must stay package-visible.
     */
    public static void injectPresenter(MainActivity instance, EmptyPresenter presenter) {
        instance.presenter = presenter;
    }
}
