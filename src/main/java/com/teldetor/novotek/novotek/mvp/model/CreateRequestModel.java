/*
 * Holds a type, a time and a date under the JSON keys of the same names. type and time are boxed
 * Integers, so either may be null, and Gson omits null fields by default.
 */
package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.annotations.SerializedName;

public class CreateRequestModel {

    @SerializedName("type")
    private Integer type = null;

    @SerializedName("time")
    private Integer time = null;

    @SerializedName("date")
    private String date = null;

    public CreateRequestModel(Integer type, Integer time, String date){
        this.type = type;
        this.time = time;
        this.date = date;
    }

}
