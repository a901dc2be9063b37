/*
 * Validates an 8-character account login and sends one of two lookups for it. fetchAccount shows
 * the server's message as is, while lookupPhoneNumber opens SMS recovery when the reply code is 0
 * and shows the reply message otherwise. Both methods keep the same order: field checks, a network
 * check, the progress dialog, then an Rx request run on the IO scheduler whose result is handled
 * on the main thread. Each subscription is added to the inherited disposables, and both the
 * success and the error paths dismiss progress before calling onRequestFinished on the view.
 */
package com.teldetor.novotek.novotek.presenter.auth;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;
import com.teldetor.novotek.novotek.view.settings.SettingsSaveView;

import java.util.concurrent.TimeoutException;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class AccountLookupPresenter
        extends BasePresenter<SettingsSaveView>
{
    public AccountLookupPresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies, activity);
    }

    public void fetchAccount(String login)
    {
        // login must not be null, since isEmpty is called on it directly; an empty login flags
        // field 0 and stops before any network work.
        if (login.isEmpty()) {
            getView().showError("Введите логин");
            getView().setFieldError(0, true);
            return;
        }
        // Only the length is checked, not the characters: "1234567" fails here, while "12345678"
        // passes on to the network check.
        if (login.length() != 8) {
            getView().showError("Логин - лицевой счет (8 цифр)");
            getView().setFieldError(0, true);
            return;
        }
        // Clears any earlier error on field 0, but only once both checks have passed.
        getView().setFieldError(0, false);
        // Returns before showing progress, so no dialog is opened when the device is offline.
        if (!BaseView.getRequestHelper().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        BaseView.getRequestHelper().showProgress(activity,"Отправка запроса", cancelListener);

        // Subscribing on Schedulers.io keeps the request off the main thread, and observeOn brings
        // both callbacks back to the main thread because they touch the view.
        disposables.add(
                BaseView.getApi().fetchPublicInfo(login)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(message -> {
                                BaseView.getRequestHelper().dismissProgress();
                                getView().showMessage(message);
                                getView().onRequestFinished();
                            },
                            error -> {
                                BaseView.getRequestHelper().dismissProgress();
                                // A TimeoutException gets its own message, and every other error
                                // shares one generic retry message.
                                if (error instanceof TimeoutException)
                                    getView().showError("Превышено время ожидания ответа от сервера");
                                else
                                    getView().showError("Ошибка! Повторите попытку");
                                getView().onRequestFinished();
                            })
        );
    }

    public void lookupPhoneNumber(String login)
    {
        if (login.isEmpty()) {
            getView().showError("Введите логин");
            getView().setFieldError(0, true);
            return;
        }
        if (login.length() != 8) {
            getView().showError("Логин - лицевой счет (8 цифр)");
            getView().setFieldError(0, true);
            return;
        }
        getView().setFieldError(0, false);
        if (!BaseView.getRequestHelper().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        BaseView.getRequestHelper().showProgress(activity,"Отправка запроса", cancelListener);

        disposables.add(
                BaseView.getApi().getPhoneNumber(login)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(message -> {
                                BaseView.getRequestHelper().dismissProgress();
                                // Code 0 sends the returned phone number together with the login
                                // to openSmsRepair; any other code only shows the server's text.
                                if (message.getCode() == 0) {
                                    getView().openSmsRepair(message.getPhoneNumber(), login);
                                } else {
                                    getView().showMessage(message.getMessage());
                                }
                                getView().onRequestFinished();
                            },
                            error -> {
                                BaseView.getRequestHelper().dismissProgress();
                                if (error instanceof TimeoutException)
                                    getView().showError("Превышено время ожидания ответа от сервера");
                                else
                                    getView().showError("Ошибка! Повторите попытку");
                                getView().onRequestFinished();
                             })
        );
    }
}
