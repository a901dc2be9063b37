/*
 * Realm-persisted news item with id, subject and date. It can be built from arguments, a Gson
 * JsonObject or an Android Parcel, and written back to a Parcel. Values go through the
 * realmGet$/realmSet$ accessors so a Realm proxy subclass can redirect them. Parceling writes and
 * reads id, subj and date in the same order, and the CREATOR rebuilds instances through the Parcel
 * constructor.
 */
package com.teldetor.novotek.novotek.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_teldetor_novotek_novotek_mvp_model_NewRealmProxyInterface;

import java.io.Serializable;

public class New extends RealmObject implements Serializable, Parcelable, com_teldetor_novotek_novotek_mvp_model_NewRealmProxyInterface {
    @SerializedName("id")
    private int id;
    @SerializedName("subj")
    private String subj;
    @SerializedName("date")
    private String date;

    /**
     * Fields stay at defaults: id 0, subj and date null.
     */
    public New() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * date is left null by this constructor.
     */
    public New(int id, String subj) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$subj(subj);
    }

    /**
     * Must read id, subj, date in exactly the order writeToParcel writes them, or values land in
     * the wrong fields.
     */
    protected New(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(in.readInt());
        realmSet$subj(in.readString());
        realmSet$date(in.readString());
    }

    /**
     * All three keys must be present and non-null, or the get/getAs* chain throws.
     */
    public New(com.google.gson.JsonObject json) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(json.get("id").getAsInt());
        realmSet$subj(json.get("subj").getAsString());
        realmSet$date(json.get("date").getAsString());
    }

    /**
     * Used by Android to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<New> CREATOR = new Creator<New>() {
        @Override
        public New createFromParcel(Parcel in) {
            return new New(in);
        }

        @Override
        public New[] newArray(int size) {
            return new New[size];
        }
    };

    public String getDate() {
        return realmGet$date();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getSubj() {
        return realmGet$subj();
    }

    /**
     * Overridable hooks for a proxy subclass; the public getters and setters delegate to them.
     */
    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$subj() {
        return subj;
    }

    public void realmSet$date(String date) {
        this.date = date;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$subj(String subj) {
        this.subj = subj;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order id, subj, date here must match the Parcel constructor.
        parcel.writeInt(realmGet$id());
        parcel.writeString(realmGet$subj());
        parcel.writeString(realmGet$date());
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setSubj(String subj) {
        realmSet$subj(subj);
    }
}
