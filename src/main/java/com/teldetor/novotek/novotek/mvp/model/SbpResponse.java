/*
 * Holds a server reply with a message and a QR code string; Gson reads the JSON key "qrcode" into
 * qrCode through the field annotation.
 */
package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.annotations.SerializedName;

public class SbpResponse {
    @SerializedName("qrcode")
    private String qrCode;

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
