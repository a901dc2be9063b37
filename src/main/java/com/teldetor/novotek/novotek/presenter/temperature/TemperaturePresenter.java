/*
 * Shows the details of one temperature entry and lets the user step through the stored temperature
 * list. loadTemperature first checks connectivity. It then converts the entry's start date to the
 * format the API expects and requests account details for that date and the current theme. On
 * success it shows the returned text, then reports the entry's position from findPosition. A 401
 * ApiException ends the session; other errors show a message and an empty state. showNext and
 * showPrevious find the entry by composite key in storage and send its neighbour to the view, with
 * a flag giving the direction.
 */
package com.teldetor.novotek.novotek.presenter.temperature;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.utils.ThemeUtils;
import com.teldetor.novotek.novotek.mvp.model.Temperature;
import com.teldetor.novotek.novotek.ui.mvp.temperature.TemperatureView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeoutException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class TemperaturePresenter extends BasePresenter<TemperatureView> {

    public TemperaturePresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies,activity);
    }

    /**
     * Returns a position code: -1 for a single-item list, 2 for the last entry, 1 for the first,
     * and 0 otherwise. The last entry is checked before the first. Example with keys A, B, C: C
     * gives 2, A gives 1, and B or an absent key gives 0. The stored list is expected to be
     * non-empty.
     */
    private int findPosition(String compositeKey){
        List<Temperature> temps = dependencies.getStorage().getTemperatures();
        // A one-item list returns -1 without comparing keys, even when the key does not match.
        if (temps.size() == 1) {
            return -1;
        } else if (temps.get(temps.size() - 1).getCompositeKey().equals(compositeKey)) {
            // Последняя позиция
            return 2;
        } else if (temps.get(0).getCompositeKey().equals(compositeKey)) {
            // Первая позиция
            return 1;
        } else {
            // Другая позиция
            return 0;
        }
    }

    public void loadTemperature(Temperature temperature) {
        if (!dependencies.getHelper().isOnline()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        String date = temperature.getDateStart();
        // The pattern is day.month.year. Text that fails to parse stops the method before any
        // loading dialog or request.
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        Date temperatureDate = null;
        try {
            temperatureDate = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            getView().showError("Неверный формат даты");
            return;
        }
        // The parsed date is re-encoded as compact year-month-day digits, which is the date
        // argument passed to getAccountDetails.
        date = new SimpleDateFormat("yyyyMMdd").format(temperatureDate);
        // Unlike the list presenter, this method always shows the loading dialog.
        dependencies.getHelper().showLoading(activity,"Загрузка...",cancelListener);
        disposables.add(
                dependencies.getApi().getAccountDetails(date,ThemeUtils.getThemeName(activity))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(t -> {
                            dependencies.getHelper().hideLoading();
                            // Обновить экран
                            getView().showTemperatureError(t.getText());
                            // The position is computed from storage when the response arrives, not
                            // when the request was made.
                            int position = findPosition(temperature.getCompositeKey());
                            // Codes -1, 1 and 2 pass through unchanged to showTemperatureCount.
                            // Code 0 returns early instead.
                            switch (position) {
                                case -1: // единственный элемент
                                    position = -1;
                                    break;
                                // For a middle entry, showTemperatureCount is not called at all.
                                case 0: // средняя позиция
                                    return;
                                case 1: // первая позиция
                                    position = 1;
                                    break;
                                case 2: // последняя позиция
                                    position = 2;
                                    break;
                            }
                            getView().showTemperatureCount(position);
                        }, e -> {
                            dependencies.getHelper().hideLoading();
                            // A 401 from the API logs the session out and only hides progress. No
                            // error message or empty state is shown in that case.
                            if (e instanceof ApiException
                                    && ((ApiException) e).getResponse().code() == 401) {
                                dependencies.getSession().logout();
                                getView().hideProgress();
                            } else {
                                // Both branches end in showTemperatureEmpty. Only the wording
                                // differs between a timeout and any other failure.
                                if (e instanceof TimeoutException){
                                    getView().showError("Превышено время ожидания ответа от сервера");
                                } else {
                                    getView().showError("Ошибка отображения температурного коэффициаента");
                                }
                                // Обновить экран
                                getView().showTemperatureEmpty();
                            }
                        }));
    }

    /**
     * The whole list is scanned, so a composite key that appears twice triggers one view call per
     * match that is not last. An absent key, or the last entry, shows nothing. The true flag marks
     * a forward move.
     */
    public void showNext(Temperature temperature) {
        if (!dependencies.getHelper().isOnline()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        List<Temperature> temps = dependencies.getStorage().getTemperatures();
        String compositeKey = temperature.getCompositeKey();
        // An empty list gives -1 here, but the loop body never runs.
        int last = temps.size() - 1;
        for (int i = 0; i < temps.size(); i++){
            if (temps.get(i).getCompositeKey().equals(compositeKey)) {
                if (i < last) {
                    // Если не последний элемент
                    Temperature t = temps.get(i + 1);
                    // Обновить экран
                    getView().showTemperatureItem(t,true);
                }
            }
        }
    }

    /**
     * Overrides the base cancellation hook so that it calls showProgress on the view.
     */
    @Override
    protected void onCancelled() {
        getView().showProgress();
    }

    /**
     * Mirrors showNext, passing the preceding item with a false flag. The first entry, or an
     * absent key, produces no view call.
     */
    public void showPrevious(Temperature temperature) {
        if (!dependencies.getHelper().isOnline()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        List<Temperature> temps = dependencies.getStorage().getTemperatures();
        String compositeKey = temperature.getCompositeKey();
        for (int i = 0; i < temps.size(); i++){
            if (temps.get(i).getCompositeKey().equals(compositeKey)) {
                if (i > 0) { // Если не первый элемент
                    Temperature t = temps.get(i - 1);
                    // Обновить экран
                    getView().showTemperatureItem(t,false);
                }
            }
        }
    }


}
