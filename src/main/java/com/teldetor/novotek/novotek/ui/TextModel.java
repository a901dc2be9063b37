package com.teldetor.novotek.novotek.ui;

import d.b.d.x.c_2;

public class TextModel {

    @c_2("text")
    private String text;

    /**
     * Returns null while text is unset, because the class itself never assigns it.
     */
    public String getText() {
        return text;
    }

}
