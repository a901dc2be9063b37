package com.teldetor.novotek.novotek.mvp.model;

/**
 * Запрос к платёжному шлюзу (payment.do) с токеном Google Pay. amount в копейках,
 * paymentToken — данные Google Pay в Base64.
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

    public String getMerchant() {
        return merchant;
    }

    public long getOrderNumber() {
        return orderNumber;
    }

    public String getDescription() {
        return description;
    }

    public int getAmount() {
        return amount;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getFailUrl() {
        return failUrl;
    }
}
