/*
 * Gson model that reads the JSON field "text"; it has no setter, and text stays null when that
 * field is absent.
 */
package com.teldetor.novotek.novotek.ui;

import com.google.gson.annotations.SerializedName;

public class TextModel {

    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }

}
