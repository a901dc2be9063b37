/*
 * Full news item (code, id, subject, body text and date) read from a Gson JsonObject and exposed
 * through plain getters and setters. It has no Realm or parcel support.
 */
package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class NewDetail {
    @SerializedName("code")
    private String code;
    @SerializedName("id")
    private int id;
    @SerializedName("subj")
    private String subj;
    @SerializedName("news")
    private String news;
    @SerializedName("date")
    private String date;

    /**
     * Every key ("code", "id", "subj", "news", "date") must be present with a non-null value. A
     * missing key makes get return null and throws NullPointerException, and a JSON null makes
     * getAs* throw.
     */
    public NewDetail(JsonObject json) {
        code = json.get("code").getAsString();
        // getAsInt also accepts a numeric string such as "7".
        id = json.get("id").getAsInt();
        subj = json.get("subj").getAsString();
        news = json.get("news").getAsString();
        date = json.get("date").getAsString();
    }

    public String getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public String getNews() {
        return news;
    }

    public String getSubj() {
        return subj;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public void setSubj(String subj) {
        this.subj = subj;
    }
}
