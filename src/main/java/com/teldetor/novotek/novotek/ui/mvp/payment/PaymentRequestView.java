package com.teldetor.novotek.novotek.ui.mvp.payment;

import com.teldetor.novotek.novotek.mvp.model.GooglePayRequest;
import com.teldetor.novotek.novotek.mvp.model.PayRequest;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

/**
 * Besides showing results, this view is also asked to send card and Google Pay requests.
 */
public interface PaymentRequestView extends BaseView {
    void showPaymentResult(final String status, final String errorMessage);

    void sendPayment(final PayRequest request);
    void sendGooglePay(final GooglePayRequest request);

    // The session is gone: the screen leaves for the main screen (BaseFragment.hideProgress)
    default void openLogin() {
        hideProgress();
    }
}
