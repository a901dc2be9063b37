/*
 * Shows the notification headers, taking them from the server when online and from the local store
 * otherwise or after a failed load. A successful non-empty download replaces the store through
 * saveNotifications. Every outcome ends with a status line in showError: a no-data notice, a
 * long-press hint, or a network or timeout message. A 401 either drops the stored user or
 * re-authenticates, and onUserUpdated then reloads with the progress dialog.
 */
package com.teldetor.novotek.novotek.presenter.notification;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.ui.mvp.alerts.AlertHeaderView;
import com.teldetor.novotek.novotek.mvp.model.Notification;
import com.teldetor.novotek.novotek.mvp.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class NotificationListPresenter extends BasePresenter<AlertHeaderView> {

    public NotificationListPresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies, activity);
    }

    /**
     * null and empty lists both show the no-data notice. null passes a new empty list to the
     * header instead of null, and an empty list is passed through as it is. A non-empty list shows
     * the long-press hint.
     */
    public void showList(List<Notification> notifications) {
        if (notifications == null) {
            List<Notification> alerts = new ArrayList<>();
            alerts.clear();
            getView().showAlertHeader(alerts);
            getView().showError("Нет данных");
            return;
        } else if (notifications.isEmpty()) {
            getView().showError("Нет данных");
        } else {
            getView().showError("Долгое нажатие удалит оповещение");
        }
        getView().showAlertHeader(notifications);
    }

    public void loadList(boolean scroll) {
        if (!dependencies.getFileNetwork().isConnected()) {
            showList(dependencies.getNotificationDataBase().getNotifications());
            // Called after showList, so this connection message follows the status message that
            // showList has just shown.
            getView().showError("Нет соединения с сетью");
            return;
        }
        User user = dependencies.getUserDataBase().getCurrentUser();
        // When scroll is true no dialog is shown. The success and error handlers still call
        // hideProgressDialog.
        if (!scroll) {
            dependencies.getFileNetwork().showProgressDialog(activity, "Загрузка...", cancelListener);
        }
        compositeDisposable.add(dependencies.getNetwork().getNotifications(user.getSelectedToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe((notifications) -> {
                    dependencies.getFileNetwork().hideProgressDialog();
                    // Only a non-empty response overwrites the local store, so an empty answer
                    // hides the header but keeps the cached notifications for offline use.
                    if (notifications != null && !notifications.isEmpty()) {
                        dependencies.getNotificationDataBase().saveNotifications(notifications);
                        getView().showAlertHeader(notifications);
                        getView().showError("Долгое нажатие удалит оповещение");
                    } else {
                        getView().hideAlertHeader();
                        getView().showError("Нет данных");
                    }
                }, (error) -> {
                    dependencies.getFileNetwork().hideProgressDialog();
                    if ((error instanceof ApiException) && (((ApiException) error).getResponse().code() == 401)) {
                        if (!user.isFlagRememberPassword()) {
                            dependencies.getUserDataBase().deleteUser();
                            getView().hideProgress();
                            return;
                        } else {
                            updateUser(user);
                        }
                    } else {
                        if (error instanceof TimeoutException) {
                            getView().showError("Превышено время ожидания ответа от сервера");
                        }
                        // Every non-401 failure falls back to the cached list. After a timeout,
                        // showList's own status message follows the timeout message.
                        showList(dependencies.getNotificationDataBase().getNotifications());
                    }
                }));
    }

    @Override
    protected void onUserUpdated(User updateUser, Object... param) {
        loadList(false);
    }

    @Override
    protected void onCancelled() {
        getView().showProgress();
    }
}
