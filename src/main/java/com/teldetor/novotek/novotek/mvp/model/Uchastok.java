/*
 * Holds a date and a RealmList of Punkt entries; Realm stores it and it is passed as a Parcelable.
 * The JsonObject constructor reads the date directly and hands the "punkts" array to a new Gson
 * instance with a TypeToken, so the element type of the list is kept despite erasure. Only the
 * date is written to and read from a Parcel, so an object rebuilt from a Parcel has a null punkts
 * list.
 */
package com.teldetor.novotek.novotek.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;
import java.lang.reflect.Type;

public class Uchastok extends RealmObject implements Serializable, Parcelable {
    @SerializedName("date")
    private String date;

    @SerializedName("punkts")
    private RealmList<Punkt> punkts;


    protected Uchastok(Parcel in) {
        date = in.readString();
    }

    public Uchastok(JsonObject jsonObject) {
        date = jsonObject.get("date").getAsString();
        Gson gson = new Gson();
        // The anonymous TypeToken subclass records RealmList<Punkt> as a full generic type, which
        // a plain class literal cannot express.
        Type type = new TypeToken<RealmList<Punkt>>() {
        }.getType();
        punkts = gson.fromJson(jsonObject.get("punkts").getAsJsonArray(), type);

    }

    public Uchastok(String date, RealmList<Punkt> punkts) {
        this.date = date;
        this.punkts = punkts;
    }

    public Uchastok() {
    }

    public static final Creator<Uchastok> CREATOR = new Creator<Uchastok>() {
        @Override
        public Uchastok createFromParcel(Parcel in) {
            return new Uchastok(in);
        }

        @Override
        public Uchastok[] newArray(int size) {
            return new Uchastok[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(getDate());
    }

    public String getDate() {
        return date;
    }

    public RealmList<Punkt> getPunkts() {
        return punkts;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPunkts(RealmList<Punkt> punkts) {
        this.punkts = punkts;
    }
}
