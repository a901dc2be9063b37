package com.teldetor.novotek.novotek.mvp.model;

/**
 * Google Pay request to the payment gateway (payment.do): amount in kopecks, paymentToken is the
 * Google Pay data in Base64.
 */
public class PaymentProcessorModel {
    private String merchant;
    private long orderNumber;
    private String description;
    private int amount;
    private String paymentToken;
    private String email;
    private String phone;
    private String returnUrl;
    private String failUrl;

    public PaymentProcessorModel(String merchant, long orderNumber, String description, int amount, String paymentToken,
                                 String email, String phone, String returnUrl, String failUrl) {
        this.merchant = merchant;
        this.orderNumber = orderNumber;
        this.description = description;
        this.amount = amount;
        this.paymentToken = paymentToken;
        this.email = email;
        this.phone = phone;
        this.returnUrl = returnUrl;
        this.failUrl = failUrl;
    }
}
