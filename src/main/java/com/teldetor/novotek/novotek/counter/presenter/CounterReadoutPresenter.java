/*
 * Drives the meter-reading screen: loadCounters fetches the counters for the selected token, hands
 * them to saveCounters and shows them, falling back to the stored list when offline or on errors
 * other than 401. sendReadout posts one value for one counter's serial number. Both requests open
 * a progress dialog, run on the io scheduler, report on the main thread and sit in the inherited
 * disposables set so a cancel can drop them. A 401 reply either clears the stored user or goes
 * through updateUser, whose callback onUserUpdated picks the retry by how many extra arguments
 * come back.
 */
package com.teldetor.novotek.novotek.counter.presenter;

import android.app.Activity;
import android.content.DialogInterface;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.presenter.delivery.DeliveryPresenter;
import com.teldetor.novotek.novotek.ui.mvp.meter.counterlist.CounterListView;
import com.teldetor.novotek.novotek.mvp.model.Counter;
import com.teldetor.novotek.novotek.mvp.model.ReadoutSend;
import com.teldetor.novotek.novotek.mvp.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class CounterReadoutPresenter extends DeliveryPresenter<CounterListView> {

    // Отмена отправки: сброс всех подписок
    private DialogInterface.OnCancelListener sendCancelListener = dialog -> {
        disposables.dispose();
        disposables.clear();
        // A disposed CompositeDisposable disposes anything added to it later, so a fresh one is
        // needed or every request after a cancel would be cut off at once.
        disposables = new CompositeDisposable();
    };

    public CounterReadoutPresenter(ViewDependencies dependencies, Activity activity) {
        super(dependencies, activity);
    }

    // The send screen sets it to true as it builds its views; nothing reads it
    private boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * First load of the screen: cached header, then balance, accounts and counters from the server.
     */
    public void loadData() {
        initialize(true);
        loadCounters();
    }

    // The kvit banner is offered once per device serial
    public boolean isBannerShown(String deviceSn) {
        return Services.getPreferences().isBannerRead(deviceSn);
    }

    public void setBannerShown(boolean shown, String deviceSn) {
        Services.getPreferences().setBannerRead(shown, deviceSn);
    }

    @Override
    protected void onUserUpdated(User user, Object... params) {
        // The count of extra arguments picks the retry: three (counter, value, value from
        // sendReadout) resend the reading, two (type, type from a delivery change) reapply the
        // delivery type, and any other count, such as the none loadCounters passes, reloads the
        // counters.
        if (params.length == 3) {
            sendReadout((Counter) params[0], (String) params[1]);
        } else if (params.length == 2) {
            updateDeliveryType((int) params[0]);
        } else {
            loadCounters();
        }
    }

    @Override
    protected void onCancelled() {
        getView().showProgress();
    }

    @Override
    protected void onAccountReady() {
        initialize(true);
        loadCounters();
        loadDeliveryStatus(null);
    }

    /**
     * Отрисовка списка счкетчиков
     */
    private void showCounters(List<Counter> list) {
        // A null or empty list becomes one placeholder row named "Нет счётчиков" with serial
        // "------", so the view gets at least one item; a non-null empty list passed in gets that
        // row added to it.
        if ((list == null) || (list.isEmpty())) {
            Counter counter = new Counter();
            counter.setName("Нет счётчиков");
            counter.setSn("------");
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(counter);
        }
        getView().showCounterItems(list);
    }

    /**
     * Метод загрузки счетчиков
     */
    public void loadCounters() {
        // Offline: show the counters the database last holds and report the missing network; no
        // request is made and no dialog is opened.
        if (!Services.getUtils().isNetworkAvailable()) {
            showCounters(Services.getDatabase().getCounters());
            getView().showError("Нет соединения с сетью");
            return;
        }
        User user = Services.getPreferences().getUser();
        Services.getUtils().showProgressDialog(activity, "Загрузка...", cancelListener);
        disposables.add(Services.getApi().getCounters(user.getSelectedToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(counters -> {
                    Services.getUtils().hideProgressDialog();
                    // The reply goes to saveCounters before the empty check, so a null or empty
                    // server list is handed to it too.
                    Services.getDatabase().saveCounters(counters);
                    if ((counters == null) || (counters.size() == 0)) {
                        // An empty reply shows a message and asks the view to refresh, instead of
                        // drawing the placeholder row that showCounters would add.
                        showEmptyState();
                        return;
                    }
                    showCounters(counters);
                }, throwable -> {
                    Services.getUtils().hideProgressDialog();
                    // Токен не действителен, запрашиваем новый
                    if (throwable instanceof ApiException &&
                            ((ApiException) throwable).getResponse().code() == 401) {
                        // Выход, если не установлена галочка "Запомнить"
                        if (!user.isFlagRememberPassword()) {
                            Services.getPreferences().clearUser();
                            getView().hideProgress();
                            return;
                        }
                        // With the remember flag set, updateUser gets no extra arguments, which
                        // onUserUpdated turns into another loadCounters.
                        updateUser(user);
                    } else {
                        // Only a timeout gets its own message; every non-401 failure then falls
                        // back to the stored counters.
                        if (throwable instanceof TimeoutException) {
                            getView().showError("Превышено время ожидания ответа от сервера");
                        }
                        List<Counter> list = Services.getDatabase().getCounters();
                        showCounters(list);
                    }
                }));
    }

    /**
     * Метод отправки показаний на сервер
     */
    public void sendReadout(Counter counter, String value) {
        // counter must be non-null; its serial number identifies the meter in the request body,
        // which is built before the network check.
        ReadoutSend readoutSend = new ReadoutSend();
        readoutSend.setValue(value);
        readoutSend.setSn(counter.getSn());
        if (!Services.getUtils().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        User user = Services.getPreferences().getUser();
        // sendCancelListener replaces the whole disposable set on cancel, which also drops any
        // counter load still running.
        Services.getUtils().showProgressDialog(activity, "Идёт отправка показаний", sendCancelListener);
        disposables.add(Services.getApi().sendReadout(user.getSelectedToken(), readoutSend)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(b -> {
                    Services.getUtils().hideProgressDialog();
                    // These are the view's own showEmptyState and showProgress, not the
                    // presenter's private showEmptyState.
                    getView().showEmptyState();
                    getView().showProgress();
                }, throwable -> {
                    Services.getUtils().hideProgressDialog();
                    if (throwable instanceof ApiException &&
                            ((ApiException) throwable).getResponse().code() == 401) {
                        // Выход, если не установлена галочка "Запомнить"
                        if (!user.isFlagRememberPassword()) {
                            Services.getPreferences().clearUser();
                            getView().hideProgress();
                            return;
                        }
                        // value is passed twice so that three extra arguments reach onUserUpdated,
                        // the count it maps back to sendReadout with the same counter and value.
                        updateUser(user, counter, value, value);
                    } else {
                        if (throwable instanceof TimeoutException) {
                            getView().showError("Превышено время ожидания ответа от сервера");
                        } else {
                            getView().showError("Произошла ошибка повторите попытку");
                        }
                    }
                }));
    }

    /**
     * Отображение в случае, если нет регистрированных счётчиков
     */
    private void showEmptyState() {
        getView().showError("Нет зарегистрированных счётчиков");
        getView().refreshCounters();
    }

}
