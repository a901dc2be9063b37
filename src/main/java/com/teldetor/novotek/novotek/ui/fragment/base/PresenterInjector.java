/*
 * A Dagger MembersInjector for BaseFragment that writes a DialogManager into its package-private
 * presenter field. injectMembers takes a value from the provider on each call, and the two static
 * methods assign a given instance directly. It must stay in BaseFragment's package to reach that
 * field.
 */
package com.teldetor.novotek.novotek.ui.fragment.base;

import com.teldetor.novotek.novotek.di.dialog.DialogManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PresenterInjector implements MembersInjector<BaseFragment> {
    private final Provider<DialogManager> presenterProvider;

    public PresenterInjector(Provider<DialogManager> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BaseFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(BaseFragment instance, DialogManager presenter) {
        instance.presenter = presenter;
    }

    // The name AppComponentImpl calls it by
    public static void inject(BaseFragment instance, DialogManager presenter) {
        injectPresenter(instance, presenter);
    }
}
