/*
 * Realm-persisted line of a charges statement for one period and service: balance, charge, the
 * parts of the charge, correction and payment. It is built from positional arguments or from a
 * Gson JsonObject. Several Java field names differ from their JSON keys, so lookups must use the
 * key. The primary key, compositeKey, starts null in every constructor and is derived lazily as
 * period followed by service. Reads and writes go through the realmGet$/realmSet$ accessors, so a
 * Realm proxy subclass can redirect them to stored data.
 */
package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_teldetor_novotek_novotek_mvp_model_MovementRealmProxyInterface;

public class Movement extends RealmObject implements com_teldetor_novotek_novotek_mvp_model_MovementRealmProxyInterface {
    /**
     * Primary key formed by concatenating period and service in generateCompositeKey.
     */
    @PrimaryKey
    private String compositeKey;
    @SerializedName("period")
    private String period;
    @SerializedName("service")
    private String service;
    /**
     * JSON keys differ from field names here and below: chargeN feeds norm, chargePNN feeds pnn,
     * saldo feeds debt, chargeC feeds counter and chargeCorr feeds correction.
     */
    @SerializedName("chargeN")
    private double norm;
    @SerializedName("chargePNN")
    private double pnn;
    @SerializedName("saldo")
    private double debt;
    @SerializedName("charge")
    private double charge;
    @SerializedName("chargeC")
    private double counter;
    @SerializedName("chargeCorr")
    private double correction;
    @SerializedName("pay")
    private double pay;

    // helper field
    private boolean flagExpandable;

    public Movement() {
        // Only a proxy subclass passes this check; it must inject its context before any realmSet$
        // call.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$compositeKey(null);
        flagExpandable = false;
    }

    /**
     * The parameter order (charge before debt, correction before pay) differs from the field
     * order, so callers must follow the signature, not the field list.
     */
    public Movement(String period, String service, double charge, double debt, double norm,
                    double pnn, double counter, double correction, double pay) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Key left null so getCompositeKey builds it after period and service are set.
        realmSet$compositeKey(null);
        flagExpandable = false;

        realmSet$period(period);
        realmSet$service(service);
        realmSet$charge(charge);
        realmSet$debt(debt);
        realmSet$norm(norm);
        realmSet$pnn(pnn);
        realmSet$counter(counter);
        realmSet$correction(correction);
        realmSet$pay(pay);
    }

    /**
     * Requires all nine keys with non-null values. A missing key makes get return null and throws
     * NullPointerException, and a JSON null makes getAs* throw.
     */
    public Movement(com.google.gson.JsonObject json) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$compositeKey(null);
        flagExpandable = false;
        realmSet$period(json.get("period").getAsString());
        realmSet$service(json.get("service").getAsString());
        // The "saldo" key is stored as debt.
        realmSet$debt(json.get("saldo").getAsDouble());
        realmSet$charge(json.get("charge").getAsDouble());
        realmSet$norm(json.get("chargeN").getAsDouble());
        realmSet$counter(json.get("chargeC").getAsDouble());
        realmSet$pnn(json.get("chargePNN").getAsDouble());
        realmSet$correction(json.get("chargeCorr").getAsDouble());
        realmSet$pay(json.get("pay").getAsDouble());
    }

    /**
     * Plain string concatenation with no separator: period "P1" and service "gas" give "P1gas". A
     * null part becomes the text "null", and different pairs can join to the same key, such as
     * "P1"+"0gas" and "P10"+"gas".
     */
    public void generateCompositeKey() {
        realmSet$compositeKey(realmGet$period() + realmGet$service());
    }

    public double getCharge() {
        return realmGet$charge();
    }

    /**
     * Generates the key only while it is null. A key set earlier through setCompositeKey is
     * returned unchanged even after period or service change.
     */
    public String getCompositeKey() {
        if (realmGet$compositeKey() == null)
            generateCompositeKey();
        return realmGet$compositeKey();
    }

    public double getCorrection() {
        return realmGet$correction();
    }

    public double getCounter() {
        return realmGet$counter();
    }

    public double getDebt() {
        return realmGet$debt();
    }

    public double getNorm() {
        return realmGet$norm();
    }

    public double getPay() {
        return realmGet$pay();
    }

    public String getPeriod() {
        return realmGet$period();
    }

    public double getPnn() {
        return realmGet$pnn();
    }

    public String getService() {
        return realmGet$service();
    }

    /**
     * UI expand state; every constructor starts it at false.
     */
    public boolean isFlagExpandable() {
        return flagExpandable;
    }

    /**
     * Accessor overrides that a proxy subclass replaces; the public getters call these.
     */
    @Override
    public double realmGet$charge() {
        return charge;
    }

    @Override
    public String realmGet$compositeKey() {
        return compositeKey;
    }

    @Override
    public double realmGet$correction() {
        return correction;
    }

    @Override
    public double realmGet$counter() {
        return counter;
    }

    @Override
    public double realmGet$debt() {
        return debt;
    }

    @Override
    public double realmGet$norm() {
        return norm;
    }

    @Override
    public double realmGet$pay() {
        return pay;
    }

    @Override
    public String realmGet$period() {
        return period;
    }

    @Override
    public double realmGet$pnn() {
        return pnn;
    }

    @Override
    public String realmGet$service() {
        return service;
    }

    public void realmSet$charge(double charge) {
        this.charge = charge;
    }

    public void realmSet$compositeKey(String compositeKey) {
        this.compositeKey = compositeKey;
    }

    public void realmSet$correction(double correction) {
        this.correction = correction;
    }

    public void realmSet$counter(double counter) {
        this.counter = counter;
    }

    public void realmSet$debt(double debt) {
        this.debt = debt;
    }

    public void realmSet$norm(double norm) {
        this.norm = norm;
    }

    public void realmSet$pay(double pay) {
        this.pay = pay;
    }

    public void realmSet$period(String period) {
        this.period = period;
    }

    public void realmSet$pnn(double pnn) {
        this.pnn = pnn;
    }

    public void realmSet$service(String service) {
        this.service = service;
    }

    public void setCharge(double charge) {
        realmSet$charge(charge);
    }

    public void setCompositeKey(String compositeKey) {
        realmSet$compositeKey(compositeKey);
    }

    public void setCorrection(double correction) {
        realmSet$correction(correction);
    }

    public void setCounter(double counter) {
        realmSet$counter(counter);
    }

    public void setDebt(double debt) {
        realmSet$debt(debt);
    }

    /**
     * Sets the field directly, with no realmSet$ accessor.
     */
    public void setFlagExpandable(boolean flagExpandable) {
        this.flagExpandable = flagExpandable;
    }

    public void setNorm(double norm) {
        realmSet$norm(norm);
    }

    public void setPay(double pay) {
        realmSet$pay(pay);
    }

    public void setPeriod(String period) {
        realmSet$period(period);
    }

    public void setPnn(double pnn) {
        realmSet$pnn(pnn);
    }

    public void setService(String service) {
        realmSet$service(service);
    }
}
