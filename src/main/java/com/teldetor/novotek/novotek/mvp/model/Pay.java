/*
 * Payment data sent through Gson: a service type, an amount and an email.
 */
package com.teldetor.novotek.novotek.mvp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Pay implements Serializable {
    /**
     * JSON "service" is stored as the int type.
     */
    @SerializedName("service")
    private int type;
    /**
     * JSON "amount" is stored as a double sum.
     */
    @SerializedName("amount")
    private double sum;
    @SerializedName("email")
    private String email;

    public String getEmail() {
        return email;
    }

    public double getSum() {
        return sum;
    }

    public int getType() {
        return type;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

    public void setType(int type) {
        this.type = type;
    }
}
