package com.teldetor.novotek.novotek.ui.mvp.payment;

import com.teldetor.novotek.novotek.view.user.UserView;

/**
 * Extends UserView; errors and plain messages go through separate calls.
 */
public interface PaymentErrorView extends UserView {
    void showPaymentError(String message);

    void showPaymentMessage(String message);

    // The session is gone: the same as UserView.showLoginScreen
    default void openLogin() {
        showLoginScreen();
    }
}
