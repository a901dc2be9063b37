/*
 * Carries one versionCode int, set once in the constructor and never read back here.
 */
package com.teldetor.novotek.novotek.mvp.model;

public class UpdatesInfoRequest {
    private int versionCode;

    public UpdatesInfoRequest(int versionCode) {
        this.versionCode = versionCode;
    }
}
