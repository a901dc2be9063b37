/*
 * Handles two account requests for an AuthView. searchLicenseAccount sends addAccount and
 * searchSurname sends editAccount, each with the stored user's selected token, the account number
 * and the surname. Both methods require a non-empty account number and then a non-empty surname,
 * check the network, and only then read the user and subscribe on the io scheduler with results on
 * the main thread. A timeout shows a fixed message, and any other error reports the entered
 * account through showAccountError.
 */
package com.teldetor.novotek.novotek.ui.presenter.main.delivery;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.view.auth.AuthView;
import com.teldetor.novotek.novotek.mvp.model.User;

import java.util.concurrent.TimeoutException;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class SearchPresenter extends BasePresenter<AuthView> {
    public SearchPresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies, activity);
    }

    /**
     * The account number is checked before the surname, so when both are empty only the account
     * prompt appears. No progress dialog is opened here, although success still calls the view's
     * hideProgress.
     */
    public void searchLicenseAccount(String surname, String licenseAccount) {
        if (licenseAccount == null || licenseAccount.isEmpty()) {
            getView().showError("Введите номер лицевого счета");
            return;
        }
        if (surname == null || surname.isEmpty()) {
            getView().showError("Введите фамилию");
            return;
        }
        if (!dependencies.getUtils().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        User user = dependencies.getPreferences().getUser();

        disposables.add(dependencies.getApi()
                .addAccount(user.getSelectedToken(), licenseAccount, surname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                            ((AuthView) getView()).hideProgress();
                            // The reply is passed to showError as it is, so the server's own text
                            // is what the user sees after the request succeeds.
                            getView().showError(response);
                        }, (Throwable e) -> {
                            if (e instanceof TimeoutException) {
                                ((AuthView) getView()).showError("Превышено время ожидания ответа от сервера");
                            } else {
                                ((AuthView) getView()).showAccountError(licenseAccount);
                            }
                        }
                )
        );
    }

    /**
     * Uses the same validation and error handling as searchLicenseAccount. Only the request and
     * the success path differ: the reply goes to showSearchResult, and hideProgress is not called.
     */
    public void searchSurname(String surname, String licenseAccount) {
        if (licenseAccount == null || licenseAccount.isEmpty()) {
            getView().showError("Введите номер лицевого счета");
            return;
        }
        if (surname == null || surname.isEmpty()) {
            getView().showError("Введите фамилию");
            return;
        }
        if (!dependencies.getUtils().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        User user = dependencies.getPreferences().getUser();

        disposables.add(dependencies.getApi()
                .editAccount(user.getSelectedToken(), licenseAccount, surname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                            ((AuthView) getView()).showSearchResult(response);
                        }, (Throwable e) -> {
                            if (e instanceof TimeoutException) {
                                ((AuthView) getView()).showError("Превышено время ожидания ответа от сервера");
                            } else {
                                ((AuthView) getView()).showAccountError(licenseAccount);
                            }
                        }
                )
        );
    }

    @Override
    protected void onCancelled() {
        getView().hideProgress();
    }
}
