package com.teldetor.novotek.novotek.mvp.model;

import d.b.d.x.c_2;

/**
 * Both fields come from the keys in their annotations; show stays an int as received.
 */
public class MemorandumResponse {
    @c_2("link")
    private String link;
    @c_2("show")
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
