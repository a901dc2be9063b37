/*
 * Describes a date range that Realm stores under a composite key built from dateStart and dateEnd,
 * and that is passed between Android components as a Parcelable. Every constructor except the
 * Parcel one leaves the key null. getCompositeKey fills the key on its first call, while
 * generateCompositeKey rebuilds it whenever it is called, for example after the dates change.
 */
package com.teldetor.novotek.novotek.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class Tariff extends RealmObject
        implements Serializable, Parcelable {

    @PrimaryKey
    private String compositeKey;

    @SerializedName("dateStart")
    private String dateStart;

    @SerializedName("dateEnd")
    private String dateEnd;


    /**
     * Reads the fields in the exact order writeToParcel writes them: key, start, end. Changing one
     * side without the other shifts every value.
     */
    protected Tariff(Parcel in) {
        setCompositeKey(in.readString());
        dateStart = in.readString();
        dateEnd = in.readString();
    }

    public Tariff(JsonObject jsonObject) {
        dateStart = jsonObject.get("dateStart").getAsString();
        dateEnd = jsonObject.get("dateEnd").getAsString();
    }

    public Tariff(String dateStart, String dateEnd) {
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
    }

    /**
     * Realm requires a public no-argument constructor; this one leaves all fields null.
     */
    public Tariff() {
        setCompositeKey(null);
    }

    public static final Creator<Tariff> CREATOR = new Creator<Tariff>() {
        @Override
        public Tariff createFromParcel(Parcel in) {
            return new Tariff(in);
        }

        @Override
        public Tariff[] newArray(int size) {
            return new Tariff[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(compositeKey);
        dest.writeString(dateStart);
        dest.writeString(dateEnd);
    }

    public void generateCompositeKey() {
        // Joins the two strings with no separator, so "A" and "B" give the key "AB".
        setCompositeKey(dateStart + dateEnd);
    }

    public String getCompositeKey() {
        if (compositeKey == null) {
            generateCompositeKey();
        }
        return compositeKey;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public String getDateStart() {
        return dateStart;
    }

    public void setCompositeKey(String compositeKey) {
        this.compositeKey = compositeKey;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }
}
