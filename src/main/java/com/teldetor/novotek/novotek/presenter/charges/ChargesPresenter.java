/*
 * Loads the account's charges for the charges screen, fetching them from the API when the network
 * is up and falling back to the locally saved copy otherwise. loadCharges runs the request on the
 * io scheduler, handles the result on the main thread and saves each non-empty result through the
 * repository, so later offline calls can show it. A 401 from the API either logs the user out or
 * calls updateUser, depending on the user's remember-password flag. The overridden onUserUpdated
 * then restarts the load with the progress dialog visible.
 */
package com.teldetor.novotek.novotek.presenter.charges;

import android.app.Activity;

import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.ui.mvp.meter.charges.ChargesView;
import com.teldetor.novotek.novotek.mvp.model.Charges;
import com.teldetor.novotek.novotek.mvp.model.User;

import java.util.List;
import java.util.concurrent.TimeoutException;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class ChargesPresenter extends BasePresenter<ChargesView> {

    public ChargesPresenter(ViewDependencies dependencies, Activity activity) {
        super(dependencies, activity);
    }

    /**
     * Used by the offline and error paths to render cached data: a null or empty cache shows the
     * no-data message instead of passing an empty list to the view.
     */
    private void showCharges(List<Charges> charges) {
        if (charges == null || charges.isEmpty()) {
            getView().showError("Нет данных");
            return;
        }
        getView().showCharges(charges);
    }

    /**
     * isSilently only skips showing the progress dialog; both handlers still call
     * hideProgressDialog. Without a network, the cached charges are shown first and the
     * no-connection error after them, so the user sees stale data together with the reason.
     */
    public void loadCharges(boolean isSilently) {
        if (!helper.getDialogManager().isNetworkAvailable()) {
            showCharges(helper.getRepository().getCharges());
            getView().showError("Нет соединения с сетью");
        } else {
            // The user is captured once, so the 401 handler decides between logout and updateUser
            // using the same user whose token was sent.
            final User user = helper.getRouter().getUser();
            if (!isSilently)
                helper.getDialogManager().showProgressDialog(activity, "Загрузка...", cancelListener);

            disposables.add(
                    helper.getApiService()
                            .getCharges(user.getSelectedToken())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .unsubscribeOn(Schedulers.io())
                            .subscribe(charges -> {
                                helper.getDialogManager().hideProgressDialog();

                                if (charges == null) {
                                    getView().hideCharges();
                                    getView().showError("Нет данных");
                                } else if (charges.isEmpty()) {
                                    getView().hideCharges();
                                    getView().showError("Нет данных");
                                } else {
                                    // Only a non-empty server result overwrites the cache, so a
                                    // null or empty response leaves earlier saved charges
                                    // available for offline use.
                                    helper.getRepository().saveCharges(charges);
                                    getView().showCharges(charges);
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
                                    // Every failure other than a 401 falls back to the cache; a
                                    // timeout first shows its own message, before the cached list
                                    // or the no-data message.
                                    if (throwable instanceof TimeoutException)
                                        getView().showError("Превышено время ожидания ответа от сервера");

                                    showCharges(helper.getRepository().getCharges());
                                }
                            })
            );
        }
    }

    @Override
    protected void onUserUpdated(User user, Object... args) {
        // Reloads with isSilently false, so the progress dialog is shown again.
        loadCharges(false);
    }

    @Override
    protected void onCancelled() {
        getView().showProgress();
    }
}
