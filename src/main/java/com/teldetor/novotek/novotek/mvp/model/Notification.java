package com.teldetor.novotek.novotek.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import d.b.d.x.c_2;

import io.realm.b0;
import io.realm.internal.o_2;
import io.realm.y0;

import java.io.Serializable;

/**
 * Sorted by order. That field comes from neither the JSON nor the Parcel, so it is 0 unless
 * setOrder is called.
 */
public class Notification extends b0 implements Serializable, Parcelable, Comparable<Notification>, y0 {
    @c_2("id")
    private int id;
    @c_2("subj")
    private String name;
    @c_2("date")
    private String date;
    @c_2("isRead")
    private int flagChecked;
    private int order;

    public Notification() {
        if (this instanceof o_2) {
            ((o_2) this).b();
        }
        // -1 marks an entry with no id yet; the other constructors set it first and then overwrite
        // it.
        realmSet$id(-1);
    }

    public Notification(int id, String name, String date, int flagChecked) {
        if (this instanceof o_2) {
            ((o_2) this).b();
        }
        realmSet$id(-1);
        realmSet$id(id);
        realmSet$name(name);
        realmSet$date(date);
        realmSet$flagChecked(flagChecked);
    }

    /**
     * Reads id, name, date, flagChecked in the order writeToParcel writes them. order is not
     * carried, so it comes back as 0.
     */
    protected Notification(Parcel in) {
        if (this instanceof o_2) {
            ((o_2) this).b();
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

    public int isFlagChecked() {
        return realmGet$flagChecked();
    }

    /**
     * flagChecked comes from the "isRead" key and name from "subj", as in the field annotations.
     */
    public Notification(d.b.d.o_2 json) {
        if (this instanceof o_2) {
            ((o_2) this).b();
        }
        realmSet$id(-1);
        realmSet$id(json.a("id").b());
        realmSet$date(json.a("date").g());
        realmSet$flagChecked(json.a("isRead").b());
        realmSet$name(json.a("subj").g());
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
        parcel.writeInt(realmGet$id());
        parcel.writeString(realmGet$name());
        parcel.writeString(realmGet$date());
        parcel.writeInt(realmGet$flagChecked());
    }

    /**
     * Ascending by order. Equal order gives 0 whatever the id, so entries that never had setOrder
     * called all compare equal.
     */
    @Override
    public int compareTo(Notification o) {
        if (realmGet$order() > o.realmGet$order()) return 1;
        else if (realmGet$order() < o.realmGet$order()) return -1;
        else return 0;
    }
}
