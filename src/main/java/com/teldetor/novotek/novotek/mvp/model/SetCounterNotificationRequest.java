/*
 * Request body that sends one date string, formatted by the caller, under the JSON key "date".
 */
package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.annotations.SerializedName;

public class SetCounterNotificationRequest {

    @SerializedName("date")
    String date;

    public SetCounterNotificationRequest(String date) {
        this.date = date;
    }
}
