/*
 * Holds the gateway reply after parsing: isSuccess gives the flag, getData the nested PaymentData
 * with the order id, ACS address, paReq and term address, and getErrorMessage the text of the
 * nested Error.
 */
package com.teldetor.novotek.novotek.mvp.model;

/**
 * Payment gateway reply: success, the 3-D Secure data (data) or an error (error).
 */
public class PaymentProcessorResponse {
    private boolean success;
    private PaymentData data;
    private Error error;

    public boolean isSuccess() {
        return success;
    }

    public PaymentData getData() {
        return data;
    }

    /**
     * Returns null when the reply has no error object; the error code has no getter.
     */
    public String getErrorMessage() {
        return error == null ? null : error.message;
    }

    public static class PaymentData {
        private String orderId;
        private String acsUrl;
        private String paReq;
        private String termUrl;

        public String getOrderId() {
            return orderId;
        }

        public String getAcsUrl() {
            return acsUrl;
        }

        public String getPaReq() {
            return paReq;
        }

        public String getTermUrl() {
            return termUrl;
        }
    }

    public static class Error {
        private int code;
        private String message;
    }
}
