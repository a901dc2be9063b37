package com.teldetor.novotek.novotek.mvp.model;

import androidx.annotation.Keep;

import d.b.d.x.c_2;

import java.io.Serializable;

/**
 * type goes out under the "service" key and sum under "amount". Changing either key changes what
 * is sent.
 */
@Keep
public class Pay implements Serializable {
    @c_2("service")
    private int type;
    @c_2("amount")
    private double sum;
    @c_2("email")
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
