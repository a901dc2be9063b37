/*
 * Runs three token-authenticated server calls for a spinner form: sending a new request, loading
 * the spinner items and loading a list of available dates. Each call first checks the network and
 * returns with an error if it is down, then shows the progress dialog, subscribes on an io thread,
 * delivers on the main thread and adds the subscription to the inherited disposables. Every result
 * branch hides the dialog before it touches the view. A 401 clears the stored user and hides
 * progress, but only when the user did not choose to remember the password; timeouts get their own
 * message.
 */
package com.teldetor.novotek.novotek.ui.presenter.form;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.mvp.model.CreateRequestModel;
import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.view.form.SpinnerView;

import java.util.concurrent.TimeoutException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RequestPresenter extends BasePresenter<SpinnerView> {

    public RequestPresenter(ViewDependencies helper, Activity activity) {
        super(helper, activity);
    }

    /**
     * The request model goes to the server unchanged. On success the reply body is not read; only
     * the view's success state is shown.
     */
    public void createRequest(CreateRequestModel requestModel) {
        if (!helper.getDialogManager().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        final User user = helper.getRouter().getUser();
        helper.getDialogManager().show(activity, "Ожидайте отправки сообщения", cancelListener);

        disposables.add(helper.getApiService().createRequest(user.getSelectedToken(), requestModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                            helper.getDialogManager().hide();
                            getView().showSuccess();
                        },
                        error -> {
                            helper.getDialogManager().hide();
                            if (error instanceof ApiException) {
                                // Only 401 is handled here; any other API status leaves the switch
                                // and shows the generic send error.
                                switch (((ApiException) error).getResponse().code()) {
                                    case 401:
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
     * The reply is handed to the view as it arrives, with no check for an empty list.
     */
    public void loadItems() {
        if (!helper.getDialogManager().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        final User user = helper.getRouter().getUser();
        helper.getDialogManager().show(activity, "Ожидайте отправки сообщения", cancelListener);

        disposables.add(helper.getApiService().getSpinnerItems(user.getSelectedToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                            helper.getDialogManager().hide();
                            getView().showSpinnerItems(response);
                        },
                        error -> {
                            helper.getDialogManager().hide();
                            if (error instanceof ApiException) {
                                switch (((ApiException) error).getResponse().code()) {
                                    case 401:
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
     * Fetches the string list under the same token and passes it to the view as available dates.
     */
    public void loadRequests() {
        if (!helper.getDialogManager().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        final User user = helper.getRouter().getUser();
        helper.getDialogManager().show(activity, "Ожидайте отправки сообщения", cancelListener);

        disposables.add(helper.getApiService().getStringList(user.getSelectedToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                            helper.getDialogManager().hide();
                            // An empty list leaves the view's dates as they were, with no message.
                            if (!response.isEmpty()) {
                                getView().setAvailableDates(response);
                            }
                        },
                        error -> {
                            helper.getDialogManager().hide();
                            if (error instanceof ApiException) {
                                switch (((ApiException) error).getResponse().code()) {
                                    case 401:
                                        if (!user.isFlagRememberPassword()) {
                                            helper.getRouter().clearUser();
                                            getView().hideProgress();
                                        }
                                        break;
                                }
                                // Unlike the other two calls, every API error returns here, so a
                                // status other than 401 shows nothing to the user.
                                return;
                            } else if (error instanceof TimeoutException) {
                                getView().showError("Превышено время ожидания ответа от сервера");
                                return;
                            }
                            getView().showError("Произошла ошибка при отправке заявки");
                        }));
    }

}
