/*
 * Gson response holding a "link" string and an integer "show" value, exposed through plain getters
 * and setters.
 */
package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.annotations.SerializedName;

public class MemorandumResponse {
    @SerializedName("link")
    private String link;
    @SerializedName("show")
    private int show;

    public String getLink() {
        return link;
    }

    public int getShow() {
        return show;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setShow(int show) {
        this.show = show;
    }
}
