package com.teldetor.novotek.novotek.mvp.model;

/**
 * Услуга электронной очереди.
 */
public class Operation {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
