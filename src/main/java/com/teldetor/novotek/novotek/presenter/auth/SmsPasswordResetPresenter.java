/*
 * Checks a phone number and asks the server to reset the account's password by SMS, passing the
 * login as given and wrapping the phone in a PasswordResetBysSmsRequest. After the field checks
 * and a network check, it shows progress and runs the request on the IO scheduler, handling the
 * reply on the main thread. Every reply shows its message, and a code of 0 also calls
 * onPasswordReset on the view. Errors show a timeout message, the text from the server's error
 * body, or a generic message.
 */
package com.teldetor.novotek.novotek.presenter.auth;

import android.app.Activity;
import android.text.TextUtils;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;
import com.teldetor.novotek.novotek.view.settings.SettingsInfoView;
import com.teldetor.novotek.novotek.mvp.model.PasswordResetBysSmsRequest;

import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class SmsPasswordResetPresenter
        extends BasePresenter<SettingsInfoView>
{
    public SmsPasswordResetPresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies, activity);
    }

    public void requestPasswordReset(String login, String phone)
    {
        // Only the phone is validated here, and its field index is 1; the login is sent as it was
        // passed in.
        if (phone.isEmpty()) {
            getView().showError("Введите номер телефона");
            getView().setFieldError(1, true);
            return;
        }
        // The phone must be exactly 11 characters long: "1234567890" (10) fails, while
        // "12345678901" passes.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            getView().showError("Введите номер телефона полностью");
            getView().setFieldError(1, true);
            return;
        }
        getView().setFieldError(1, false);
        if (!BaseView.getRequestHelper().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        BaseView.getRequestHelper().showProgress(activity,"Отправка запроса", cancelListener);

        disposables.add(
                BaseView.getApi().resetPasswordBySms(login, new PasswordResetBysSmsRequest(phone))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(message -> {
                                    // The message is shown before progress is dismissed and
                                    // whatever the code is; only code 0 also calls
                                    // onPasswordReset.
                                    getView().showMessage(message.getMessage());
                                    BaseView.getRequestHelper().dismissProgress();
                                    if (message.getCode() == 0)
                                        getView().onPasswordReset();
                                },
                                error -> {
                                    // Progress is dismissed first, then the message is chosen by
                                    // error type: a timeout, an ApiException with its body, or
                                    // anything else.
                                    BaseView.getRequestHelper().dismissProgress();
                                    if (error instanceof TimeoutException)
                                        getView().showError("Превышено время ожидания ответа от сервера");
                                    else if (error instanceof ApiException) {
                                        // the server puts its explanation into the "message" field of the error body
                                        ResponseBody responseBody = ((ApiException) error).getResponse().errorBody();
                                        if (responseBody != null) {
                                            try {
                                                // responseBody.string() reads the whole body;
                                                // invalid JSON or a missing "message" key throws,
                                                // and the catch below turns that into the generic
                                                // retry message.
                                                getView().showMessage(new JSONObject(responseBody.string()).getString("message"));
                                            } catch (Exception e) {
                                                getView().showError("Ошибка! Повторите попытку");
                                            }
                                        }
                                    }
                                    else
                                        getView().showError("Ошибка! Повторите попытку");
                                })
        );
    }
}
