/*
 * Stores one payment-history row as a Realm object keyed by id; date, place, service, money, state
 * and recite are all kept as strings, and only the first five fields have setters.
 */
package com.teldetor.novotek.novotek.mvp.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Payment from the payment history.
 */
public class Payment extends RealmObject {
    /**
     * The Realm primary key, so two payments with the same id cannot be stored as separate rows.
     */
    @PrimaryKey
    private int id;
    private String date;
    private String place;
    private String service;
    private String money;
    private String state;
    private String recite;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public Payment() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    /**
     * The amount is text, so any sum or comparison needs parsing first.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * state and recite have no setter here, so they can only be read back, not set through this
     * class.
     */
    public String getState() {
        return state;
    }

    public String getRecite() {
        return recite;
    }
}
