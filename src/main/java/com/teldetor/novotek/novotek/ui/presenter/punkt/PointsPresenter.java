/*
 * Loads the list of points for the current theme, using the theme code as the key for both the
 * cached points and the saved date. When offline it shows the cached points and then the network
 * error. When online it sends the saved date only if points are already cached, stores the
 * server's date and points, then reads them back from the repository to show them. On failure it
 * shows a timeout message where that applies and falls back to the cached points.
 */
package com.teldetor.novotek.novotek.ui.presenter.punkt;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.mvp.model.Punkt;
import com.teldetor.novotek.novotek.mvp.model.Uchastok;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.view.punkt.PunktView;
import com.teldetor.novotek.novotek.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PointsPresenter extends BasePresenter<PunktView> {


    public PointsPresenter(ViewDependencies helper, Activity activity) {
        super(helper, activity);
    }

    /**
     * A null or empty list becomes the "no data" error, so callers can pass the repository result
     * directly.
     */
    private void showPoints(ArrayList<Punkt> punkts) {
        if (punkts == null || punkts.isEmpty())
            getView().showError("Нет данных");
        else
            getView().showBranches(punkts);
    }

    public void loadPoints(boolean flagLoading) {
        int currentPos = ThemeUtils.getThemeCode(activity);
        if (!helper.getDialogManager().isNetworkAvailable()) {
            showPoints(helper.getRepository().getPunkts(currentPos));
            getView().showError("Нет соединения с сетью");
            return;
        }

        String savedDate = helper.getRouter().getDateBranches(currentPos);
        // The saved date is sent only when points are already cached
        String date = null;
        // If reading the cache throws, the exception is swallowed and date stays null, the same as
        // an empty cache.
        try {
            if (!helper.getRepository().getPunkts(currentPos).isEmpty())
                date = savedDate;
        } catch (Exception ignored) {
        }
        // When flagLoading is true, no dialog is shown for this load.
        if (!flagLoading)
            helper.getDialogManager().show(activity, "Загрузка...", cancelListener);


        disposables.add(helper.getApiService().getUchastok(date, ThemeUtils.getThemeName(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                            helper.getDialogManager().hide();
                            Uchastok uchastok = response;

                            helper.getRouter().setDateBranches(uchastok.getDate(), currentPos);
                            helper.getRepository().savePunkts(uchastok.getPunkts(), currentPos);
                            // The view gets the list as read back from the repository after
                            // saving, not the raw response list.
                            ArrayList<Punkt> punkts = helper.getRepository().getPunkts(currentPos);

                            // Only this empty branch calls hideRefresh; the non-empty path goes
                            // through showPoints without it.
                            if (punkts == null || punkts.isEmpty()) {
                                getView().hideRefresh();
                                PointsPresenter.super.getView().showError("Нет данных");
                            } else {
                                showPoints(punkts);
                            }
                        },
                        error -> {
                            helper.getDialogManager().hide();
                            if (error instanceof TimeoutException)
                                PointsPresenter.super.getView().showError("Превышено время ожидания ответа от сервера");

                            // Runs after the timeout message as well, so any failure still shows
                            // the cache or "no data".
                            showPoints(helper.getRepository().getPunkts(currentPos));
                        }));
    }

    /**
     * Cancel hook from the base presenter; here it tells the view to show progress.
     */
    @Override
    protected void onCancelled() {
        getView().showProgress();
    }
}
