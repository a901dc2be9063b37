/*
 * Carries one int theme, fixed by the constructor, with no getter to read it back.
 */
package com.teldetor.novotek.novotek.mvp.model;

public class KvitMessageRequest {
    private int theme;

    public KvitMessageRequest(int theme) {
        this.theme = theme;
    }
}
