/*
 * Drives the queue-booking screen: loading a schedule by id, enrolling the user, and loading
 * office info with its operations. Each call takes the token of the session user, opens a progress
 * dialog, runs the request on an IO thread and handles the reply on the main thread. The dialog is
 * closed in both the success and the error path. Replies carry a code where 0 means success, and
 * any other code shows the reply's message. A successful enrollment chains into loadOffice so the
 * office data is reloaded, and the returned key goes to the view.
 */
package com.teldetor.novotek.novotek.presenter.queue;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.ui.mvp.schedule.ScheduleView;
import com.teldetor.novotek.novotek.utils.ThemeUtils;
import com.teldetor.novotek.novotek.mvp.model.QueueEnrollRequest;
import com.teldetor.novotek.novotek.mvp.model.User;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class QueuePresenter extends BasePresenter<ScheduleView> {

    public QueuePresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies, activity);
    }

    /**
     * Unlike loadOffice, no connectivity check is made here; a failed request only closes the
     * dialog and shows nothing.
     */
    public void loadSchedule(int id) {
        final User user = viewDependencies.getSession().getUser();
        viewDependencies.getDialogManager().showProgress(activity, "Получение данных", cancelListener);
        disposables.add(viewDependencies.getApiService().getSchedule(user.getSelectedToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(
                        schedule -> {
                            // Code 0 passes the schedule list to the view; any other code shows
                            // the server message instead.
                            if (schedule.getCode() == 0) {
                                getView().showSchedules(schedule.getSchedule());
                            } else {
                                getView().showMessage(schedule.getMessage());
                            }
                            viewDependencies.getDialogManager().hideProgress();
                        },
                        (throwable) -> viewDependencies.getDialogManager().hideProgress()));
    }

    /**
     * Builds a QueueEnrollRequest from the three arguments and sends it with the session token.
     */
    public void enrollInQueue(int enterpriseId, String phone, String fullName) {
        final User user = viewDependencies.getSession().getUser();
        viewDependencies.getDialogManager().showProgress(activity, "Отправка запроса", cancelListener);
        QueueEnrollRequest request = new QueueEnrollRequest(enterpriseId, phone, fullName);
        disposables.add(viewDependencies.getApiService().enrollInQueue(user.getSelectedToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(
                        queueEnrollResponse -> {
                            if (queueEnrollResponse.getCode() == 0) {
                                // Reloads office info and operations after a successful
                                // enrollment; the call returns at once because its request runs
                                // asynchronously.
                                loadOffice();
                                // The key from the reply is handed to showScheduleError as it
                                // stands.
                                getView().showScheduleError(queueEnrollResponse.getKey());
                            } else {
                                getView().showMessage(queueEnrollResponse.getMessage());
                            }
                            viewDependencies.getDialogManager().hideProgress();
                        },
                        (throwable) -> viewDependencies.getDialogManager().hideProgress()));
    }

    /**
     * Returns early with a network error when offline, before any dialog is opened or the session
     * is read.
     */
    public void loadOffice() {
        if (!viewDependencies.getDialogManager().isOnline()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        final User user = viewDependencies.getSession().getUser();
        viewDependencies.getDialogManager().showProgress(activity, "Получение данных", cancelListener);
        // The activity's theme name is sent along with the token, so the request depends on the
        // current theme.
        disposables.add(viewDependencies.getApiService().getQueueOfficeData(user.getSelectedToken(), ThemeUtils.getThemeName(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(
                        queueOfficeData -> {
                            // The office's info text and its operations are both shown only for
                            // code 0.
                            if (queueOfficeData.getCode() == 0) {
                                getView().showScheduleMessage(queueOfficeData.getOffice().getInfo());
                                getView().showOperations(queueOfficeData.getOffice().getOperations());
                                viewDependencies.getDialogManager().hideProgress();
                            } else {
                                getView().showMessage(queueOfficeData.getMessage());
                                viewDependencies.getDialogManager().hideProgress();
                            }
                        },
                        (throwable) -> viewDependencies.getDialogManager().hideProgress()));
    }
}
