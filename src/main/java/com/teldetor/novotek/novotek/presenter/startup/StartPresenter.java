package com.teldetor.novotek.novotek.presenter.startup;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.ui.mvp.meter.MeterView;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;

/**
 * Starting point of the app; the only check made here is whether a network connection is
 * available.
 */
public class StartPresenter extends BasePresenter<MeterView> {
    public StartPresenter (ViewDependencies vd, Activity activity) {
        super(vd, activity);
    }

    public void checkConnection() {
        boolean state = dependencies.getAppUtils().isNetworkAvailable();
        if (state) {
            getView().showMenu(0);
        } else {
            // Without a network the view gets the offline menu (1) instead of 0, along with the
            // error message.
            getView().showMenu(1);
            getView().showError("Нет соединения с сетью");
        }
    }
}
