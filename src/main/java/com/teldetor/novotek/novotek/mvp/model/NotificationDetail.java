/*
 * Read-only pair of an id and a text; the class never assigns them, so they stay 0 and null unless
 * set from outside.
 */
package com.teldetor.novotek.novotek.mvp.model;

public class NotificationDetail {
    private int id;
    private String text;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
