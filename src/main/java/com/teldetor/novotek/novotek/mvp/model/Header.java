package com.teldetor.novotek.novotek.mvp.model;

/**
 * HTTP header for the payment page.
 */
public class Header {
    public String name;
    public String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
