/*
 * Represents one charge line for a meter as a Realm object: reading date, consumed amount, charged
 * money, billing period, meter reading, coefficient, price and meter name. Most of these are
 * mapped from JSON keys that differ from the field names. Every public getter and setter goes
 * through a realmGet$/realmSet$ method, which here just reads or writes the field. The string
 * primary key is built from the counter name plus a number and is generated on first read if none
 * was set. flagExpandable is the exception: it is accessed directly rather than through those
 * methods.
 */
package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_teldetor_novotek_novotek_mvp_model_ChargesRealmProxyInterface;

public class Charges extends RealmObject implements com_teldetor_novotek_novotek_mvp_model_ChargesRealmProxyInterface {

    /**
     * The JSON key is "dateCounter", not "date"; the following fields likewise take the keys in
     * their annotations, e.g. "volume" fills amount and "charge" fills money.
     */
    @SerializedName("dateCounter")
    private String date;

    @SerializedName("volume")
    private double amount;

    @SerializedName("charge")
    private double money;

    @SerializedName("dateStart")
    private String start_period;

    @SerializedName("dateEnd")
    private String end_period;

    @SerializedName("counterData")
    private double readout;

    @SerializedName("koef")
    private double coefficient;

    @SerializedName("price")
    private double price;

    @SerializedName("counterName")
    private String counter;

    /**
     * Has no SerializedName annotation and no realmGet$/realmSet$ pair; both constructors start it
     * at false.
     */
    private boolean flagExpandable;

    /**
     * Starts null in both constructors; getCompositeKey fills it on first read when no key has
     * been set or generated.
     */
    @PrimaryKey
    private String compositeKey;

    public Charges() {
        realmSet$compositeKey(null);
        flagExpandable = false;
    }

    public Charges(String date,
                   double amount,
                   double money,
                   String start_period,
                   String end_period,
                   double readout,
                   double coefficient,
                   double price,
                   String counter) {
        // Clearing the key keeps getCompositeKey's lazy generation in effect until
        // generateCompositeKey or setCompositeKey is called.
        realmSet$compositeKey(null);
        this.flagExpandable = false;
        realmSet$start_period(start_period);
        realmSet$end_period(end_period);
        realmSet$readout(readout);
        realmSet$coefficient(coefficient);
        realmSet$price(price);
        realmSet$date(date);
        realmSet$amount(amount);
        realmSet$money(money);
        realmSet$counter(counter);
    }

    /**
     * Concatenates the counter name with the decimal form of num: counter "Water" and num 3 give
     * "Water3", and a null counter gives "null3" through string concatenation. Call it after the
     * counter is set, because the key is not rebuilt when the counter changes later.
     */
    public void generateCompositeKey(int num){
        realmSet$compositeKey(realmGet$counter() + Integer.toString(num));
    }
    public double getAmount() {
        return realmGet$amount();
    }

    public double getCoefficient() {
        return realmGet$coefficient();
    }

    public String getCounter() {
        return realmGet$counter();
    }

    public String getDate() {
        return realmGet$date();
    }

    public String getEndPeriod() {
        return realmGet$end_period();
    }

    public double getMoney() {
        return realmGet$money();
    }

    public String getStartPeriod() {
        return realmGet$start_period();
    }

    public double getPrice() {
        return realmGet$price();
    }

    public double getReadout() {
        return realmGet$readout();
    }

    public boolean isFlagExpandable() {
        return flagExpandable;
    }

    /**
     * When no key exists yet, this generates one with num 0, so counter "Water" returns "Water0".
     * A plain read can therefore change the object, and a later generateCompositeKey call
     * overwrites the key.
     */
    public String getCompositeKey() {
        if(realmGet$compositeKey() == null){
            generateCompositeKey(0);
        }
        return realmGet$compositeKey();
    }

    public void setAmount(double amount) {
        realmSet$amount(amount);
    }

    public void setCoefficient(double coefficient) {
        realmSet$coefficient(coefficient);
    }

    public void setCounter(String counter) {
        realmSet$counter(counter);
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    public void setMoney(double money) {
        realmSet$money(money);
    }

    public void setPrice(double price) {
        realmSet$price(price);
    }

    public void setReadout(double readout) {
        realmSet$readout(readout);
    }

    public void setStartPeriod(String start_period) {
        realmSet$start_period(start_period);
    }

    public void setendPeriod(String end_period) {
        realmSet$end_period(end_period);
    }

    public void setCompositeKey(String compositeKey) {
        realmSet$compositeKey(compositeKey);
    }

    public void setFlagExpandable(boolean flagExpandable) {
        this.flagExpandable = flagExpandable;
    }


    @Override
    public String realmGet$counter() {
        return counter;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$end_period() {
        return end_period;
    }

    @Override
    public String realmGet$start_period() {
        return start_period;
    }

    @Override
    public double realmGet$amount() {
        return amount;
    }

    @Override
    public double realmGet$coefficient() {
        return coefficient;
    }

    @Override
    public double realmGet$money() {
        return money;
    }

    @Override
    public double realmGet$price() {
        return price;
    }

    @Override
    public double realmGet$readout() {
        return readout;
    }

    @Override
    public void realmSet$counter(String counter) {
        this.counter = counter;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public void realmSet$start_period(String start_period) {
        this.start_period = start_period;
    }

    @Override
    public void realmSet$end_period(String end_period) {
        this.end_period = end_period;
    }

    @Override
    public void realmSet$amount(double amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$coefficient(double coefficient) {
        this.coefficient = coefficient;
    }

    @Override
    public void realmSet$money(double money) {
        this.money = money;
    }

    @Override
    public void realmSet$price(double price) {
        this.price = price;
    }

    @Override
    public void realmSet$readout(double readout) {
        this.readout = readout;
    }

    @Override
    public String realmGet$compositeKey() {
        return compositeKey;
    }

    @Override
    public void realmSet$compositeKey(String compositeKey) {
        this.compositeKey = compositeKey;
    }
}
