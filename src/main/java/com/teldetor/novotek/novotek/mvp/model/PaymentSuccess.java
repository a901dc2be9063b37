/*
 * Carries one long orderId, set in the constructor and never read back here.
 */
package com.teldetor.novotek.novotek.mvp.model;

public class PaymentSuccess {
    private long orderId;

    public PaymentSuccess(long orderId) {
        this.orderId = orderId;
    }
}
