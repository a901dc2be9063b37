/*
 * Fills SplashActivity's presenter field from a Provider when injectMembers is called, taking a
 * new provider.get() result on each call. injectPresenter does the assignment and can also be
 * called on its own. Writing the package-private field needs the same package as the activity.
 */
package com.teldetor.novotek.novotek.ui.activity;

import com.teldetor.novotek.novotek.presenter.updates.UpdatesPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SplashActivityInjector implements MembersInjector<SplashActivity> {
    private final Provider<UpdatesPresenter> provider;

    public SplashActivityInjector(Provider<UpdatesPresenter> provider) {
        this.provider = provider;
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        injectPresenter(instance, provider.get());
    }

    public static void injectPresenter(SplashActivity instance, UpdatesPresenter presenter) {
        instance.presenter = presenter;
    }
}
