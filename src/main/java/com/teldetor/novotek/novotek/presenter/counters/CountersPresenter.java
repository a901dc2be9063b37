/*
 * Drives the meter counters screen: it loads the counter list, reads one counter's reminder
 * setting, and sets or clears that reminder through the API. Each request shows the progress
 * dialog, subscribes on the io scheduler, handles results on the main thread and is added to the
 * shared disposables. In all three request methods a 401 logs out or calls updateUser, depending
 * on the user's remember-password flag, and onUserUpdated then reruns loadCounters. Offline and on
 * other load errors the list comes from the repository, with a named placeholder counter standing
 * in for an empty list; setNotification refuses to act on that placeholder.
 */
package com.teldetor.novotek.novotek.presenter.counters;

import android.app.Activity;

import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.ui.mvp.meter.counter.CounterView;
import com.teldetor.novotek.novotek.mvp.model.Counter;
import com.teldetor.novotek.novotek.mvp.model.SetCounterNotificationRequest;
import com.teldetor.novotek.novotek.mvp.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class CountersPresenter extends BasePresenter<CounterView> {

    public CountersPresenter(ViewDependencies dependencies, Activity activity) {
        super(dependencies, activity);
    }

    /**
     * When the list is null or empty, a placeholder counter with the no-counters name and a dashed
     * serial is appended, so the view always receives at least one entry. A non-null empty list is
     * modified in place and a null one is replaced by a new ArrayList. Example: an empty cached
     * list becomes a one-element list holding only the placeholder.
     */
    private void showCounters(List<Counter> counters) {
        if (counters == null || counters.isEmpty()) {
            // Placeholder entry shown when there are no counters
            Counter counter = new Counter();
            counter.setName("Нет счётчиков");
            counter.setSn("------");
            if (counters == null)
                counters = new ArrayList<>();
            counters.add(counter);
        }

        getView().showCounterList(counters);
    }

    /**
     * Requests the reminder setting of one counter by its serial number. A response code of 0
     * parses the response's date field as an integer, passes it to showCounterError and calls
     * hideCounterProgress; any other code calls showCounterProgress instead. In both cases the
     * dialog is hidden after the view update.
     */
    public void loadNotificationDays(Counter counter) {

        helper.getDialogManager().showProgressDialog(activity, "Загрузка...", cancelListener);
        final User user = helper.getRouter().getUser();
        disposables.add(
                helper.getApiService()
                        .getCounterNotification(user.getSelectedToken(), counter.getSn())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(response -> {
                            if (response.getCode() == 0) {
                                getView().showCounterError(Integer.parseInt(response.getDate()));
                                getView().hideCounterProgress();
                            } else {
                                getView().showCounterProgress();
                            }
                            helper.getDialogManager().hideProgressDialog();
                        }, throwable -> {
                            helper.getDialogManager().hideProgressDialog();

                            // Unlike the list loads, these errors have no cache fallback: a
                            // timeout shows its message and any other non-401 failure calls
                            // showCounterProgress.
                            if (throwable instanceof ApiException && ((ApiException) throwable).getResponse().code() == 401) {
                                if (!user.isFlagRememberPassword()) {
                                    helper.getRouter().logout();
                                    getView().openLoginScreen();
                                } else {
                                    updateUser(user);
                                }
                            } else if (throwable instanceof TimeoutException)
                                getView().showError("Превышено время ожидания ответа от сервера");
                            else
                                getView().showCounterProgress();
                        })
        );
    }

    public void setNotification(String day, Counter counter) {

        // The name check matches the placeholder built in showCounters, so no request is ever sent
        // for it. The counter's name must be non-null here, or the equals call throws a
        // NullPointerException.
        if (counter.getName().equals("Нет счётчиков")) {
            getView().showError("Не выбран счётчик");
            return;
        }

        final User user = helper.getRouter().getUser();

        helper.getDialogManager().showProgressDialog(activity, "Загрузка...", cancelListener);
        // The day string goes into the request body unchanged, while the counter's serial number
        // is passed as a separate argument.
        SetCounterNotificationRequest request = new SetCounterNotificationRequest(day);
        disposables.add(
                helper.getApiService()
                        .setCounterNotification(user.getSelectedToken(), request, counter.getSn())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(result -> {
                            helper.getDialogManager().hideProgressDialog();

                            // Day "0" means the reminder was removed
                            if (!day.equals("0")) {
                                getView().showError("Напоминание установлено");
                            } else {
                                getView().showError("Напоминание успешно удалено");
                            }
                        }, throwable -> {
                            helper.getDialogManager().hideProgressDialog();

                            // A 401 is handled the same way as in the loads. A timeout gets its
                            // own message, and every other failure reports that the reminder could
                            // not be saved.
                            if (throwable instanceof ApiException && ((ApiException) throwable).getResponse().code() == 401) {
                                if (!user.isFlagRememberPassword()) {
                                    helper.getRouter().logout();
                                    getView().openLoginScreen();
                                } else {
                                    updateUser(user);
                                }
                            } else if (throwable instanceof TimeoutException)
                                getView().showError("Превышено время ожидания ответа от сервера");
                            else
                                getView().showError("Не удалось сохранить напоминание");
                        })
        );
    }

    /**
     * Clearing sends the same request as setting, with day "0". It therefore goes through the same
     * placeholder check, the same 401 handling and the removal message in setNotification.
     */
    public void clearNotification(Counter counter) {
        setNotification("0", counter);
    }

    @Override
    protected void onUserUpdated(User user, Object... args) {
        loadCounters();
    }

    @Override
    protected void onCancelled() {
        getView().showProgress();
    }

    /**
     * Always shows the progress dialog; unlike the other loaders, it has no silent option. On
     * success the server list is saved and shown as received, without passing through
     * showCounters, so the placeholder is added only for cached data on the offline or error
     * paths.
     */
    public void loadCounters() {
        if (!helper.getDialogManager().isNetworkAvailable()) {
            showCounters(helper.getRepository().getCounters());
            getView().showError("Нет соединения с сетью");
        } else {
            final User user = helper.getRouter().getUser();

            helper.getDialogManager().showProgressDialog(activity, "Загрузка...", cancelListener);
            disposables.add(
                    helper.getApiService()
                            .getCounters(user.getSelectedToken())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .unsubscribeOn(Schedulers.io())
                            .subscribe(counters -> {
                                helper.getDialogManager().hideProgressDialog();

                                helper.getRepository().saveCounters(counters);
                                getView().showCounterList(counters);
                            }, throwable -> {
                                helper.getDialogManager().hideProgressDialog();

                                if (throwable instanceof ApiException && ((ApiException) throwable).getResponse().code() == 401) {
                                    if (!user.isFlagRememberPassword()) {
                                        helper.getRouter().logout();
                                        getView().openLoginScreen();
                                    } else {
                                        updateUser(user);
                                    }
                                } else {
                                    // Every failure other than a 401, timeouts included, falls
                                    // back to the cached list through showCounters, so an empty
                                    // cache still shows the placeholder.
                                    if (throwable instanceof TimeoutException)
                                        getView().showError("Превышено время ожидания ответа от сервера");

                                    showCounters(helper.getRepository().getCounters());
                                }
                            })
            );
        }
    }
}
