/*
 * Request body that pairs a meter serial, sent under the JSON key "SN", with the reading value,
 * sent under "value"; both stay null until set.
 */
package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.annotations.SerializedName;

public class ReadoutSend {
    @SerializedName("SN")
    private String sn;

    @SerializedName("value")
    private String value;

    public String getSn() {
        return sn;
    }

    public String getValue() {
        return value;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
