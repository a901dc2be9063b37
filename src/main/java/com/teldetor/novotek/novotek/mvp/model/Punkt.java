/*
 * Stores an office row in Realm and passes it between screens as a Parcelable. compositeKey is
 * derived from code and id only inside setCode, so the order of the setter calls decides the key.
 * The Parcel constructor and writeToParcel copy all six fields in one fixed order, with the key
 * carried as it is rather than rebuilt.
 */
package com.teldetor.novotek.novotek.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Office from a branch's list. The lists for codes 0 and 1 share one table, so the key is the list
 * code and the id.
 */
public class Punkt extends RealmObject implements Parcelable {
    @PrimaryKey
    private String compositeKey;
    private int code;
    private int id;
    private int parentId;
    private String name;
    private String text;

    /**
     * Realm needs a public no-argument constructor; a Punkt built this way has a null key until
     * setCode runs.
     */
    public Punkt() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, parentId, name, text, code, then
     * compositeKey; a different order on either side would put values into the wrong fields.
     */
    protected Punkt(Parcel in) {
        id = in.readInt();
        parentId = in.readInt();
        name = in.readString();
        text = in.readString();
        code = in.readInt();
        compositeKey = in.readString();
    }

    /**
     * Lets Android rebuild single Punkt objects and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Creator<Punkt> CREATOR = new Creator<Punkt>() {
        @Override
        public Punkt createFromParcel(Parcel in) {
            return new Punkt(in);
        }

        @Override
        public Punkt[] newArray(int size) {
            return new Punkt[size];
        }
    };

    public int getCode() {
        return code;
    }

    /**
     * Sets the list code and the row key built from it.
     */
    public void setCode(int code) {
        this.code = code;
        // Code 1 with id 42 gives "1_42"; if setId has not run yet the key uses id 0 and gives
        // "1_0", so setId must come before setCode.
        compositeKey = code + "_" + id;
    }

    public int getId() {
        return id;
    }

    /**
     * Does not refresh compositeKey, so changing the id after setCode leaves the key stale until
     * setCode runs again.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must keep this order to match the Parcel constructor.
        dest.writeInt(id);
        dest.writeInt(parentId);
        dest.writeString(name);
        dest.writeString(text);
        dest.writeInt(code);
        dest.writeString(compositeKey);
    }
}
