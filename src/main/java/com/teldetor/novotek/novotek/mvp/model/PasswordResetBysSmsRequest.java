package com.teldetor.novotek.novotek.mvp.model;

import d.b.d.x.c_2;

/**
 * phoneNumber is sent under the "phone" key.
 */
public class PasswordResetBysSmsRequest {
    @c_2("phone")
    String phoneNumber;

    public PasswordResetBysSmsRequest(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
