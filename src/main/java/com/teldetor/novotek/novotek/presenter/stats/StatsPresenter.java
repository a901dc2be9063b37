/*
 * Collects a statistics period and options in a StatsModel through its setters, then sends them to
 * the API with the session token when requestStats is called. The setters must run before
 * requestStats, since the period check reads both dates from the model. The reply goes to the view
 * on the main thread. A 401 either logs out or refreshes the user, and onUserUpdated then repeats
 * the request.
 */
package com.teldetor.novotek.novotek.presenter.stats;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.ui.mvp.login.LoginView;
import com.teldetor.novotek.novotek.utils.ThemeUtils;
import com.teldetor.novotek.novotek.mvp.model.StatsModel;
import com.teldetor.novotek.novotek.mvp.model.StatsRequest;
import com.teldetor.novotek.novotek.mvp.model.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeoutException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Requests statistics for the selected period.
 */
public class StatsPresenter extends BasePresenter<LoginView> {

    /**
     * Public and changed through the setters; requestStats reads its state at the moment it is
     * called.
     */
    public final StatsModel statsModel = new StatsModel();

    /**
     * Day.month.year pattern used for both ends of the period in the request.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

    public StatsPresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies, activity);
    }

    /**
     * The comparison is strict, so a till date equal to from is rejected, as is one before it.
     */
    private boolean isPeriodValid() {
        return statsModel.getTill().compareTo(statsModel.getFrom()) > 0;
    }

    public void setFrom(Date from) {
        statsModel.setFrom(from);
    }

    public void setConsumption(boolean state) {
        statsModel.setConsumption(state);
    }

    public void setTill(Date till) {
        statsModel.setTill(till);
    }

    public void setExpenses(boolean state) {
        statsModel.setExpenses(state);
    }

    public void requestStats() {
        // An invalid period stops here with showLoginForm on the view, and no request is sent.
        if (!isPeriodValid()) {
            getView().showLoginForm();
            return;
        }
        // Both dates are sent as dd.MM.yyyy strings; the type is 1 when consumption is set and 2
        // otherwise, followed by the activity's theme code.
        final StatsRequest statsRequest = new StatsRequest(
                dateFormat.format(statsModel.getFrom()),
                dateFormat.format(statsModel.getTill()),
                statsModel.isConsumption() ? 1 : 2,
                ThemeUtils.getThemeCode(activity)
        );

        final User user = viewDependencies.getSession().getUser();
        viewDependencies.getDialogManager().showProgress(activity, "Загрузка...", cancelListener);
        disposables.add(viewDependencies.getApiService().getStats(user.getSelectedToken(), statsRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(stats -> {
                    // The reply object is passed to the view unchanged.
                    viewDependencies.getDialogManager().hideProgress();
                    getView().showLoginError(stats);
                }, throwable -> {
                    viewDependencies.getDialogManager().hideProgress();
                    if (throwable instanceof ApiException &&
                            ((ApiException) throwable).getResponse().code() == 401) {
                        boolean isRemembered = user.isFlagRememberPassword();
                        if (!isRemembered) {
                            viewDependencies.getSession().logout();
                            getView().hideProgress();
                            return;
                        }
                        updateUser(user);
                    } else if (throwable instanceof TimeoutException) {
                        getView().showError("Превышено время ожидания ответа от сервера");
                    }
                }));
    }

    // After a 401 and a new token the request is made again
    @Override
    protected void onUserUpdated(User user, Object... args) {
        requestStats();
    }
}
