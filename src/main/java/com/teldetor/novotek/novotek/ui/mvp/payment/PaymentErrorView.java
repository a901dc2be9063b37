package com.teldetor.novotek.novotek.ui.mvp.payment;

import com.teldetor.novotek.novotek.view.user.UserView;

/**
 * Extends UserView; the stored e-mail and the amount due each fill their own field.
 */
public interface PaymentErrorView extends UserView {
    void showEmail(String email);

    void showAmountDue(String amount);

    // The session is gone: the same as UserView.showLoginScreen
    default void openLogin() {
        showLoginScreen();
    }
}
