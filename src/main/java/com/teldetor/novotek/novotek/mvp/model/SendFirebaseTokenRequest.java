/*
 * Request body that sends one Firebase token string under the JSON key "token".
 */
package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.annotations.SerializedName;

public class SendFirebaseTokenRequest {

    @SerializedName("token")
    String token;

    public SendFirebaseTokenRequest(String token) {
        this.token = token;
    }
}
