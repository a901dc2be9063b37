/*
 * Sends a Google Pay token to the payment processor and, when the reply asks for no extra
 * verification step, confirms the order with the backend. processGooglePay opens a progress
 * dialog, encodes the token and builds the processor request from the current user and the Pay. On
 * a successful reply without an ACS URL it calls confirmPayment, which then takes over closing the
 * progress. Both network calls run on the io scheduler, deliver results on the main thread, and
 * are added to the presenter's disposables.
 */
package com.teldetor.novotek.novotek.presentation.payment;

import android.app.Activity;
import android.util.Base64;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.mvp.model.GooglePayRequest;
import com.teldetor.novotek.novotek.mvp.model.Pay;
import com.teldetor.novotek.novotek.mvp.model.PaymentProcessorModel;
import com.teldetor.novotek.novotek.mvp.model.PaymentSuccess;
import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.ui.mvp.payment.PaymentProcessorView;
import com.teldetor.novotek.novotek.utils.GooglePayRequests;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeoutException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class GooglePayPresenter extends BasePresenter<PaymentProcessorView> {

    public GooglePayPresenter(ViewDependencies dependencies, Activity activity) {
        super(dependencies, activity);
    }

    private void confirmPayment(long orderId) {
        if (!dependencies.getUtils().isNetworkAvailable()) {
            // processGooglePay opened the progress dialog and it is still visible here, so it has
            // to be closed before returning early.
            dependencies.getUtils().hideProgress();
            getView().showError("Нет соединения с сетью");
            return;
        }
        User user = dependencies.getUserStorage().getCurrentUser();
        // A successful confirmation only closes the progress, because processGooglePay has already
        // handed the processor result to the view.
        disposables.add(dependencies.getApi().confirmPaymentSuccess(user.getSelectedToken(), new PaymentSuccess(orderId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .subscribe(r -> dependencies.getUtils().hideProgress(),
                        error -> {
                            dependencies.getUtils().hideProgress();
                            error.printStackTrace();
                            getView().showError(error instanceof TimeoutException
                                    ? "Превышено время ожидания ответа от сервера"
                                    : "Произошла ошибка повторите попытку");
                        })
        );
    }

    public void processGooglePay(String data, GooglePayRequest request, Pay pay) {
        if (!dependencies.getUtils().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        // From here the progress stays open until one of the reply branches below, or
        // confirmPayment, closes it.
        dependencies.getUtils().showProgress(activity, "Загрузка...", cancelListener);
        try {
            String email = dependencies.getUserStorage().getCurrentUser().getEmail();
            String phone = dependencies.getUserStorage().getCurrentUser().getPhone();
            String accountSelected = dependencies.getUserStorage().getCurrentUser().getAccountSelected();
            // The raw token text is sent as Base64 of its UTF-8 bytes, and Base64.DEFAULT wraps
            // long output with line breaks.
            String encodedData = Base64.encodeToString(data.getBytes("UTF-8"), Base64.DEFAULT);
            // sum converted to minor currency units
            int amount = (int) Math.round(pay.getSum() * 100.0);
            String merchantId = GooglePayRequests.getGatewayMerchantId(pay);
            // The account field joins the selected account and the pay type with an underscore, so
            // account 1234 with type 2 gives 1234_2. The amount is the rounded minor-unit sum: for
            // 123.45, 123.45 * 100.0 comes out just under 12345 in double arithmetic, and
            // Math.round still gives 12345.
            disposables.add(dependencies.getApi().processPayment(new PaymentProcessorModel(merchantId,
                    request.getOrderId(), accountSelected + "_" + pay.getType(), amount,
                    encodedData, email, phone, request.getReturnUrl(), request.getFailUrl()))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(response -> {
                        // no 3-D Secure redirect needed: confirm the payment right away
                        if (response.isSuccess() && response.getData().getAcsUrl() == null) {
                            // The progress is left open on this branch so that confirmPayment
                            // closes it once the confirmation reply arrives.
                            confirmPayment(request.getOrderId());
                        } else {
                            dependencies.getUtils().hideProgress();
                        }
                        // This runs for every successful reply, including failures and the ACS
                        // case, so the view decides how to act on the result.
                        getView().showProcessorResult(response);
                    }, error -> {
                        dependencies.getUtils().hideProgress();
                        error.printStackTrace();
                        getView().showError(error instanceof TimeoutException
                                ? "Превышено время ожидания ответа от сервера"
                                : "Произошла ошибка повторите попытку");
                    })
            );
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
