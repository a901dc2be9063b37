/*
 * Pairs a name and a phone number under the JSON keys "name" and "phone"; note that the
 * constructor takes the name first.
 */
package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.annotations.SerializedName;

public class CallBackReq {

    @SerializedName("phone")
    private String phone = null;

    @SerializedName("name")
    private String name = null;


    public CallBackReq(String name, String phone){
        this.phone = phone;
        this.name = name;
    }
}
