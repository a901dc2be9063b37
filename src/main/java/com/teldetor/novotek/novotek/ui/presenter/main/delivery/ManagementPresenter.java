/*
 * Manages the list of linked accounts (Management items) for a ManagementView. fetchManagements
 * loads the list with the user's selected token, saves a non-empty result to the local database
 * and shows it. It falls back to the cached database list when the network is unavailable or when
 * the request fails with anything other than a 401. removeManagement and createManagement each
 * send one change request and, on success, call fetchManagements(true) so the list reloads without
 * a progress dialog. All requests run on the io scheduler, deliver on the main thread and are kept
 * in the inherited disposables.
 */
package com.teldetor.novotek.novotek.ui.presenter.main.delivery;

import android.app.Activity;

import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.ui.mvp.management.ManagementView;
import com.teldetor.novotek.novotek.mvp.model.Management;
import com.teldetor.novotek.novotek.mvp.model.User;

import java.util.List;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.HttpsURLConnection;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class ManagementPresenter extends BasePresenter<ManagementView> {
    public ManagementPresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies, activity);
    }

    /**
     * Unlinks the account. A null or empty account returns without an error or request. The
     * network check runs only for a non-empty account. This request uses user.getToken(), not the
     * selected token.
     */
    public void removeManagement(String account) {
        User user = dependencies.getPreferences().getUser();

        if (account != null && !account.isEmpty()) {
            if (!dependencies.getUtils().isNetworkAvailable()) {
                getView().showError("Нет соединения с сетью");
                return;
            }
            // No progress dialog is opened for the removal. A failure shows either a timeout
            // message or a generic retry message, and the list is not reloaded.
            disposables.add(dependencies.getApi()
                    .removeAccountByNumber(user.getToken(), account).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(response -> {
                                // The reply itself is not used. A successful removal just reloads
                                // the full list silently.
                                fetchManagements(true);
                            }, (Throwable e) -> {
                                if (e instanceof TimeoutException) {
                                    getView().showError("Превышено время ожидания ответа от сервера");
                                } else {
                                    getView().showError("Ошибка! Повторите попытку");
                                }
                            }
                    )
            );
        }
    }

    /**
     * Sends renameAccount with the selected token, the given token and licenseAccount, in that
     * order. The network check comes before the stored user is read. On success the list reloads
     * silently, the same as after a removal.
     */
    public void createManagement(String licenseAccount, String token) {
        if (!dependencies.getUtils().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }

        User user = dependencies.getPreferences().getUser();

        disposables.add(dependencies.getApi().renameAccount(user.getSelectedToken(), token,licenseAccount).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                            fetchManagements(true);
                        }, (Throwable e) -> {
                            if (e instanceof TimeoutException) {
                                getView().showError("Превышено время ожидания ответа от сервера");
                            } else {
                                getView().showError("Ошибка! Повторите попытку");
                            }
                        }
                )
        );
    }

    /**
     * Used only for the cached list. A null or empty list shows the no-data message, and unlike
     * the fetch success path it does not call hideManagement first.
     */
    private void showManagements(List<Management> managements, User user) {
        if (managements == null) {
            getView().showError("Нет данных");
            return;
        }
        if (managements.isEmpty()) {
            getView().showError("Нет данных");
            return;
        }

        getView().showManagement(managements, user);
    }

    /**
     * updateSilently only skips opening the progress dialog; hideProgress is still called in both
     * callbacks. When offline, the cached list is shown first and the no-network message after it,
     * so the user sees both.
     */
    public void fetchManagements(boolean updateSilently) {
        User user = dependencies.getPreferences().getUser();
        if (!dependencies.getUtils().isNetworkAvailable()) {
            showManagements(dependencies.getDatabase().getManagements(), user);
            getView().showError("Нет соединения с сетью");
            return;
        }
        if (!updateSilently) dependencies.getUtils().showProgress(activity, "Загрузка...", cancelListener);
        disposables.add(dependencies.getApi()
                .getManagement(user.getSelectedToken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(managements -> {
                    dependencies.getUtils().hideProgress();
                    // A null or empty server reply hides the list and leaves the database
                    // untouched, so the previous cache stays available for later offline loads.
                    if (managements == null) {
                        getView().hideManagement();
                        getView().showError("Нет данных");
                        return;
                    }
                    if (managements.isEmpty()) {
                        getView().hideManagement();
                        getView().showError("Нет данных");
                        return;
                    }
                    // The cache is overwritten only with a non-empty list, and before the list is
                    // shown.
                    dependencies.getDatabase().saveManagements(managements);

                    getView().showManagement(managements, user);
                }, (Throwable e) -> {
                    // An unauthorized response only hides progress and shows
                    // nothing.
                    dependencies.getUtils().hideProgress();
                    // On any other failure the cached managements are shown
                    if (!(e instanceof ApiException && ((ApiException) e).getResponse().code() == HttpsURLConnection.HTTP_UNAUTHORIZED)) {
                        // Only a timeout gets its own message here. Any other non-401 error goes
                        // straight to the cached list, and showManagements still reports an empty
                        // cache with the no-data message.
                        if (e instanceof TimeoutException) {
                            getView().showError("Превышено время ожидания ответа от сервера");
                        }
                        showManagements(dependencies.getDatabase().getManagements(), user);
                    }
                })
        );
    }

    @Override
    protected void onCancelled() {
        getView().hideProgress();
    }
}
