/*
 * Carries one int theme, fixed by the constructor, with no getter to read it back.
 */
package com.teldetor.novotek.novotek.mvp.model;

public class ClubRequest {
    private int theme;

    public ClubRequest(int theme) {
        this.theme = theme;
    }
}
