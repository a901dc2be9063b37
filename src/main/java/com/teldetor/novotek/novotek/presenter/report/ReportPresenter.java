/*
 * Presenter for a ProfileView that adds nothing to BasePresenter; its constructor only passes the
 * dependencies and activity to the base class.
 */
package com.teldetor.novotek.novotek.presenter.report;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.ui.mvp.profile.ProfileView;

public class ReportPresenter extends BasePresenter<ProfileView> {

    public ReportPresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies,activity);
    }

}
