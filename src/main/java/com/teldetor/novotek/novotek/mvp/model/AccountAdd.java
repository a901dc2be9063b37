/*
 * Pairs an account identifier with a last name under the JSON keys "account" and "lastName"; both
 * start null and are set by the two-argument constructor or by setters.
 */
package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.annotations.SerializedName;

public class AccountAdd {

    @SerializedName("account")
    private String account = null;

    @SerializedName("lastName")
    private String lastName = null;

    public AccountAdd(){
    }

    public AccountAdd(String account, String lastName){
        this.account = account;
        this.lastName = lastName;
    }

    public String getAccount() {
        return account;
    }

    public String getLastName() {
        return lastName;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
