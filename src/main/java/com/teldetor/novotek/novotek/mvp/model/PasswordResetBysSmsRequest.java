/*
 * Gson request body that sends the given phone number under the "phone" key.
 */
package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.annotations.SerializedName;

public class PasswordResetBysSmsRequest {
    @SerializedName("phone")
    String phoneNumber;

    public PasswordResetBysSmsRequest(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
