/*
 * Extends Account with the account details the server returns. The constructor reads the inherited
 * contact fields, plus stock, loyaltyLevel and emailConfirmed, from one JsonObject. A missing or
 * null key makes the matching Gson accessor throw, so the constructor succeeds only on a complete
 * reply.
 */
package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Ответ от сервера на запрос данных о лицевом счете
 */
public class ResponseAccount extends Account {
    /**
     * The initial 2 is always overwritten by the constructor, which is the only one, before any
     * getter can read it.
     */
    @SerializedName("stock")
    protected int stock = 2;

    /**
     * Уровень программы лояльности
     */
    @SerializedName("loyaltyLevel")
    protected int loyaltyLevel;

    /**
     * Подтвержден ли email
     */
    @SerializedName("emailConfirmed")
    private int emailConfirmed;

    public ResponseAccount(JsonObject jsonObject) {
        account = jsonObject.get("account").getAsString();
        lastName = jsonObject.get("lastName").getAsString();
        address = jsonObject.get("address").getAsString();
        email = jsonObject.get("email").getAsString();
        mobilePhone = jsonObject.get("mobilePhone").getAsString();
        inform = jsonObject.get("inform").getAsInt();
        stock = jsonObject.get("stock").getAsInt();
        loyaltyLevel = jsonObject.get("loyaltyLevel").getAsInt();
        // Read as an int, like inform and stock, not as a boolean.
        emailConfirmed = jsonObject.get("emailConfirmed").getAsInt();
    }

    public int getEmailConfirmed() {
        return emailConfirmed;
    }

    public int getLoyaltyLevel() {
        return loyaltyLevel;
    }

    public int getStock() {
        return stock;
    }

    public void setEmailConfirmed(int emailConfirmed) {
        this.emailConfirmed = emailConfirmed;
    }

    public void setLoyaltyLevel() {
        this.loyaltyLevel = loyaltyLevel;
    }

    public void setLoyaltyLevel(int loyaltyLevel) {
        this.loyaltyLevel = loyaltyLevel;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
