package com.teldetor.novotek.novotek.ui.dialog;

import com.teldetor.novotek.novotek.presenter.report.ReportPresenter;

import dagger.MembersInjector;

public final class UpdateNotificationDialog_MembersInjector implements MembersInjector<UpdateNotificationDialog> {

    /**
     * Assigns the field directly, so presenter must not become private.
     */
    public static void injectPresenter(UpdateNotificationDialog instance, ReportPresenter presenter) {
        instance.presenter = presenter;
    }
}
