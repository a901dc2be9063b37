/*
 * Realm-persisted record of a management entry with name, address and account, filled from
 * positional arguments or a Gson JsonObject. Its primary key, compositeKey, is not set by any
 * constructor. getCompositeKey derives it from account the first time it is read. All field access
 * goes through the realmGet$/realmSet$ accessors, so a Realm proxy subclass that overrides them
 * reads and writes Realm storage instead of the plain fields. flagExpandable is UI state kept
 * beside the data.
 */
package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_teldetor_novotek_novotek_mvp_model_ManagementRealmProxyInterface;

public class Management extends RealmObject implements com_teldetor_novotek_novotek_mvp_model_ManagementRealmProxyInterface {
    /**
     * Primary key built from account by generateCompositeKey; null until that runs.
     */
    @PrimaryKey
    private String compositeKey;
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("account")
    private String account;

    // helper field
    private boolean flagExpandable;

    public Management() {
        // True only for a Realm proxy subclass, which must set up its object context before any
        // realmSet$ call; a plain new instance skips this.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Leaving the key null makes getCompositeKey derive it on first read.
        realmSet$compositeKey(null);
        flagExpandable = false;
    }

    public Management(String name, String address, String account, double rsa, double dsa, double psa, double usa,
                      double pp, double lp) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$compositeKey(null);
        flagExpandable = false;

        realmSet$name(name);
        realmSet$address(address);
        realmSet$account(account);
    }

    /**
     * Reads the same "name", "address" and "account" keys as the field annotations.
     */
    public Management(com.google.gson.JsonObject json) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$compositeKey(null);
        flagExpandable = false;
        // Each key must be present and non-null: a missing key makes get return null and throws
        // NullPointerException, and a JSON null makes getAsString throw.
        realmSet$name(json.get("name").getAsString());
        realmSet$address(json.get("address").getAsString());
        realmSet$account(json.get("account").getAsString());
    }

    /**
     * The key is the account itself, so account "12345" gives key "12345". Two entries with the
     * same account share a key.
     */
    public void generateCompositeKey() {
        realmSet$compositeKey(realmGet$account());
    }

    public String getAccount() {
        return realmGet$account();
    }

    public String getAddress() {
        return realmGet$address();
    }

    /**
     * Lazy: the key is generated on the first call. If account is still null, the key stays null
     * and is regenerated on every call.
     */
    public String getCompositeKey() {
        if (realmGet$compositeKey() == null)
            generateCompositeKey();
        return realmGet$compositeKey();
    }

    public String getName() {
        return realmGet$name();
    }

    public boolean isFlagExpandable() {
        return flagExpandable;
    }

    /**
     * These getters and the setters below are the hooks a proxy subclass overrides; the public
     * getters and setters call them instead of touching fields.
     */
    @Override
    public String realmGet$account() {
        return account;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$compositeKey() {
        return compositeKey;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    public void realmSet$account(String account) {
        this.account = account;
    }

    public void realmSet$address(String address) {
        this.address = address;
    }

    public void realmSet$compositeKey(String compositeKey) {
        this.compositeKey = compositeKey;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void setAccount(String account) {
        realmSet$account(account);
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public void setCompositeKey(String compositeKey) {
        realmSet$compositeKey(compositeKey);
    }

    /**
     * Only the plain field changes here; it never goes through a realmSet$ accessor.
     */
    public void setFlagExpandable(boolean flagExpandable) {
        this.flagExpandable = flagExpandable;
    }

    /**
     * Writes the name field.
     */
    public void setPeriod(String period) {
        realmSet$name(period);
    }
}
