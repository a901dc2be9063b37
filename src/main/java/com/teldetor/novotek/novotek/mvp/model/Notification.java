/*
 * Realm-persisted notification with id (primary key), subject, date, a read flag and a local sort
 * position. It is built from arguments, a Gson JsonObject or a Parcel. Parceling carries id, name,
 * date and flagChecked in that order. The sort position, order, is not in the parcel and is set
 * only through setOrder. compareTo sorts by order alone. Access goes through realmGet$/realmSet$
 * so a Realm proxy subclass can redirect it.
 */
package com.teldetor.novotek.novotek.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_teldetor_novotek_novotek_mvp_model_NotificationRealmProxyInterface;

import java.io.Serializable;

public class Notification extends RealmObject implements Serializable, Parcelable, Comparable<Notification>, com_teldetor_novotek_novotek_mvp_model_NotificationRealmProxyInterface {
    /**
     * Primary key taken from JSON "id". Constructors seed it with -1 before any real value is set.
     */
    @PrimaryKey
    @SerializedName("id")
    private int id;
    /**
     * Stored as name although the JSON key is "subj".
     */
    @SerializedName("subj")
    private String name;
    @SerializedName("date")
    private String date;
    /**
     * Int read from JSON "isRead"; isFlagChecked returns it as is.
     */
    @SerializedName("isRead")
    private int flagChecked;
    /**
     * Sort position used only by compareTo. The JSON and Parcel constructors leave it 0.
     */
    private int order;

    public Notification() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // -1 is the id of a notification built without data.
        realmSet$id(-1);
    }

    public Notification(int id, String name, String date, int flagChecked) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The -1 seed is replaced by the given id on the next line.
        realmSet$id(-1);
        realmSet$id(id);
        realmSet$name(name);
        realmSet$date(date);
        realmSet$flagChecked(flagChecked);
    }

    /**
     * Must read id, name, date, flagChecked in the order writeToParcel writes them. order is not
     * read, so it is 0 after unparceling.
     */
    protected Notification(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(-1);
        realmSet$id(in.readInt());
        realmSet$name(in.readString());
        realmSet$date(in.readString());
        realmSet$flagChecked(in.readInt());
    }

    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    public String getDate() {
        return realmGet$date();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getOrder() {
        return realmGet$order();
    }

    /**
     * Returns the int flag, not a boolean.
     */
    public int isFlagChecked() {
        return realmGet$flagChecked();
    }

    /**
     * Needs "id", "date", "isRead" and "subj" present and non-null, or the get/getAs* chain
     * throws.
     */
    public Notification(com.google.gson.JsonObject json) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(-1);
        realmSet$id(json.get("id").getAsInt());
        realmSet$date(json.get("date").getAsString());
        realmSet$flagChecked(json.get("isRead").getAsInt());
        realmSet$name(json.get("subj").getAsString());
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public int realmGet$flagChecked() {
        return flagChecked;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    /**
     * Overridable hooks for a proxy subclass; the public getters and setters delegate to them.
     */
    @Override
    public int realmGet$order() {
        return order;
    }

    public void realmSet$date(String date) {
        this.date = date;
    }

    public void realmSet$flagChecked(int flagChecked) {
        this.flagChecked = flagChecked;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$order(int order) {
        this.order = order;
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    public void setFlagChecked(int flagChecked) {
        realmSet$flagChecked(flagChecked);
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setOrder(int order) {
        realmSet$order(order);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order must match the Parcel constructor; order itself is not written.
        parcel.writeInt(realmGet$id());
        parcel.writeString(realmGet$name());
        parcel.writeString(realmGet$date());
        parcel.writeInt(realmGet$flagChecked());
    }

    /**
     * Ascending by order only. For example, orders 2 and 5 give -1, and equal orders give 0
     * whatever the ids are. Because compareTo uses no other field, it can return 0 for objects
     * that equals treats as different.
     */
    @Override
    public int compareTo(Notification o) {
        if (realmGet$order() > o.realmGet$order()) return 1;
        else if (realmGet$order() < o.realmGet$order()) return -1;
        else return 0;
    }
}
