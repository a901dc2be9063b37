/*
 * Shows one tariff in detail and lets the user step to the neighbouring tariffs in the list cached
 * in the repository. loadDetail converts the tariff's start date to the yyyyMMdd form the detail
 * request uses and fetches the detail with the current theme name. It then reports the tariff's
 * place in the cached list to the view. showNextTariff and showPreviousTariff find the selected
 * tariff by composite key in the same cached list and pass its neighbour to showTariffItem. All
 * three public methods stop with a network error when offline.
 */
package com.teldetor.novotek.novotek.presenter.tariff;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.ui.mvp.tariff.TariffView;
import com.teldetor.novotek.novotek.utils.ThemeUtils;
import com.teldetor.novotek.novotek.mvp.model.Tariff;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeoutException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class TariffDetailPresenter extends BasePresenter<TariffView> {

    public TariffDetailPresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies, activity);
    }

    /**
     * Analyze tariff position in the stored list and return it state according this position.
     * <p>
     * If 0 - this is tariff not first and not last
     * </p><p>
     * If 1 - this is first tariff
     * </p><p>
     * If 2 - this is last tariff
     * </p><p>
     * If -1 - if only one tariff in list
     * </p>
     *
     * @param key composite key of selected tariff
     * @return position
     */
    private int positionOf(String key) {
        // Stays 0 when the key is neither the first nor the last tariff, or is not in the list at
        // all.
        int position = 0;
        List<Tariff> tariffs = viewDependencies.getRepository().getTariffs();
        // if only one tariff available
        if (tariffs.size() == 1) {
            position = -1;
            // if this tariff is the last
        } else if (tariffs.get(tariffs.size() - 1).getCompositeKey().equals(key)) {
            position = 2;
            // if this tariff is the first
        } else if (tariffs.get(0).getCompositeKey().equals(key)) {
            position = 1;
        }
        return position;
    }

    public void loadDetail(final Tariff tariff) {
        if (!viewDependencies.getDialogManager().isOnline()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        // The start date is expected in dd.MM.yyyy form to match the parser below.
        String dateStart = tariff.getDateStart();
        SimpleDateFormat originFormat = new SimpleDateFormat("dd.MM.yyyy");
        Date date = null;
        try {
            // A start date that does not parse shows the error and the empty state, and no request
            // is sent.
            date = originFormat.parse(dateStart);
        } catch (ParseException e) {
            e.printStackTrace();
            getView().showError("Ошибка отображения тарифа");
            getView().showTariffEmpty();
            return;
        }
        // Rewrites the parsed date as year, month and day digits with no separators, the form the
        // detail request takes.
        SimpleDateFormat targetFormat = new SimpleDateFormat("yyyyMMdd");
        String formattedDate = targetFormat.format(date);

        viewDependencies.getDialogManager().showProgress(activity, "Загрузка...", cancelListener);
        disposables.add(viewDependencies.getApiService().getTariffDetail(formattedDate, ThemeUtils.getThemeName(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(tariffDetailResponse -> {
                    viewDependencies.getDialogManager().hideProgress();
                    // The detail is shown first; the position step below only adds the count
                    // state.
                    getView().showTariffError(tariffDetailResponse.getTariff());
                    int state;
                    // The position is computed after the reply arrives, against the repository
                    // list at that moment; for a middle tariff (0) the callback returns and
                    // showTariffCount is not called.
                    switch (positionOf(tariff.getCompositeKey())) {
                        case 1: // this is first tariff in list
                            state = 1;
                            break;
                        case 2: // this is last tariff in list
                            state = 2;
                            break;
                        case -1: // only one tariff in list
                            state = -1;
                            break;
                        default: // this tariff not first and not last
                            return;
                    }
                    getView().showTariffCount(state);
                }, throwable -> {
                    viewDependencies.getDialogManager().hideProgress();
                    // Here a 401 always logs out, with no remember-password retry as in the
                    // payments and stats presenters.
                    if (throwable instanceof ApiException &&
                            ((ApiException) throwable).getResponse().code() == 401) {
                        viewDependencies.getSession().logout();
                        getView().hideProgress();
                    } else {
                        if (throwable instanceof TimeoutException) {
                            getView().showError("Превышено время ожидания ответа от сервера");
                        } else {
                            getView().showError("Ошибка отображения тарифа");
                        }
                        // Both the timeout and the general error end with the empty tariff state.
                        getView().showTariffEmpty();
                    }
                }));
    }

    /**
     * index is the last position, so the last tariff has no next one and nothing is shown for it.
     */
    public void showNextTariff(Tariff tariff) {
        if (!viewDependencies.getDialogManager().isOnline()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        List<Tariff> tariffs = viewDependencies.getRepository().getTariffs();
        String keySelected = tariff.getCompositeKey();
        int index = tariffs.size() - 1;
        for (int i = 0; i < tariffs.size(); i++) {
            if (tariffs.get(i).getCompositeKey().equals(keySelected)) {
                if (i < index) {
                    getView().showTariffItem(tariffs.get(i + 1), true);
                }
            }
        }
    }

    /**
     * Overrides the base presenter's cancel hook to call the view's own showProgress.
     */
    @Override
    protected void onCancelled() {
        getView().showProgress();
    }

    /**
     * The first tariff (i equal to 0) has no previous one and shows nothing; false is passed to
     * showTariffItem where showNextTariff passes true.
     */
    public void showPreviousTariff(Tariff tariff) {
        if (!viewDependencies.getDialogManager().isOnline()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        List<Tariff> tariffs = viewDependencies.getRepository().getTariffs();
        String keySelected = tariff.getCompositeKey();
        for (int i = 0; i < tariffs.size(); i++) {
            if (tariffs.get(i).getCompositeKey().equals(keySelected)) {
                if (i > 0) {
                    getView().showTariffItem(tariffs.get(i - 1), false);
                }
            }
        }
    }

}
