/*
 * Reads and changes how the account's notices are delivered, and fetches a message for the card
 * pay view. loadDeliveryType asks the API for the current type, shows it and caches it in the user
 * manager; when offline or on a non-401 error the cached status is shown instead. changeDelivery
 * sends a new type, and loadKvitMessage posts a request carrying the theme code. Each request
 * follows the same 401 rule: without remember-password the user is cleared, otherwise updateUser
 * runs and onUserUpdated decides what to repeat.
 */
package com.teldetor.novotek.novotek.presenter.bill.notice;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.mvp.model.KvitMessageRequest;
import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.ui.mvp.pay.card.CardPayView;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.utils.ThemeUtils;

import java.util.concurrent.TimeoutException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class DeliveryPresenter extends BasePresenter<CardPayView> {

    public DeliveryPresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies, activity);
    }

    /**
     * Sends the chosen type with the selected token through markNotificationRead; a successful
     * reply is announced through showError with a fixed text, and the cached delivery status is
     * left unchanged here.
     */
    public void changeDelivery(int type) {
        if (!dependencies.getUiUtils().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }

        User user = dependencies.getUserManager().getUser();
        dependencies.getUiUtils().showProgressDialog(activity, "Применение изменений", cancelListener);
        disposables.add(dependencies.getApi().markNotificationRead(user.getSelectedToken(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(success -> {
                    dependencies.getUiUtils().hideProgressDialog();
                    getView().showError("Способ доставки изменён успешно");
                },
                        t -> {
                            dependencies.getUiUtils().hideProgressDialog();
                            if (t instanceof ApiException && ((ApiException) t).getResponse().code() == 401) {
                                if (!user.isFlagRememberPassword()) {
                                    dependencies.getUserManager().clearUser();
                                    getView().hideProgress();
                                } else {
                                    // The type is passed on so onUserUpdated sees exactly one
                                    // argument and repeats changeDelivery with it.
                                    updateUser(user, type);
                                }
                            } else {
                                if (t instanceof TimeoutException) {
                                    getView().showError("Превышено время ожидания ответа от сервера");
                                } else {
                                    getView().showError("Ошибка, повторите попытку");
                                }
                            }
                        }));
    }

    // A single argument means the delivery change has to be repeated, otherwise the type is reloaded.
    @Override
    protected void onUserUpdated(User user, Object... data) {
        // Example: updateUser(user, 2) gives data of length 1 and so changeDelivery(2);
        // updateUser(user) from loadDeliveryType or loadKvitMessage gives length 0, and both end
        // in loadDeliveryType. The int cast unboxes the Integer that was autoboxed on the way in.
        if (data.length == 1) {
            changeDelivery((int) data[0]);
            return;
        }
        loadDeliveryType();
    }


    @Override
    protected void onCancelled() {
        getView().showProgress();
    }

    public void loadDeliveryType() {
        if (!dependencies.getUiUtils().isNetworkAvailable()) {
            // Offline, the last cached status stands in for the server value so the card step can
            // still be shown.
            getView().showCardStep(dependencies.getUserManager().getDeliveryStatus());
            getView().showError("Нет соединения с сетью");
            return;
        }
        User user = dependencies.getUserManager().getUser();
        dependencies.getUiUtils().showProgressDialog(activity, "Загрузка...", cancelListener);
        disposables.add(dependencies.getApi().getUnreadCount(user.getSelectedToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(type -> {
                    dependencies.getUiUtils().hideProgressDialog();
                    getView().showCardStep(type);
                    // The type cached here is what the offline and error paths later fall back to.
                    dependencies.getUserManager().setDeliveryStatus(type);
                }, t -> {
                    dependencies.getUiUtils().hideProgressDialog();
                    if (t instanceof ApiException && ((ApiException) t).getResponse().code() == 401) {
                        if (!user.isFlagRememberPassword()) {
                            dependencies.getUserManager().clearUser();
                            getView().hideProgress();
                        } else {
                            updateUser(user);
                        }
                    } else {
                        // Only timeouts get a message; any other non-401 failure quietly falls
                        // back to the cached status.
                        if (t instanceof TimeoutException) {
                            getView().showError("Превышено время ожидания ответа от сервера");
                        }
                        getView().showCardStep(dependencies.getUserManager().getDeliveryStatus());
                    }
                }));
    }

    /**
     * Unlike the other requests, this one makes no network check and sends no token; the request
     * carries only the theme code of the activity.
     */
    public void loadKvitMessage() {
        User user = dependencies.getUserManager().getUser();
        dependencies.getUiUtils().showProgressDialog(activity, "Загрузка...", cancelListener);
        KvitMessageRequest kvitMessageRequest = new KvitMessageRequest(ThemeUtils.getThemeCode(activity));
        disposables.add(dependencies.getApi().sendKvitMessage(kvitMessageRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(msg -> {
                    dependencies.getUiUtils().hideProgressDialog();
                    getView().showCardError(msg);
                }, t -> {
                    dependencies.getUiUtils().hideProgressDialog();

                    if (t instanceof ApiException && ((ApiException) t).getResponse().code() == 401) {
                        if (!user.isFlagRememberPassword()) {
                            dependencies.getUserManager().clearUser();
                            getView().hideProgress();
                        } else {
                            // The refresh passes no extra data, so afterwards onUserUpdated runs
                            // loadDeliveryType rather than this method.
                            updateUser(user);
                        }
                    } else {
                        if (t instanceof TimeoutException) {
                            getView().showError("Превышено время ожидания ответа от сервера");
                        }
                        getView().showCardStep(dependencies.getUserManager().getDeliveryStatus());
                    }
                }));
    }
}
