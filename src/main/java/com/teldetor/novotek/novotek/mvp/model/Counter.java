/*
 * Represents a meter as a Realm object holding its name, serial number, a datePov string and the
 * last recorded value, mapped from the JSON keys "name", "SN", "datePov" and "lastVal". It can be
 * built empty, from explicit values or from a JsonObject. Public accessors delegate to
 * realmGet$/realmSet$ methods that read and write the fields. flagExpandable is a boolean read and
 * written directly rather than through those methods.
 */
package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_teldetor_novotek_novotek_mvp_model_CounterRealmProxyInterface;

public class Counter extends RealmObject implements com_teldetor_novotek_novotek_mvp_model_CounterRealmProxyInterface {

    @SerializedName("name")
    private String name;

    /**
     * The JSON key is uppercase "SN", while the field is sn.
     */
    @SerializedName("SN")
    private String sn;

    @SerializedName("datePov")
    private String datePov;

    @SerializedName("lastVal")
    private double lastVal;

    /**
     * Starts false in every constructor and carries no SerializedName annotation.
     */
    private boolean flagExpandable;

    public Counter() {
        flagExpandable = false;
    }

    public Counter(String sn, String name, String datePov, double lastVal) {
        flagExpandable = false;
        realmSet$sn(sn);
        realmSet$name(name);
        realmSet$datePov(datePov);
        realmSet$lastVal(lastVal);
    }

    /**
     * Each key is read by name; an absent key makes get return null and the call throws
     * NullPointerException, so the object needs "name", "datePov", "SN" and "lastVal". lastVal is
     * parsed with getAsDouble, so a numeric string such as "12.5" yields 12.5.
     */
    public Counter(JsonObject jCounters) {
        flagExpandable = false;
        realmSet$name(jCounters.get("name").getAsString());
        realmSet$datePov(jCounters.get("datePov").getAsString());
        realmSet$sn(jCounters.get("SN").getAsString());
        realmSet$lastVal(jCounters.get("lastVal").getAsDouble());
    }


    public String getDatePov() {
        return realmGet$datePov();
    }

    public double getLastVal() {
        return realmGet$lastVal();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getSn() {
        return realmGet$sn();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public boolean isFlagExpandable() {
        return flagExpandable;
    }

    public void setSn(String sn) {
        realmSet$sn(sn);
    }

    public void setFlagExpandable(boolean flagExpandable) {
        this.flagExpandable = flagExpandable;
    }

    public void setDatePov(String datePov) {
        realmSet$datePov(datePov);
    }

    public void setLastVal(double lastVal) {
        realmSet$lastVal(lastVal);
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$sn() {
        return sn;
    }

    @Override
    public String realmGet$datePov() {
        return datePov;
    }

    @Override
    public double realmGet$lastVal() {
        return lastVal;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$sn(String sn) {
        this.sn = sn;
    }

    @Override
    public void realmSet$datePov(String datePov) {
        this.datePov = datePov;
    }

    @Override
    public void realmSet$lastVal(double lastVal) {
        this.lastVal = lastVal;
    }
}
