/*
 * Loads the temperature list from the network API and falls back to the locally stored copy. When
 * the device is offline, loadTemperatures shows the stored list along with a network error. When
 * online, it requests on the io scheduler and handles the result on the main thread. A non-empty
 * result is saved to storage and then displayed. On failure it hides the loading dialog, reports
 * timeouts and shows the stored data. showList is the shared display path: it shows either the
 * list or a "no data" error.
 */
package com.teldetor.novotek.novotek.presenter.temperature;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.mvp.model.Temperature;
import com.teldetor.novotek.novotek.ui.mvp.temperature.TemperatureListView;

import java.util.List;
import java.util.concurrent.TimeoutException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class TemperatureListPresenter extends BasePresenter<TemperatureListView> {

    public TemperatureListPresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies,activity);
    }

    /**
     * Null and empty lists are treated the same, so the view gets exactly one call, either the
     * list or the no-data error.
     */
    private void showList(List<Temperature> temperatures) {
        if (temperatures == null || temperatures.isEmpty()){
            getView().showError("Нет данных");
        } else {
            getView().showTemperatureList(temperatures);
        }
    }

    /**
     * When isSilent is true, the loading dialog is skipped. hideLoading is still called in both
     * callbacks either way.
     */
    public void loadTemperatures(boolean isSilent) {
        if (!dependencies.getHelper().isOnline()) {
            showList(dependencies.getStorage().getTemperatures());
            // The stored list is shown before the network error, so an empty store makes the view
            // receive two errors in a row: no data, then no connection.
            getView().showError("Нет соединения с сетью");
            return;
        }
        if (!isSilent) dependencies.getHelper().showLoading(activity,"Загрузка...",cancelListener);
        // The subscription goes into the inherited disposables container, so it can be disposed
        // together with the others.
        disposables.add(
                dependencies.getApi().getTemperatures()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(Schedulers.io()).subscribe(temperatures -> {
                    dependencies.getHelper().hideLoading();
                    if (temperatures != null) {
                        if (!temperatures.isEmpty()) {
                            // Storage is overwritten only by a non-empty response, so an empty or
                            // null reply leaves the earlier cached list in place.
                            dependencies.getStorage().saveTemperatures(temperatures);
                            // Обновить экран
                            getView().showTemperatureList(temperatures);
                        } else {
                            getView().showError("Нет данных");
                        }
                    } else {
                        getView().showError("Нет данных");
                    }
                }, e -> {
                    dependencies.getHelper().hideLoading();
                    // Only a timeout gets its own message. For any other error, the only feedback
                    // is what showList shows from storage.
                    if (e instanceof TimeoutException) {
                        getView().showError("Превышено время ожидания ответа от сервера");
                    }
                    // The stored list is shown after every error type. For example, a timeout with
                    // an empty store produces two error calls.
                    showList(dependencies.getStorage().getTemperatures());
                }));
    }

}
