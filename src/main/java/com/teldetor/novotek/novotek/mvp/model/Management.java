package com.teldetor.novotek.novotek.mvp.model;

import d.b.d.x.c_2;

import io.realm.b0;
import io.realm.internal.o_2;
import io.realm.q0;

/**
 * Account entry whose composite key is the account itself, so two entries with the same account
 * share a key.
 */
public class Management extends b0 implements q0 {
    private String compositeKey;
    @c_2("name")
    private String name;
    @c_2("address")
    private String address;
    @c_2("account")
    private String account;

    // helper field
    private boolean flagExpandable;

    public Management() {
        if (this instanceof o_2) {
            ((o_2) this).b();
        }
        // Leaving the key null makes getCompositeKey build it on first use.
        realmSet$compositeKey(null);
        flagExpandable = false;
    }

    public Management(String name, String address, String account, double rsa, double dsa, double psa, double usa,
                      double pp, double lp) {
        if (this instanceof o_2) {
            ((o_2) this).b();
        }
        realmSet$compositeKey(null);
        flagExpandable = false;

        realmSet$name(name);
        realmSet$address(address);
        realmSet$account(account);
    }

    /**
     * Unlike the field annotations, name is read from the "period" key and account from the
     * "charge" key; only address uses its own key.
     */
    public Management(d.b.d.o_2 json) {
        if (this instanceof o_2) {
            ((o_2) this).b();
        }
        realmSet$compositeKey(null);
        flagExpandable = false;
        realmSet$name(json.a("period").g());
        realmSet$address(json.a("address").g());
        realmSet$account(json.a("charge").g());
    }

    /**
     * Copies account into compositeKey; with a null account the key stays null.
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
     * Built on the first call while unset. With a null account every call tries again, and a later
     * setAccount does not change a key already built.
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

    public void setFlagExpandable(boolean flagExpandable) {
        this.flagExpandable = flagExpandable;
    }

    /**
     * Writes the name field, matching the "period" key used by the JSON constructor.
     */
    public void setPeriod(String period) {
        realmSet$name(period);
    }
}
