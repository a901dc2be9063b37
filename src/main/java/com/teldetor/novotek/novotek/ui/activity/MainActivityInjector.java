/*
 * Fills MainActivity's presenter field from a Provider when injectMembers is called, taking a new
 * provider.get() result on each call. injectPresenter does the assignment itself and needs the
 * activity's package to reach the package-private field.
 */
package com.teldetor.novotek.novotek.ui.activity;

import com.teldetor.novotek.novotek.home.presenter.EmptyPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivityInjector implements MembersInjector<MainActivity> {
    private final Provider<EmptyPresenter> provider;

    public MainActivityInjector(Provider<EmptyPresenter> provider) {
        this.provider = provider;
    }

    @Override
    public void injectMembers(MainActivity instance) {
        injectPresenter(instance, provider.get());
    }

    public static void injectPresenter(MainActivity instance, EmptyPresenter presenter) {
        instance.presenter = presenter;
    }
}
