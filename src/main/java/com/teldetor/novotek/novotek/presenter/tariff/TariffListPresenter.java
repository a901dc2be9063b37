/*
 * Loads the tariff list, which is requested without a token, and shows it while keeping a copy in
 * the repository. When offline or on a failed request, the cached list is shown instead. That same
 * cache is the list TariffDetailPresenter walks for the next and previous tariffs.
 */
package com.teldetor.novotek.novotek.presenter.tariff;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.ui.mvp.tariff.TariffListView;
import com.teldetor.novotek.novotek.mvp.model.Tariff;

import java.util.List;
import java.util.concurrent.TimeoutException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class TariffListPresenter extends BasePresenter<TariffListView> {

    public TariffListPresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies, activity);
    }

    /**
     * A null or empty cache gives the no-data error rather than an empty list.
     */
    private void showTariffs(List<Tariff> tariffs) {
        if (tariffs != null && !tariffs.isEmpty()) {
            getView().showTariffList(tariffs);
        } else {
            getView().showError("Нет данных");
        }
    }

    /**
     * When isSwipeRefreshed is true the progress dialog is not opened, yet hideProgress is still
     * called in both callbacks.
     */
    public void loadTariffs(boolean isSwipeRefreshed) {
        if (!viewDependencies.getDialogManager().isOnline()) {
            // The cached list is shown before the network error, so both can appear together.
            showTariffs(viewDependencies.getRepository().getTariffs());
            getView().showError("Нет соединения с сетью");
            return;
        }
        if (!isSwipeRefreshed) viewDependencies.getDialogManager().showProgress(activity, "Загрузка...", cancelListener);

        disposables.add(viewDependencies.getApiService().getTariffs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(tariffs -> {
                    viewDependencies.getDialogManager().hideProgress();
                    if (tariffs == null) {
                        getView().hideTariffList();
                        getView().showError("Нет данных");
                    } else if (tariffs.isEmpty()) {
                        getView().hideTariffList();
                        getView().showError("Нет данных");
                    } else {
                        // Only a non-empty reply replaces the cache; null or empty replies hide
                        // the list and keep the old cache.
                        viewDependencies.getRepository().saveTariffs(tariffs);
                        getView().showTariffList(tariffs);
                    }
                }, throwable -> {
                    viewDependencies.getDialogManager().hideProgress();
                    // Every error falls back to the cache, with an extra message only for a
                    // timeout; there is no 401 handling here.
                    if (throwable instanceof TimeoutException) {
                        getView().showError("Превышено время ожидания ответа от сервера");
                    }
                    showTariffs(viewDependencies.getRepository().getTariffs());
                }));
    }

    @Override
    protected void onCancelled() {
        getView().showProgress();
    }
}
