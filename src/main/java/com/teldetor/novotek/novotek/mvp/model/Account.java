/*
 * Holds a customer's account profile under JSON keys of the same names: contact details, three
 * integer preference values and two password fields. An instance can be filled from a JsonObject
 * of billing data, or built empty and filled field by field through setters. Getters read the
 * values back.
 */
package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class Account {

    @SerializedName("account")
    protected String account = null;
    @SerializedName("lastName")
    protected String lastName = null;
    @SerializedName("address")
    protected String address = null;
    @SerializedName("email")
    protected String email = null;
    @SerializedName("mobilePhone")
    protected String mobilePhone = null;
    @SerializedName("inform")
    protected int inform = 2;
    @SerializedName("password")
    protected String password = null;
    @SerializedName("confirmPassword")
    protected String confirmPassword = null;
    @SerializedName("sendCheck")
    protected int sendCheck = 2;
    @SerializedName("sendNews")
    protected int sendNews = 2;


    /**
     * Leaves every String field null and the three integer fields at 2, for instances that are
     * built empty and filled later through setters.
     */
    public Account(){
    }

    /**
     * Reads each key by name with get(...).getAsString() or getAsInt(). If a key is absent, get
     * returns null and the chained call throws NullPointerException, so the object must carry all
     * eight keys. password and confirmPassword are not read here and stay null.
     */
    public Account(JsonObject jBillingInfo) {
        account =  jBillingInfo.get("account").getAsString();
        lastName = jBillingInfo.get("lastName").getAsString();
        address = jBillingInfo.get("address").getAsString();
        email = jBillingInfo.get("email").getAsString();
        mobilePhone = jBillingInfo.get("mobilePhone").getAsString();
        inform = jBillingInfo.get("inform").getAsInt();

        sendCheck = jBillingInfo.get("sendCheck").getAsInt();
        sendNews = jBillingInfo.get("sendNews").getAsInt();
    }


    public String getAccount() {
        return account;
    }

    public String getAddress() {
        return address;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public String getEmail() {
        return email;
    }

    public int getInform() {
        return inform;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getPassword() {
        return password;
    }

    public int getSendCheck() {
        return sendCheck;
    }

    public int getSendNews() {
        return sendNews;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInform(int inform) {
        this.inform = inform;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSendCheck(int sendCheck) {
        this.sendCheck = sendCheck;
    }

    public void setSendNews(int sendNews) {
        this.sendNews = sendNews;
    }
}
