package com.teldetor.novotek.novotek.mvp.model;

/**
 * Meter readout reminder; date is the day of the month.
 */
public class CounterNotificationResponse {
    private int code;
    private String date;

    public int getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }
}
