/*
 * Realm-persisted news list: an integer code and a RealmList of New items. It can be built from
 * arguments, a Gson JsonObject or a Parcel. The JSON constructor has Gson bind the "news" array
 * into New elements by their field annotations, not through New(JsonObject). Parceling carries
 * only code, in both writeToParcel and the Parcel constructor. Access goes through the
 * realmGet$/realmSet$ accessors so a Realm proxy subclass can redirect it.
 */
package com.teldetor.novotek.novotek.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_teldetor_novotek_novotek_mvp_model_NewsRealmProxyInterface;
import io.realm.RealmList;

import java.io.Serializable;

public class News extends RealmObject implements Serializable, Parcelable, com_teldetor_novotek_novotek_mvp_model_NewsRealmProxyInterface {
    @SerializedName("code")
    private int code;
    @SerializedName("news")
    private RealmList<New> news;

    public News() {
        // Leaves code 0 and news null.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public News(int code, RealmList<New> news) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$code(code);
        realmSet$news(news);
    }

    /**
     * Reads only code, matching writeToParcel; news is not set here.
     */
    protected News(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$code(in.readInt());
    }

    public News(com.google.gson.JsonObject json) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$code(json.get("code").getAsInt());
        // A fresh Gson parses the "news" array into a RealmList<New>, using the TypeToken to keep
        // the element type. Each element is filled from New's @SerializedName keys. The key must
        // hold an array, or getAsJsonArray throws.
        realmSet$news((RealmList) new Gson().fromJson(json.get("news").getAsJsonArray(), new TypeToken<RealmList<New>>(){}.getType()));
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

    public RealmList<New> getNews() {
        return realmGet$news();
    }

    @Override
    public int realmGet$code() {
        return code;
    }

    /**
     * Returns the raw RealmList type; getNews hands it back as RealmList<New>.
     */
    @Override
    public RealmList realmGet$news() {
        return news;
    }

    public void realmSet$code(int code) {
        this.code = code;
    }

    public void realmSet$news(RealmList news) {
        this.news = news;
    }

    public void setCode(int code) {
        realmSet$code(code);
    }

    public void setNews(RealmList<New> news) {
        realmSet$news(news);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only code is written; the Parcel constructor must read the same single int.
        parcel.writeInt(realmGet$code());
    }
}
