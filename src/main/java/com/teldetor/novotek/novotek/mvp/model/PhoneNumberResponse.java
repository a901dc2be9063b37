/*
 * Read-only reply with a status code, a phone number and a message; the class never assigns them,
 * so they stay 0 or null unless set from outside.
 */
package com.teldetor.novotek.novotek.mvp.model;

public class PhoneNumberResponse {
    private int code;
    private String phoneNumber;
    private String message;

    public int getCode() {
        return code;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getMessage() {
        return message;
    }
}
