package com.teldetor.novotek.novotek.mvp.model;

/**
 * Напоминание о показаниях счётчика: date — день месяца.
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
