/*
 * Loads meter readouts for the readouts screen and lets the user mark one readout for deletion.
 * loadReadouts fetches readouts on the io scheduler when online, shows them on the main thread and
 * saves non-empty results to the repository; offline, and on errors other than a 401, it shows the
 * saved readouts instead. deleteReadout sends the marking request for one readout id and, on
 * success, reloads the list silently. A 401 during loading logs out or calls updateUser, and
 * onUserUpdated then reloads with the progress dialog shown.
 */
package com.teldetor.novotek.novotek.presenter.readouts;

import android.app.Activity;

import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.ui.mvp.meter.readout.ReadoutView;
import com.teldetor.novotek.novotek.mvp.model.Readout;
import com.teldetor.novotek.novotek.mvp.model.User;

import java.util.List;
import java.util.concurrent.TimeoutException;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class ReadoutsPresenter extends BasePresenter<ReadoutView> {

    public ReadoutsPresenter(ViewDependencies dependencies, Activity activity) {
        super(dependencies, activity);
    }

    /**
     * Renders cached readouts. A null or empty cache only shows the no-data message and leaves the
     * view's list as it is, whereas the live path in loadReadouts calls hideReadouts.
     */
    private void showReadouts(List<Readout> readouts) {
        if (readouts == null || readouts.isEmpty()) {
            getView().showError("Нет данных");
            return;
        }
        getView().showReadouts(readouts);
    }

    /**
     * Offline, nothing is sent and only the no-connection message appears. The request is
     * updateNotificationState with the readout id; its error handler shows the timeout message for
     * timeouts and the generic retry message for every other failure, including a 401.
     */
    public void deleteReadout(int id) {

        if (!helper.getDialogManager().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
        } else {

            final User user = helper.getRouter().getUser();
            helper.getDialogManager().showProgressDialog(activity, "Загрузка...", cancelListener);

            disposables.add(
                    helper.getApiService()
                            .updateNotificationState(user.getSelectedToken(), id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .unsubscribeOn(Schedulers.io())
                            .subscribe(result -> {
                                helper.getDialogManager().hideProgressDialog();

                                getView().showError("Показания помечены на удаление");
                                // The reload runs with isSilently true, so no second progress
                                // dialog appears after the success message.
                                loadReadouts(true);
                            }, throwable -> {
                                helper.getDialogManager().hideProgressDialog();

                                if (throwable instanceof TimeoutException)
                                    getView().showError("Превышено время ожидания ответа от сервера");
                                else
                                    getView().showError("Ошибка! Повторите попытку");
                            })
            );

        }

    }

    /**
     * isSilently only skips showing the progress dialog; both handlers still call
     * hideProgressDialog, so a silent reload started from deleteReadout does not leave a dialog
     * open.
     */
    public void loadReadouts(boolean isSilently) {

        if (!helper.getDialogManager().isNetworkAvailable()) {
            showReadouts(helper.getRepository().getReadouts());
            getView().showError("Нет соединения с сетью");
        } else {
            final User user = helper.getRouter().getUser();
            if (!isSilently)
                helper.getDialogManager().showProgressDialog(activity, "Загрузка...", cancelListener);

            disposables.add(
                    helper.getApiService()
                            .getReadouts(user.getSelectedToken())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .unsubscribeOn(Schedulers.io())
                            .subscribe(readouts -> {
                                helper.getDialogManager().hideProgressDialog();

                                // A null and an empty response both hide the list and show the
                                // no-data message without touching the cache, so previously saved
                                // readouts stay available offline.
                                if (readouts == null) {
                                    getView().hideReadouts();
                                    getView().showError("Нет данных");
                                } else if (readouts.isEmpty()) {
                                    getView().hideReadouts();
                                    getView().showError("Нет данных");
                                } else {
                                    helper.getRepository().saveReadouts(readouts);
                                    getView().showReadouts(readouts);
                                }
                            }, throwable -> {
                                helper.getDialogManager().hideProgressDialog();

                                // 401: either log out or re-authenticate with the remembered password
                                if (throwable instanceof ApiException && ((ApiException) throwable).getResponse().code() == 401) {
                                    if (!user.isFlagRememberPassword()) {
                                        helper.getRouter().logout();
                                        getView().openLoginScreen();
                                    } else {
                                        updateUser(user);
                                    }
                                } else {
                                    // A timeout shows its own message, and then the cached
                                    // readouts or the no-data message follow through showReadouts.
                                    if (throwable instanceof TimeoutException)
                                        getView().showError("Превышено время ожидания ответа от сервера");

                                    showReadouts(helper.getRepository().getReadouts());
                                }
                            })
            );
        }

    }

    @Override
    protected void onUserUpdated(User user, Object... args) {
        // Reloads with isSilently false, so the progress dialog is shown while the new token is
        // used.
        loadReadouts(false);
    }

    @Override
    protected void onCancelled() {
        getView().showProgress();
    }
}
