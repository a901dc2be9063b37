/*
 * Fetches the selected account's payments from the API on an IO thread and delivers them to the
 * view on the main thread. Each non-empty result is cached in the repository so it can be shown
 * again when the device is offline or the request fails. loadPayments is the single entry point,
 * and showPayments renders the cached list or the no-data message. A 401 either logs the session
 * out or, when the user chose to remember the password, calls updateUser, whose onUserUpdated
 * override repeats the load with a progress dialog.
 */
package com.teldetor.novotek.novotek.presenter.payments;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.ui.mvp.pay.history.PayHistoryView;
import com.teldetor.novotek.novotek.mvp.model.Payment;
import com.teldetor.novotek.novotek.mvp.model.User;

import java.util.List;
import java.util.concurrent.TimeoutException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Loads the payment history and shows it on the view.
 */
public class PaymentListPresenter extends BasePresenter<PayHistoryView> {

    public PaymentListPresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies, activity);
    }

    /**
     * Shared fallback for cached data: a null or empty list ends in the no-data error instead of
     * an empty history.
     */
    private void showPayments(List<Payment> payments) {
        if (payments != null && !payments.isEmpty()) {
            getView().showHistory(payments);
        } else {
            getView().showError("Нет данных");
        }
    }

    /**
     * When isSwipeRefreshed is true no progress dialog is opened, yet hideProgress is still called
     * in both callbacks.
     */
    public void loadPayments(boolean isSwipeRefreshed) {
        // Offline: cached payments are shown first and the connection error after, so the error
        // appears even when the cache is non-empty.
        if (!viewDependencies.getDialogManager().isOnline()) {
            showPayments(viewDependencies.getRepository().getPayments());
            getView().showError("Нет соединения с сетью");
            return;
        }

        // Captured before the request so the error handler checks the remember-password flag of
        // the same user whose token was sent.
        final User user = viewDependencies.getSession().getUser();
        if (!isSwipeRefreshed) viewDependencies.getDialogManager().showProgress(activity, "Загрузка...", cancelListener);

        disposables.add(viewDependencies.getApiService().getPayments(user.getSelectedToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(payments -> {
                    viewDependencies.getDialogManager().hideProgress();
                    if (payments == null) {
                        getView().hideHistory();
                        getView().showError("Нет данных");
                    } else if (payments.isEmpty()) {
                        getView().hideHistory();
                        getView().showError("Нет данных");
                    } else {
                        // Only non-empty server replies overwrite the cache, so a null or empty
                        // reply leaves the previous cached list intact.
                        viewDependencies.getRepository().savePayments(payments);
                        getView().showHistory(payments);
                    }
                }, throwable -> {
                    viewDependencies.getDialogManager().hideProgress();
                    // A 401 is the only error that does not fall back to the cached list.
                    if (throwable instanceof ApiException &&
                            ((ApiException) throwable).getResponse().code() == 401) {
                        boolean isRemembered = user.isFlagRememberPassword();
                        if (!isRemembered) {
                            viewDependencies.getSession().logout();
                            getView().hideProgress();
                            return;
                        }
                        updateUser(user);
                    } else {
                        // A timeout adds its own message, and the cached list is still shown
                        // afterwards, the same as for any other error.
                        if (throwable instanceof TimeoutException) {
                            getView().showError("Превышено время ожидания ответа от сервера");
                        }
                        showPayments(viewDependencies.getRepository().getPayments());
                    }
                }));
    }

    @Override
    protected void onUserUpdated(User user, Object... data) {
        loadPayments(false);
    }

    @Override
    protected void onCancelled() {
        getView().showProgress();
    }
}
