/*
 * Asks the backend for a payment for a Pay in one of three ways: a general payment request, a
 * saved-token payment, or an SBP QR code. Each method checks the network, shows progress, calls
 * the API with the current user's selected token and passes the reply to the view on the main
 * thread. On a 401 reply, a user who did not ask to be remembered is logged out. Otherwise
 * updateUser refreshes the user and returns control to onUserUpdated with the arguments it was
 * given, so the same request runs again.
 */
package com.teldetor.novotek.novotek.presentation.payment;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.mvp.model.Pay;
import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.ui.mvp.payment.PaymentRequestView;

import java.util.concurrent.TimeoutException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PaymentPresenter extends BasePresenter<PaymentRequestView> {

    public PaymentPresenter(ViewDependencies dependencies, Activity activity) {
        super(dependencies, activity);
    }

    public void getPaymentRequest(Pay pay) {
        if (!dependencies.getUtils().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        // The user is read before the call so that the error handler can check its
        // remember-password flag and pass it to updateUser.
        User user = dependencies.getUserStorage().getCurrentUser();
        dependencies.getUtils().showProgress(activity, "Загрузка...", cancelListener);
        disposables.add(dependencies.getApi().createPayment(user.getSelectedToken(), pay)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(request -> {
                    dependencies.getUtils().hideProgress();
                    // A reply of type 0 means payment is unavailable at the moment; any other type
                    // goes to the view to carry out.
                    if (request.getType() == 0) {
                        getView().showError("В данный момент оплата невозможна");
                    } else {
                        getView().sendPayment(request);
                    }
                }, error -> {
                    dependencies.getUtils().hideProgress();
                    error.printStackTrace();
                    // Only an ApiException with HTTP code 401 takes the session path; timeouts and
                    // all other errors just show a message.
                    if (error instanceof ApiException
                            && ((ApiException) error).getError().code() == 401) {
                        if (!user.isFlagRememberPassword()) {
                            dependencies.getUserStorage().clearUser();
                            getView().openLogin();
                        } else {
                            // With a single Pay argument, onUserUpdated retries through
                            // getPaymentRequest.
                            updateUser(user, pay);
                        }
                    } else {
                        getView().showError(error instanceof TimeoutException
                                ? "Превышено время ожидания ответа от сервера"
                                : "Произошла ошибка повторите попытку");
                    }
                })
        );
    }

    @Override
    protected void onUserUpdated(User user, Object... args) {
        // The tag in the second argument chooses which request to repeat. For example,
        // updateUser(user, pay, "sbp") from getQrCode arrives here as args {pay, "sbp"} and reruns
        // getQrCode.
        if (args.length == 2 && "google".equals(args[1])) {
            payWithToken((Pay) args[0]);
            return;
        }
        if (args.length == 2 && "sbp".equals(args[1])) {
            getQrCode((Pay) args[0]);
            return;
        }
        // payWithToken and getQrCode name themselves in a second argument and are retried as
        // themselves; any other retry that carries a Pay runs getPaymentRequest.
        if (args[0] instanceof Pay) {
            // When args[0] is not a Pay, nothing is retried and the refresh ends here.
            getPaymentRequest((Pay) args[0]);
        }
    }

    /**
     * Pays with a saved token. Unlike getPaymentRequest, the response goes to sendGooglePay without
     * any type check.
     */
    public void payWithToken(Pay pay) {
        if (!dependencies.getUtils().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        // As in getPaymentRequest, the user is captured so the 401 branch can read its flag and
        // pass it on.
        User user = dependencies.getUserStorage().getCurrentUser();
        dependencies.getUtils().showProgress(activity, "Загрузка...", cancelListener);
        disposables.add(dependencies.getApi().createGooglePayRequest(user.getSelectedToken(), pay)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(request -> {
                    dependencies.getUtils().hideProgress();
                    // The reply goes to the view as received, with no check of its type.
                    getView().sendGooglePay(request);
                }, error -> {
                    dependencies.getUtils().hideProgress();
                    error.printStackTrace();
                    if (error instanceof ApiException
                            && ((ApiException) error).getError().code() == 401) {
                        if (!user.isFlagRememberPassword()) {
                            dependencies.getUserStorage().clearUser();
                            getView().openLogin();
                        } else {
                            // The "google" tag sends the retry back to payWithToken rather than to
                            // getPaymentRequest.
                            updateUser(user, pay, "google");
                        }
                    } else {
                        getView().showError(error instanceof TimeoutException
                                ? "Превышено время ожидания ответа от сервера"
                                : "Произошла ошибка повторите попытку");
                    }
                })
        );
    }

    public void getQrCode(Pay pay) {
        if (!dependencies.getUtils().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        User user = dependencies.getUserStorage().getCurrentUser();
        dependencies.getUtils().showProgress(activity, "Загрузка...", cancelListener);
        // The request goes to the SBP endpoint, and its reply carries the QR code for the view.
        disposables.add(dependencies.getApi().createSbpPayment(user.getSelectedToken(), pay)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(response -> {
                    dependencies.getUtils().hideProgress();
                    // Both the QR code and the server's message go to the view together.
                    getView().showPaymentResult(response.getQrCode(), response.getMessage());
                }, error -> {
                    dependencies.getUtils().hideProgress();
                    error.printStackTrace();
                    if (error instanceof ApiException
                            && ((ApiException) error).getError().code() == 401) {
                        if (!user.isFlagRememberPassword()) {
                            dependencies.getUserStorage().clearUser();
                            getView().openLogin();
                        } else {
                            // The "sbp" tag makes onUserUpdated rerun getQrCode with the same Pay
                            // after the refresh.
                            updateUser(user, pay, "sbp");
                        }
                    } else {
                        getView().showError(error instanceof TimeoutException
                                ? "Превышено время ожидания ответа от сервера"
                                : "Произошла ошибка повторите попытку");
                    }
                })
        );
    }
}
