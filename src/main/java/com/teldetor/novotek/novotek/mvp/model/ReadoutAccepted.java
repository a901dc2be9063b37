/*
 * Represents an accepted meter reading that Realm stores under the integer id. It is built from
 * explicit values or from a JsonObject holding "meter", "date" and "val". A second value field,
 * valNew, maps to the JSON key "value" and is filled only by Gson or by setValNew.
 */
package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ReadoutAccepted extends RealmObject {
    @PrimaryKey
    private int id = -1;

    @SerializedName("date")
    private String date;

    @SerializedName("meter")
    private String meter;

    @SerializedName("val")
    private String val;

    @SerializedName("value")
    private String valNew;

    /**
     * Parameters come in the order id, meter, date, val, which is not the field order, so callers
     * must pass meter before date.
     */
    public ReadoutAccepted(int id, String meter, String date, String val) {
        this.id = id;
        this.meter = meter;
        this.date = date;
        this.val = val;
    }

    /**
     * Reads neither "id" nor "value", so id stays -1 and valNew stays null.
     */
    public ReadoutAccepted(JsonObject jsonObject) {
        meter = jsonObject.get("meter").getAsString();
        date = jsonObject.get("date").getAsString();
        val = jsonObject.get("val").getAsString();
    }

    public ReadoutAccepted() {
    }

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public String getMeter() {
        return meter;
    }

    public String getVal() {
        return val;
    }

    public String getValNew() {
        return valNew;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMeter(String meter) {
        this.meter = meter;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public void setValNew(String valNew) {
        this.valNew = valNew;
    }
}
