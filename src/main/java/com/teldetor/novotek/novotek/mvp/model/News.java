package com.teldetor.novotek.novotek.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import d.b.d.f_2;
import d.b.d.x.c_2;
import d.b.d.z.a;

import io.realm.b0;
import io.realm.internal.o_2;
import io.realm.w0;
import io.realm.x;

import java.io.Serializable;

/**
 * List of news items with a code. Only code is parcelled; the list is not.
 */
public class News extends b0 implements Serializable, Parcelable, w0 {
    @c_2("code")
    private int code;
    @c_2("news")
    private x<New> news;

    public News() {
        if (this instanceof o_2) {
            ((o_2) this).b();
        }
    }

    public News(int code, x<New> news) {
        if (this instanceof o_2) {
            ((o_2) this).b();
        }
        realmSet$code(code);
        realmSet$news(news);
    }

    /**
     * Only code is restored. news stays null after a Parcel round trip because writeToParcel does
     * not write it.
     */
    protected News(Parcel in) {
        if (this instanceof o_2) {
            ((o_2) this).b();
        }
        realmSet$code(in.readInt());
    }

    public News(d.b.d.o_2 json) {
        if (this instanceof o_2) {
            ((o_2) this).b();
        }
        realmSet$code(json.a("code").b());
        realmSet$news((x) new f_2().a(json.a("news").c(), new a<x<New>>(){}.b()));
    }

    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    public int getCode() {
        return realmGet$code();
    }

    public x<New> getNews() {
        return realmGet$news();
    }

    @Override
    public int realmGet$code() {
        return code;
    }

    @Override
    public x realmGet$news() {
        return news;
    }

    public void realmSet$code(int code) {
        this.code = code;
    }

    public void realmSet$news(x news) {
        this.news = news;
    }

    public void setCode(int code) {
        realmSet$code(code);
    }

    public void setNews(x<New> news) {
        realmSet$news(news);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes code alone, so the Parcel constructor must read nothing more.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(realmGet$code());
    }
}
