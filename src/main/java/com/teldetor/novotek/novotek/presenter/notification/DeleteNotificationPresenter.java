/*
 * Deletes notifications or marks them as read on the server for the alert list screen, then
 * updates the local notification store and redraws the list. Both public actions turn the
 * notifications into their ids, stop early when offline, show a progress dialog and run the
 * request on the io scheduler with results handled on the main thread. Subscriptions go into the
 * inherited compositeDisposable, and detachView disposes them. A 401 either drops the stored user
 * or re-authenticates through updateUser. The retry reaches onUserUpdated with the same
 * notification list, plus Boolean.TRUE for a mark-as-read.
 */
package com.teldetor.novotek.novotek.presenter.notification;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.ui.mvp.alerts.AlertListView;
import com.teldetor.novotek.novotek.mvp.model.Notification;
import com.teldetor.novotek.novotek.mvp.model.NotificationDelete;
import com.teldetor.novotek.novotek.mvp.model.User;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class DeleteNotificationPresenter extends BasePresenter<AlertListView> {

    public DeleteNotificationPresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies, activity);
    }

    /**
     * Clearing disposes every pending request so no callback reaches a detached view; a fresh
     * container then receives the requests made after the next attach.
     */
    @Override
    public void detachView() {
        super.detachView();
        compositeDisposable.clear();
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * The ids are collected before the connectivity check, in the order of the given list.
     * Deletion goes through requestDelete, and the local store is changed only after the server
     * confirms.
     */
    public void deleteNotifications(List<Notification> notifications) {
        List<Integer> deleteNumbers = new ArrayList<>();
        for (Notification notification : notifications) {
            deleteNumbers.add(notification.getId());
        }
        if (!dependencies.getFileNetwork().isConnected()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        User user = dependencies.getUserDataBase().getCurrentUser();
        // The dialog is shown before subscribing, and each result path hides it first, so it never
        // outlives the request.
        dependencies.getFileNetwork().showProgressDialog(activity, "Удаление сообщения", cancelListener);
        compositeDisposable.add(requestDelete(user, deleteNumbers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(delete -> {
                    dependencies.getFileNetwork().hideProgressDialog();
                    // The server's message is shown whatever the result code, and only code 1
                    // counts as success.
                    getView().showError(delete.getMessage());
                    if (delete.getCode() == 1) {
                        // Removes the deleted notifications and then re-reads the whole store, so
                        // the view gets the list as it is after removal rather than the caller's
                        // copy.
                        dependencies.getNotificationDataBase().removeNotifications(notifications);
                        List<Notification> allNotifications = dependencies.getNotificationDataBase().getNotifications();
                        getView().showAlerts(allNotifications);
                    }
                    getView().showProgress();
                }, error -> {
                    dependencies.getFileNetwork().hideProgressDialog();
                    // An HTTP 401 without a remembered password deletes the stored user and ends
                    // the request. With a remembered password, updateUser gets the original list
                    // so onUserUpdated can repeat the deletion.
                    if ((error instanceof ApiException) && (((ApiException) error).getResponse().code() == 401)) {
                        if (!user.isFlagRememberPassword()) {
                            dependencies.getUserDataBase().deleteUser();
                            getView().hideProgress();
                            return;
                        } else {
                            updateUser(user, notifications);
                        }
                    } else {
                        // A TimeoutException shows its own message and returns; every other
                        // failure falls through to the generic retry message.
                        if (error instanceof TimeoutException) {
                            getView().showError("Превышено время ожидания ответа от сервера");
                            return;
                        }
                        getView().showError("Ошибка! Повторите попытку");
                    }
                }));
    }

    @Override
    protected void onUserUpdated(User updateUser, Object... param) {
        // param[0] is the notification list passed to updateUser in the 401 branch. The cast is
        // unchecked. param[1], when TRUE, marks a mark-as-read request.
        if (param.length > 1 && Boolean.TRUE.equals(param[1])) {
            markAsRead((List<Notification>) param[0]);
        } else {
            deleteNotifications((List<Notification>) param[0]);
        }
    }

    /**
     * Exactly one id uses the single-item endpoint with that id; any other count, including zero,
     * goes to the list endpoint. For example, [42] calls deleteNotification(token, 42), while [42,
     * 43] calls deleteNotifications(token, [42, 43]).
     */
    private Observable<NotificationDelete> requestDelete(User user, List<Integer> deleteNumbers) {
        if (deleteNumbers.size() == 1) {
            return dependencies.getNetwork().deleteNotification(user.getSelectedToken(), deleteNumbers.get(0));
        } else {
            return dependencies.getNetwork().deleteNotifications(user.getSelectedToken(), deleteNumbers);
        }
    }

    /**
     * Sends the ids to deleteNotificationsBatch whatever their count. The connectivity check,
     * progress dialog and 401 handling are the same as in deleteNotifications.
     */
    public void markAsRead(List<Notification> notifications){
        List<Integer> deleteNumbers = new ArrayList<>();
        for (Notification notification : notifications) {
            deleteNumbers.add(notification.getId());
        }
        if (!dependencies.getFileNetwork().isConnected()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        User user = dependencies.getUserDataBase().getCurrentUser();
        dependencies.getFileNetwork().showProgressDialog(activity, "Обработка запроса", cancelListener);
        compositeDisposable.add(dependencies.getNetwork().deleteNotificationsBatch(user.getSelectedToken(), deleteNumbers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(delete -> {
                    dependencies.getFileNetwork().hideProgressDialog();
                    getView().showError(delete.getMessage());
                    if (delete.getCode() == 1) {
                        // On success, every passed notification gets flagChecked set to 1 before
                        // replaceNotifications writes them back, so the stored copies carry the
                        // read flag.
                        for(Notification notification : notifications){
                            notification.setFlagChecked(1);
                        }
                        dependencies.getNotificationDataBase().replaceNotifications(notifications);
                        List<Notification> allNotifications = dependencies.getNotificationDataBase().getNotifications();
                        getView().showAlerts(allNotifications);
                    }
                    getView().showProgress();
                }, error -> {
                    dependencies.getFileNetwork().hideProgressDialog();
                    if ((error instanceof ApiException) && (((ApiException) error).getResponse().code() == 401)) {
                        if (!user.isFlagRememberPassword()) {
                            dependencies.getUserDataBase().deleteUser();
                            getView().hideProgress();
                            return;
                        } else {
                            // Boolean.TRUE as the second extra argument makes onUserUpdated call
                            // markAsRead instead of deleteNotifications after re-authentication.
                            updateUser(user, notifications, Boolean.TRUE);
                        }
                    } else {
                        if (error instanceof TimeoutException) {
                            getView().showError("Превышено время ожидания ответа от сервера");
                            return;
                        }
                        getView().showError("Ошибка! Повторите попытку");
                    }
                }));
    }
}
