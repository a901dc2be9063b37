/*
 * Carries only a status code, which the class itself never assigns.
 */
package com.teldetor.novotek.novotek.mvp.model;

public class QueueAvailableResponse {
    private int code;

    public int getCode() {
        return code;
    }
}
