/*
 * Loads the full text of one notification for the detail screen and moves to the neighbouring
 * notification in the locally stored list. loadDetail fetches the text for the current theme and
 * marks the notification as checked in the store. It then tells the view whether the notification
 * is first, last or the only one, so navigation can be limited. showNext and showPrevious read the
 * same stored list and pick the entry next to the one whose id matches. A 401 with a remembered
 * password re-authenticates through updateUser, and onUserUpdated reloads the same notification.
 */
package com.teldetor.novotek.novotek.presenter.notification;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.utils.ThemeUtils;
import com.teldetor.novotek.novotek.ui.mvp.alerts.AlertDetailView;
import com.teldetor.novotek.novotek.mvp.model.Notification;
import com.teldetor.novotek.novotek.mvp.model.User;

import java.util.List;
import java.util.concurrent.TimeoutException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class NotificationDetailPresenter extends BasePresenter<AlertDetailView> {

    public NotificationDetailPresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies, activity);
    }

    /**
     * The theme name from ThemeUtils is sent with the request, so the returned text depends on the
     * activity's current theme.
     */
    public void loadDetail(Notification notification) {
        if (!dependencies.getFileNetwork().isConnected()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        User user = dependencies.getUserDataBase().getCurrentUser();
        dependencies.getFileNetwork().showProgressDialog(activity, "Загрузка...", cancelListener);
        compositeDisposable.add(dependencies.getNetwork().getNotificationDetail(user.getSelectedToken(), notification.getId(), ThemeUtils.getThemeName(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe((detail) -> {
                    dependencies.getFileNetwork().hideProgressDialog();
                    // The notification is flagged as checked and saved only after the detail
                    // arrives, so a failed load leaves its read state unchanged.
                    notification.setFlagChecked(1);
                    dependencies.getNotificationDataBase().addNotification(notification);
                    getView().showAlertError(detail.getText());
                    // The position uses the id returned in the detail, not the id of the argument.
                    // -1 means a single stored notification, 1 the first and 2 the last. 0, a
                    // middle entry, makes no showAlertCount call.
                    int alertIndex = getPositionInList(detail.getId());
                    if(alertIndex == -1){
                        getView().showAlertCount(-1);
                        return;
                    }
                    if(alertIndex == 1){
                        getView().showAlertCount(1);
                    }else if(alertIndex == 2){
                        getView().showAlertCount(2);
                    }
                }, (error) -> {
                    dependencies.getFileNetwork().hideProgressDialog();
                    if ((error instanceof ApiException) && (((ApiException) error).getResponse().code() == 401)) {
                        if (!user.isFlagRememberPassword()) {
                            dependencies.getUserDataBase().deleteUser();
                            getView().hideProgress();
                            return;
                        } else {
                            updateUser(user, notification);
                        }
                    } else {
                        if (error instanceof TimeoutException) {
                            getView().showError("Превышено время ожидания ответа от сервера");
                        }else {
                            getView().showError("Ошибка отображения оповещения");
                        }
                        // Any non-401 failure clears the detail view after showing the message.
                        getView().showAlertEmpty();
                    }
                }));

    }

    /**
     * Searches the stored list for the current id and shows the next entry with the flag true.
     * With stored ids [5, 7, 9] and current 7, i is 1 and 1 < 2, so 9 is shown. With current 9, i
     * is 2 and nothing is shown.
     */
    public void showNext(Notification notification){
        if (!dependencies.getFileNetwork().isConnected()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        List<Notification> alerts = dependencies.getNotificationDataBase().getNotifications();
        int currentAlertNumber = notification.getId();
        int alertListCount = alerts.size() - 1;
        for(int i = 0; i < alerts.size(); i++){
            Notification updatedAlert = alerts.get(i);
            if(updatedAlert.getId() == currentAlertNumber){
                if(i < alertListCount){
                    getView().showAlert(alerts.get(i + 1), true);
                }
            }
        }
    }

    /**
     * The mirror of showNext: a match at index 0 shows nothing, and any later match shows the
     * entry before it with the flag false.
     */
    public void showPrevious(Notification notification){
        if (!dependencies.getFileNetwork().isConnected()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        List<Notification> alerts = dependencies.getNotificationDataBase().getNotifications();
        int currentAlertNumber = notification.getId();
        for(int i = 0; i < alerts.size(); i++){
            Notification updatedAlert = alerts.get(i);
            if(updatedAlert.getId() == currentAlertNumber){
                if(i > 0){
                    getView().showAlert(alerts.get(i - 1), false);
                }
            }
        }
    }

    public void close() {
        getView().showAlertEmpty();
    }

    @Override
    protected void onUserUpdated(User updateUser, Object... param) {
        loadDetail((Notification) param[0]);
    }

    @Override
    protected void onCancelled() {
        // Cancelling the progress dialog calls showProgress on the view.
        getView().showProgress();
    }

    /**
     * The single-element case is tested first, so a list of one returns -1 even though its entry
     * is both first and last. The last element is compared before the first. With stored ids [5,
     * 7, 9], detail 9 gives 2, 5 gives 1 and 7 gives 0.
     */
    private int getPositionInList(int detailNumber){
        List<Notification> notifications = dependencies.getNotificationDataBase().getNotifications();
        if(notifications.size() == 1){
            return -1;
        }
        int lastElement = notifications.size() - 1;
        if(detailNumber == notifications.get(lastElement).getId()){
            return 2;
        } else if(detailNumber == notifications.get(0).getId()){
            return 1;
        } else{
            return 0;
        }
    }
}
