package com.teldetor.novotek.novotek.mvp.model.app;

/**
 * Элемент выпадающего списка: id, название и пояснение.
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
