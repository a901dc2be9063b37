/*
 * Ties a PaymentStatusView to BasePresenter with the shared dependencies and activity, and adds no
 * behaviour beyond what it inherits.
 */
package com.teldetor.novotek.novotek.presentation.payment;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.ui.mvp.payment.PaymentStatusView;

public class StatusPresenter extends BasePresenter<PaymentStatusView> {

    public StatusPresenter(ViewDependencies dependencies, Activity activity) {
        super(dependencies, activity);
    }
}
