/*
 * Holds one account's login data, profile fields and token in a Realm-stored object, used both as
 * the request model sent to the server and as the parsed token response. Gson maps the server
 * names in @SerializedName onto the fields, while the JsonObject constructor reads the three token
 * values by hand. Most profile fields go through realmGet$/realmSet$ accessors, which the public
 * getters and setters call. The token, typeToken, expires_in, password_repeat and both remember
 * flags are read and written directly instead. getAccountSelected and getSelectedToken fall back
 * to login and token when no explicit choice was stored.
 */
package com.teldetor.novotek.novotek.mvp.model;

import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Extends RealmObject so instances can be stored by Realm, which needs the public no-argument
 * constructor below to create objects.
 */
public class User extends RealmObject {

    // Fields from the Server.
    @SerializedName("access_token")
    private String token;
    @SerializedName("token_type")
    private String typeToken;
    @SerializedName("expires_in")
    private Long expires_in;
    // Fields to send to the Server.
    @SerializedName("account")
    private String login;
    @SerializedName("password")
    private String password;
    /**
     * Sent as confirmPassword; unlike most fields it has no realm accessor pair, so its getter and
     * setter touch the field directly.
     */
    @SerializedName("confirmPassword")
    private String password_repeat;
    @SerializedName("lastName")
    private String surname;
    @SerializedName("mobilePhone")
    private String phone;
    @SerializedName("email")
    private String email;
    private String address;
    /**
     * When null, getAccountSelected falls back to login instead.
     */
    private String accountSelected;
    private int loyaltyLevel;
    private int inform;
    private int emailConfirmed;
    private int sendCheck;
    private int sendNews;
    private int stock;
    /**
     * When null, getSelectedToken falls back to the token received from the server.
     */
    private String selectedToken;
    private boolean flageRememberLogin;
    private boolean flagRememberPassword;

    public User() {
    }

    /**
     * Reads only the three token values, leaving login and profile fields null or zero; a missing
     * key makes get return null and the following getAs call throw a NullPointerException.
     */
    public User(JsonObject jsonObject) {
        token = jsonObject.get("access_token").getAsString();
        typeToken = jsonObject.get("token_type").getAsString();
        expires_in = jsonObject.get("expires_in").getAsLong();
    }

    /**
     * Fills the five fields that have server names for sending; token stays null, so
     * getSelectedToken returns null until a token or selection is set.
     */
    public User(String login, String password, String surname, String phone, String email) {
        realmSet$login(login);
        realmSet$password(password);
        realmSet$surname(surname);
        realmSet$phone(phone);
        realmSet$email(email);
    }

    public int emailConfirmed() {
        return realmGet$emailConfirmed();
    }

    /**
     * Returns the stored choice if there is one, else the login; for example login "a" with no
     * selection gives "a", and the result is null only when both are null.
     */
    public String getAccountSelected() {
        if (realmGet$accountSelected() == null) {
            return realmGet$login();
        } else {
            return realmGet$accountSelected();
        }
    }

    public String getAddress() {
        return realmGet$address();
    }

    public String getEmail() {
        return realmGet$email();
    }

    public long getExpires_in() {
        return expires_in;
    }

    public int getInform() {
        return realmGet$inform();
    }

    public String getLogin() {
        return realmGet$login();
    }

    public int getLoyaltyLevel() {
        return realmGet$loyaltyLevel();
    }

    public String getPassword() {
        return realmGet$password();
    }

    public String getPassword_repeat() {
        return password_repeat;
    }

    public String getPhone() {
        return realmGet$phone();
    }

    /**
     * Builds a form-encoded password-grant body. For example, login "a" and password "b" give
     * "grant_type=password&username=a&password=b". Each value is URL-encoded.
     */
    public String getRequestBody() {
        return "grant_type=password&username=" + Uri.encode(realmGet$login()) + "&password=" + Uri.encode(realmGet$password());
    }

    /**
     * Prefers the stored selection; with no selection it returns the server token, so token "t"
     * and selectedToken null give "t".
     */
    public String getSelectedToken() {
        if (realmGet$selectedToken() == null) {
            return token;
        } else {
            return realmGet$selectedToken();
        }
    }

    public int getSendCheck() {
        return realmGet$sendCheck();
    }

    public int getSendNews() {
        return realmGet$sendNews();
    }

    public int getStock() {
        return realmGet$stock();
    }

    public String getSurname() {
        return realmGet$surname();
    }

    public String getToken() {
        return token;
    }

    public String getTypeToken() {
        return typeToken;
    }

    public boolean isFlagRememberPassword() {
        return flagRememberPassword;
    }

    public boolean isFlageRememberLogin() {
        return flageRememberLogin;
    }

    /**
     * The realmGet$ and realmSet$ methods from here on are plain field reads and writes, and the
     * public getters and setters route through them, so a change to how these fields are stored
     * belongs in this group.
     */
    public String realmGet$accountSelected() {
        return accountSelected;
    }

    public String realmGet$address() {
        return address;
    }

    public String realmGet$email() {
        return email;
    }

    public int realmGet$emailConfirmed() {
        return emailConfirmed;
    }

    public int realmGet$inform() {
        return inform;
    }

    public String realmGet$login() {
        return login;
    }

    public int realmGet$loyaltyLevel() {
        return loyaltyLevel;
    }

    public String realmGet$password() {
        return password;
    }

    public String realmGet$phone() {
        return phone;
    }

    public String realmGet$selectedToken() {
        return selectedToken;
    }

    public int realmGet$sendCheck() {
        return sendCheck;
    }

    public int realmGet$sendNews() {
        return sendNews;
    }

    public int realmGet$stock() {
        return stock;
    }

    public String realmGet$surname() {
        return surname;
    }

    public void realmSet$accountSelected(String accountSelected) {
        this.accountSelected = accountSelected;
    }

    public void realmSet$address(String address) {
        this.address = address;
    }

    public void realmSet$email(String email) {
        this.email = email;
    }

    public void realmSet$emailConfirmed(int emailConfirmed) {
        this.emailConfirmed = emailConfirmed;
    }

    public void realmSet$inform(int inform) {
        this.inform = inform;
    }

    public void realmSet$login(String login) {
        this.login = login;
    }

    public void realmSet$loyaltyLevel(int loyaltyLevel) {
        this.loyaltyLevel = loyaltyLevel;
    }

    public void realmSet$password(String password) {
        this.password = password;
    }

    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    public void realmSet$selectedToken(String selectedToken) {
        this.selectedToken = selectedToken;
    }

    public void realmSet$sendCheck(int sendCheck) {
        this.sendCheck = sendCheck;
    }

    public void realmSet$sendNews(int sendNews) {
        this.sendNews = sendNews;
    }

    public void realmSet$stock(int stock) {
        this.stock = stock;
    }

    public void realmSet$surname(String surname) {
        this.surname = surname;
    }

    public void setAccountSelected(String accountSelected) {
        realmSet$accountSelected(accountSelected);
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public void setEmailConfirmed(int emailConfirmed) {
        realmSet$emailConfirmed(emailConfirmed);
    }

    /**
     * Takes a primitive, so this setter can never put null into the boxed expires_in field.
     */
    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public void setFlagRememberPassword(boolean flagRememberPassword) {
        this.flagRememberPassword = flagRememberPassword;
    }

    public void setFlageRememberLogin(boolean flageRememberLogin) {
        this.flageRememberLogin = flageRememberLogin;
    }

    public void setInform(int inform) {
        realmSet$inform(inform);
    }

    public void setLogin(String login) {
        realmSet$login(login);
    }

    public void setLoyaltyLevel(int loyaltyLevel) {
        realmSet$loyaltyLevel(loyaltyLevel);
    }

    public void setPassword(String password) {
        realmSet$password(password);
    }

    public void setPassword_repeat(String password_repeat) {
        this.password_repeat = password_repeat;
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public void setSelectedToken(String selectedToken) {
        realmSet$selectedToken(selectedToken);
    }

    public void setSendCheck(int sendCheck) {
        realmSet$sendCheck(sendCheck);
    }

    public void setSendNews(int sendNews) {
        realmSet$sendNews(sendNews);
    }

    public void setStock(int stock) {
        realmSet$stock(stock);
    }

    public void setSurname(String surname) {
        realmSet$surname(surname);
    }

    /**
     * Replaces only the raw token; a stored selectedToken still takes precedence in
     * getSelectedToken.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setTypeToken(String typeToken) {
        this.typeToken = typeToken;
    }
}
