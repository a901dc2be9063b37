/*
 * Read-only reply with a status code, a key and a message, none assigned by the class itself.
 */
package com.teldetor.novotek.novotek.mvp.model;

public class QueueEnrollResponse {
    private int code;
    private String key;
    private String message;

    public int getCode() {
        return code;
    }

    public String getKey() {
        return key;
    }

    public String getMessage() {
        return message;
    }
}
