/*
 * Holds an order id and return URL for a Google Pay request, written and read by Gson under the
 * "orderId" and "returnUrl" keys. @Keep stops code shrinking from removing or renaming the class.
 */
package com.teldetor.novotek.novotek.mvp.model;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class GooglePayRequest implements Serializable {
    @SerializedName("orderId")
    private long orderId;
    @SerializedName("returnUrl")
    private String returnUrl;
    private String failUrl;

    public GooglePayRequest() {
    }

    /**
     * The int id is widened into the long field.
     */
    public GooglePayRequest(int orderId, String returnUrl) {
        this.orderId = orderId;
        this.returnUrl = returnUrl;
    }

    /**
     * Reads orderId as an int and then returnUrl, so the writer must use that order; failUrl is
     * not read here.
     */
    protected GooglePayRequest(Parcel in) {
        orderId = in.readInt();
        returnUrl = in.readString();
    }

    public String getFailUrl() {
        return failUrl;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

}
