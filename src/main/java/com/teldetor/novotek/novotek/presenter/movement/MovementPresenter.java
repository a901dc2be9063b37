/*
 * Loads the signed-in user's movements through the API and shows them in a MovementView. When the
 * device is offline or a request fails, it falls back to the locally cached list. loadMovements
 * drives the flow: a network check, an optional loading dialog, then an RxJava request run on the
 * io scheduler whose results are handled on the main thread, with the subscription kept in
 * disposables. Non-empty results are written to the cache before display, so the offline path
 * replays the last good response. A 401 either clears the stored user or goes to updateUser, and
 * the onUserUpdated override restarts the load.
 */
package com.teldetor.novotek.novotek.presenter.movement;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.ui.mvp.movement.MovementView;
import com.teldetor.novotek.novotek.mvp.model.Movement;
import com.teldetor.novotek.novotek.mvp.model.User;

import java.util.List;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class MovementPresenter extends BasePresenter<MovementView> {


    public MovementPresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies, activity);
    }

    /**
     * A true flag skips the loading dialog; the retry from onUserUpdated passes false, so a retry
     * shows the dialog.
     */
    public void loadMovements(boolean flagShowLoading) {
        // Offline path: the cache is shown before the network error, so an empty cache produces
        // two messages, the no-data one from showMovements and then this one.
        if (!viewDependencies.getNetworkHelper().isNetworkAvailable()) {
            showMovements(viewDependencies.getCache().getMovements());
            getView().showError("Нет соединения с сетью");
            return;
        }

        // Read once and captured by both callbacks, so the 401 branch checks the same user whose
        // token made the request.
        final User user = viewDependencies.getUserStorage().getUser();

        if (!flagShowLoading) {
            viewDependencies.getNetworkHelper().showLoading(activity, "Загрузка...", cancelListener);
        }

        disposables.add(
                viewDependencies.getApi().getMovements(user.getSelectedToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(movements -> {
                                    viewDependencies.getNetworkHelper().hideLoading();
                                    // Null and empty answers both hide the list and are not
                                    // cached, so the previously cached movements stay intact.
                                    if (movements == null) {
                                        getView().hideMovements();
                                        getView().showError("Нет данных");
                                        return;
                                    }

                                    if (movements.isEmpty()) {
                                        getView().hideMovements();
                                        getView().showError("Нет данных");
                                        return;
                                    }

                                    // Saved before display so that a later offline or failed load
                                    // can show these movements.
                                    viewDependencies.getCache().saveMovements(movements);
                                    getView().showMovements(movements);
                                },
                                error -> {
                                    viewDependencies.getNetworkHelper().hideLoading();
                                    // Only a 401 wrapped in ApiException takes the
                                    // re-authentication path; any other error, including other
                                    // HTTP codes, falls back to the cache.
                                    if (error instanceof ApiException
                                            && ((ApiException) error).getResponse()
                                            .code() == 401) {
                                        // Without remember password the stored user is cleared and
                                        // loading stops with no retry; with it, updateUser gets an
                                        // empty argument array because reloading needs no extra
                                        // data.
                                        if (!user.isFlagRememberPassword()) {
                                            viewDependencies.getUserStorage().clearUser();
                                            getView().hideProgress();
                                            return;
                                        }
                                        updateUser(user, new Object[0]);
                                    } else {
                                        // Only timeouts get their own message; other failures show
                                        // the cache silently, or the no-data message if the cache
                                        // is empty.
                                        if (error instanceof java.util.concurrent.TimeoutException) {
                                            getView().showError("Превышено время ожидания ответа от " +
                                                    "сервера");
                                        }
                                        showMovements(viewDependencies.getCache().getMovements());
                                    }
                                }
                        )
        );
    }

    @Override
    protected void onUserUpdated(User user, Object... args) {
        loadMovements(false);
    }

    @Override
    protected void onCancelled() {
        // Overrides the base cancellation hook and only asks the view to show its progress state.
        getView().showProgress();
    }

    /**
     * Null and empty lists both produce the no-data message and make no showMovements call.
     */
    private void showMovements(List<Movement> ways) {

        if (ways == null) {
            getView().showError("Нет данных");
            return;
        }

        if (ways.isEmpty()) {
            getView().showError("Нет данных");
            return;
        }

        getView().showMovements(ways);
    }
}
