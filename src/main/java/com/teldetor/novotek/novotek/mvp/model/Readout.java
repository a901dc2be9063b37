/*
 * Holds one meter reading that Realm stores under the local id field and that is filled from
 * server JSON, either by Gson through the field annotations or by the JsonObject constructor. The
 * JSON "_id" goes into the local id and the JSON "id" goes into remoteId, so the two identifiers
 * stay separate. The flagExpandable field has no JSON name of its own and changes only through its
 * setter.
 */
package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Readout extends RealmObject {
    @PrimaryKey
    @SerializedName("_id")
    private int id = -1;

    @SerializedName("id")
    private int remoteId;

    @SerializedName("dateIn")
    private String date;

    @SerializedName("SN")
    private String counter;

    @SerializedName("inputType")
    private String source;

    @SerializedName("val")
    private String value;

    @SerializedName("error")
    private String error;

    @SerializedName("status")
    private int status;

    @SerializedName("canDelete")
    private int canDelete;

    private boolean flagExpandable = false;

    /**
     * Every key must be present and non-null, or the Gson accessor throws. Keys are
     * case-sensitive: counter is read from "SN", as Gson maps it.
     */
    public Readout(JsonObject jsonObject) {
        remoteId = jsonObject.get("id").getAsInt();
        date = jsonObject.get("dateIn").getAsString();
        counter = jsonObject.get("SN").getAsString();
        source = jsonObject.get("inputType").getAsString();
        value = jsonObject.get("val").getAsString();
        error = jsonObject.get("error").getAsString();
        // status and canDelete are read with getAsInt, so each must be a JSON number or a numeric
        // string.
        status = jsonObject.get("status").getAsInt();
        canDelete = jsonObject.get("canDelete").getAsInt();
    }

    public Readout() {
    }

    public int getCanDelete() {
        return canDelete;
    }

    public String getCounter() {
        return counter;
    }

    public String getDate() {
        return date;
    }

    public String getError() {
        return error;
    }

    public int getId() {
        return id;
    }

    public int getRemoteId() {
        return remoteId;
    }

    public String getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }

    public void setCanDelete(int canDelete) {
        this.canDelete = canDelete;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setFlagExpandable(boolean flagExpandable) {
        this.flagExpandable = flagExpandable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRemoteId(int remoteId) {
        this.remoteId = remoteId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isFlagExpandable() {
        return flagExpandable;
    }
}
