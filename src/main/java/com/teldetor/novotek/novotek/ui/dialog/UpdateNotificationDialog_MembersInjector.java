/*
 * Hands an UpdateNotificationDialog its ReportPresenter, taking a value from the provider on each
 * injectMembers call and writing the package-visible presenter field directly.
 */
package com.teldetor.novotek.novotek.ui.dialog;

import com.teldetor.novotek.novotek.presenter.report.ReportPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UpdateNotificationDialog_MembersInjector implements MembersInjector<UpdateNotificationDialog> {
    private final Provider<ReportPresenter> provider;

    public UpdateNotificationDialog_MembersInjector(Provider<ReportPresenter> provider) {
        this.provider = provider;
    }

    @Override
    public void injectMembers(UpdateNotificationDialog instance) {
        injectPresenter(instance, provider.get());
    }


    /**
     * Static so a component can inject a presenter it already holds, without going through a
     * provider.
     */
    public static void injectPresenter(UpdateNotificationDialog instance, ReportPresenter presenter) {
        instance.presenter = presenter;
    }
}
