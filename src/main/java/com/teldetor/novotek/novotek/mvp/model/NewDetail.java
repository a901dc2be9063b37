package com.teldetor.novotek.novotek.mvp.model;

import d.b.d.o_2;
import d.b.d.x.c_2;

/**
 * Built only from a JSON object. Each field is read from the key named in its annotation, and code
 * stays a String here.
 */
public class NewDetail {
    @c_2("code")
    private String code;
    @c_2("id")
    private int id;
    @c_2("subj")
    private String subj;
    @c_2("news")
    private String news;
    @c_2("date")
    private String date;

    public NewDetail(o_2 json) {
        code = json.a("code").g();
        id = json.a("id").b();
        subj = json.a("subj").g();
        news = json.a("news").g();
        date = json.a("date").g();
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
