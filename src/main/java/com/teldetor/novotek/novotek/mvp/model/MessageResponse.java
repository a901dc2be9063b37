/*
 * Read-only pair of a code and a message; the class never assigns them, so they stay 0 and null
 * unless set from outside.
 */
package com.teldetor.novotek.novotek.mvp.model;

public class MessageResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
