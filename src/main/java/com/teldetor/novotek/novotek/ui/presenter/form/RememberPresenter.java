package com.teldetor.novotek.novotek.ui.presenter.form;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.view.form.CheckView;

public class RememberPresenter extends BasePresenter<CheckView> {

    public RememberPresenter(ViewDependencies helper, Activity activity) {
        super(helper, activity);
    }

    /**
     * Copies the router's queue-available flag into the checkbox state.
     */
    public void checkQueueAvailable() {
        getView().setChecked(helper.getRouter().isQueueAvailable());
    }
}
