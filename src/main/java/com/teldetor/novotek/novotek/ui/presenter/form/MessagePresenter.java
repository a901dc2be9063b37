/*
 * Checks a name and an 11-character phone value from the form view, then sends them as a callback
 * request under the user's selected token and shows the result on the view. The request runs on an
 * io thread and delivers on the main thread, and its subscription goes into the inherited
 * disposables. The progress dialog is shown before the call and hidden first in both the success
 * and the error branch. Errors are handled by kind: a 400 shows the server's error body, a 401 may
 * clear the stored user, a timeout gets its own message, and anything else gets a generic error.
 */
package com.teldetor.novotek.novotek.ui.presenter.form;

import android.app.Activity;
import android.text.TextUtils;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.view.form.FormView;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class MessagePresenter extends BasePresenter<FormView> {

    public MessagePresenter(ViewDependencies helper, Activity activity) {
        super(helper, activity);
    }

    /**
     * Returns before any dialog appears when the dialog manager reports no network, so the user
     * only sees the error.
     */
    private void sendMessage(final String name, final String phone) {
        if (!helper.getDialogManager().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        final User user = helper.getRouter().getUser();
        helper.getDialogManager().show(activity, "Ожидайте отправки сообщения", cancelListener);

        disposables.add(helper.getApiService().requestCallback(user.getSelectedToken(), name, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                            helper.getDialogManager().hide();
                            // An empty reply is treated as a failed send, not as a message to
                            // show.
                            if (response.isEmpty())
                                getView().showError("Произошла ошибка при отправке сообщения");
                            else
                                getView().showServerMessage(response);
                        },
                        error -> {
                            helper.getDialogManager().hide();
                            if (error instanceof ApiException) {
                                // Any API status other than 400 or 401 falls out of the switch and
                                // reaches the generic error at the end.
                                switch (((ApiException) error).getResponse().code()) {
                                    case 400:
                                        try {
                                            // Reading the error body can throw IOException; in
                                            // that case only the stack trace is printed and the
                                            // user sees nothing.
                                            getView().showServerMessage(((ApiException) error).getResponse().errorBody().string());
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        return;
                                    case 401:
                                        // With the remember-password flag set, a 401 is dropped
                                        // without any message.
                                        if (!user.isFlagRememberPassword()) {
                                            helper.getRouter().clearUser();
                                            getView().hideProgress();
                                        }
                                        return;
                                }
                            } else if (error instanceof TimeoutException) {
                                getView().showError("Превышено время ожидания ответа от сервера");
                                return;
                            }
                            getView().showError("Произошла ошибка при отправке сообщения");
                        }));
    }

    /**
     * Checks subject before message, so when both are invalid only field 1 is marked; for example,
     * a 10-character subject fails the length test and field 0 is not checked.
     */
    public void submitMessage(String message, String subject) {
        if (!TextUtils.isEmpty(subject) && subject.length() == 11) {
            if (TextUtils.isEmpty(message)) {
                getView().showError("Введите имя и фамилию");
                getView().setFieldError(0, true);
                return;
            }
        } else {
            getView().showError("Введите номер телефона полностью");
            getView().setFieldError(1, true);
            return;
        }
        // Both fields passed, so a mark left by an earlier attempt is cleared
        getView().setFieldError(0, false);
        getView().setFieldError(1, false);
        sendMessage(message, subject);
    }
}
