/*
 * Plain holder for one drop-down entry whose id and name are filled through setters.
 */
package com.teldetor.novotek.novotek.mvp.model.app;

/**
 * Drop-down list item: id, name and message.
 */
public class SpinnerItem {
    private int id;
    private String name;
    private String message;

    public SpinnerItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * message has a getter but no setter, so items built here keep it null.
     */
    public String getMessage() {
        return message;
    }
}
