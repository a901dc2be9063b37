/*
 * Wraps a server reply holding a numeric code, a message and an html string, all three read from a
 * JsonObject.
 */
package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class Register {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * Without an annotation, Gson still uses the field name, so this maps to the JSON key "html",
     * the same key the constructor reads.
     */
    private String html;

    public Register(JsonObject jsonObject) {
        code = jsonObject.get("code").getAsInt();
        message = jsonObject.get("message").getAsString();
        html = jsonObject.get("html").getAsString();
    }

    public int getCode() {
        return code;
    }

    public String getHtml() {
        return html;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
