package com.teldetor.novotek.novotek.mvp.model;

/**
 * Service of the electronic queue.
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
