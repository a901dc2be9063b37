/*
 * Persists login session, profile, contact and UI state in one private SharedPreferences file;
 * every key is PREF_PREFIX plus a name. Most setters call apply, which updates the in-memory copy
 * at once and writes the file in the background; clearSession alone uses commit. The read methods
 * assemble new User or Settings objects from whatever keys exist and fill defaults for absent
 * ones. Several public methods are plain aliases that forward to clearSession, saveLogin or
 * getSavedUser.
 */
package com.teldetor.novotek.novotek.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.mvp.model.app.Settings;

public class UserPreferences {

    private final SharedPreferences prefs;

    private final static String PREFERENCES = "app_preferences";
    /**
     * Prepended to every key below, so the saldo value, for example, is stored under
     * app_preferences_saldo.
     */
    private final static String PREF_PREFIX = "app_preferences_";
    /**
     * Not a full key by itself. setBannerRead and isBannerRead append a caller-supplied date
     * string to PREF_PREFIX plus this value, which gives one flag per date.
     */
    private final static String BANNER_IS_READ = "banner_read_";

    private final static String REMINDER = "reminder";
    private final static String TOKEN_GROUP = "token_group";
    private final static String QUEUE_IS_AVAILABLE = "queue_is_available";
    private final static String FIREBASE_TOKEN = "firebase_token";
    private final static String TOKEN = "token";
    private final static String TYPE_TOKEN = "type_token";
    private final static String LOGIN = "login";
    private final static String ACCOUNT_SELECTED = "account_selected";
    private final static String PASSWORD = "password";
    private final static String FLAG_REMEMBER_PASSWORD = "flag_remember_password";
    private final static String SETTING_NOTIFICATION = "setting_notification";
    private final static String AGREEMENT_READ = "agreement_read";
    private final static String EXPIRES_IN = "expires_in";
    private final static String EMAIL = "email";
    private final static String PHONE = "phone";
    private final static String ADDRESS = "address";
    private final static String LASTNAME = "lastname";
    private final static String THEME = "theme";
    private final static String DELIVERY_STATUS = "delivery_status";
    private final static String DATE_BRANCHES_LIGHT = "date_branches_light";
    private final static String INFORM = "inform";
    private final static String SALDO = "saldo";
    private final static String STOCK = "stock";
    private final static String LOYALTY_LEVEL = "loyalty_level";
    private final static String DATE_BRANCHES_DARK = "date_branches_dark";

    public UserPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app. The file name is PREFERENCES, which is
        // separate from the key prefix.
        this.prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void setSaldo(float saldo) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(PREF_PREFIX + SALDO, saldo);
        editor.apply();
    }

    /**
     * A missing key yields 0, the same as a stored zero balance, so callers cannot tell the two
     * apart.
     */
    public float getSaldo() {
        return prefs.getFloat(PREF_PREFIX + SALDO, 0F);
    }

    /**
     * Both strings are written in one editor batch. Passing null for either one removes that key,
     * because putString with null acts as a remove.
     */
    public void saveContacts(String email, String phone) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_PREFIX + EMAIL, email);
        editor.putString(PREF_PREFIX + PHONE, phone);
        editor.apply();
    }

    /**
     * A branch of 0 selects the light key, and any other value, such as 1 or -1, selects the dark
     * key, so at most two dates are kept.
     */
    public void setDateBranches(String date, int branch) {

        String value;

        if(branch == 0)
            value = PREF_PREFIX + DATE_BRANCHES_LIGHT;
        else
            value = PREF_PREFIX + DATE_BRANCHES_DARK;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(value, date);
        editor.apply();
    }

    /**
     * Uses the same branch mapping as setDateBranches and returns null when no date has been
     * stored for that branch.
     */
    public String getDateBranches(int branch) {

        String value;

        if(branch == 0)
            value = PREF_PREFIX + DATE_BRANCHES_LIGHT;
        else
            value = PREF_PREFIX + DATE_BRANCHES_DARK;

        return prefs.getString(value, null);
    }

    public void setQueueAvailable(boolean isAvailable) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PREF_PREFIX + QUEUE_IS_AVAILABLE, isAvailable);
        editor.apply();
    }

    public boolean isQueueAvailable() {
        return prefs.getBoolean(PREF_PREFIX + QUEUE_IS_AVAILABLE, false);
    }

    public void setBannerRead(boolean isRead, String date) {
        SharedPreferences.Editor editor = prefs.edit();
        // A null date still produces a key, because string concatenation turns it into the text
        // null.
        editor.putBoolean(PREF_PREFIX + BANNER_IS_READ + date, isRead);
        editor.apply();
    }

    public boolean isBannerRead(String date) {
        return prefs.getBoolean(PREF_PREFIX + BANNER_IS_READ + date, false);
    }

    public void setFirebaseToken(String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_PREFIX + FIREBASE_TOKEN, value);
        editor.apply();
    }

    public String getFirebaseToken() {
        return prefs.getString(PREF_PREFIX + FIREBASE_TOKEN, null);
    }

    public void clearFirebaseToken() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(PREF_PREFIX + FIREBASE_TOKEN);
        editor.apply();
    }

    /**
     * Removes only the token, token type, expiry and reminder keys; login, password, token group,
     * account, contacts and settings remain. commit writes synchronously before returning, unlike
     * the apply calls elsewhere.
     */
    public void clearSession() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(PREF_PREFIX + TOKEN);
        editor.remove(PREF_PREFIX + TYPE_TOKEN);
        editor.remove(PREF_PREFIX + EXPIRES_IN);
        editor.remove(PREF_PREFIX + REMINDER);
        editor.commit();
    }

    /**
     * clearUser, deleteUser and logout all do exactly what clearSession does.
     */
    public void clearUser() { clearSession(); }

    public void deleteUser() { clearSession(); }

    public void logout() { clearSession(); }

    public void setDeliveryStatus(int status) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(PREF_PREFIX + DELIVERY_STATUS, status);
        editor.apply();
    }

    /**
     * -1 means no status has been stored; getTheme uses the same sentinel.
     */
    public int getDeliveryStatus() {
        return prefs.getInt(PREF_PREFIX + DELIVERY_STATUS, -1);
    }

    public void setTheme(int theme) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(PREF_PREFIX + THEME, theme);
        editor.apply();
    }

    public int getTheme() {
        return prefs.getInt(PREF_PREFIX + THEME, -1);
    }

    public void setPassword(String password) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_PREFIX + PASSWORD, password);
        editor.apply();
    }

    /**
     * Writes the credential, token, stock and loyalty fields in one batch. Phone, email, address
     * and surname are left untouched; they come from saveContacts or saveUserProfile.
     */
    public void saveLogin(User user) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_PREFIX + LOGIN, user.getLogin());
        editor.putString(PREF_PREFIX + PASSWORD, user.getPassword());
        editor.putBoolean(PREF_PREFIX + FLAG_REMEMBER_PASSWORD, user.isFlagRememberPassword());
        editor.putString(PREF_PREFIX + ACCOUNT_SELECTED, user.getAccountSelected());
        editor.putString(PREF_PREFIX + TOKEN, user.getToken());
        editor.putString(PREF_PREFIX + TOKEN_GROUP, user.getSelectedToken());
        editor.putString(PREF_PREFIX + TYPE_TOKEN, user.getTypeToken());
        editor.putLong(PREF_PREFIX + EXPIRES_IN, user.getExpires_in());
        editor.putInt(PREF_PREFIX + STOCK, user.getStock());
        editor.putInt(PREF_PREFIX + LOYALTY_LEVEL, user.getLoyaltyLevel());
        editor.apply();
    }

    public void saveUser(User user) { saveLogin(user); }

    public void saveUserProfile(User user) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_PREFIX + PHONE, user.getPhone());
        editor.putString(PREF_PREFIX + EMAIL, user.getEmail());
        editor.putString(PREF_PREFIX + ADDRESS, user.getAddress());
        editor.putString(PREF_PREFIX + LASTNAME, user.getSurname());
        editor.putString(PREF_PREFIX + EMAIL, user.getEmail());
        editor.putInt(PREF_PREFIX + INFORM, user.getInform());
        editor.apply();
    }

    /**
     * Combines keys from two writers. Phone and email come from saveContacts or saveUserProfile,
     * and the password comes from saveLogin or setPassword; any key not yet written reads as null.
     */
    public User getUserCredentials() {
        User user = new User();
        user.setPhone(prefs.getString(PREF_PREFIX + PHONE, null));
        user.setEmail(prefs.getString(PREF_PREFIX + EMAIL, null));
        user.setPassword(prefs.getString(PREF_PREFIX + PASSWORD, null));
        return user;
    }

    /**
     * Reads the selected account written by saveLogin together with the profile keys. inform falls
     * back to 2 when it was never stored.
     */
    public User getUserProfile() {
        User user = new User();
        user.setAccountSelected(prefs.getString(PREF_PREFIX + ACCOUNT_SELECTED, null));
        user.setPhone(prefs.getString(PREF_PREFIX + PHONE, null));
        user.setEmail(prefs.getString(PREF_PREFIX + EMAIL, null));
        user.setAddress(prefs.getString(PREF_PREFIX + ADDRESS, null));
        user.setSurname(prefs.getString(PREF_PREFIX + LASTNAME, null));
        user.setInform(prefs.getInt(PREF_PREFIX + INFORM, 2));
        return user;
    }

    /**
     * After clearSession, the token, token type and expiry read back as null, null and 0, while
     * the login and password still survive.
     */
    public User getSavedUser() {
        User user = new User();
        user.setLogin(prefs.getString(PREF_PREFIX + LOGIN, null));
        user.setPassword(prefs.getString(PREF_PREFIX + PASSWORD, null));
        user.setFlagRememberPassword(prefs.getBoolean(PREF_PREFIX + FLAG_REMEMBER_PASSWORD, false));
        user.setAccountSelected(prefs.getString(PREF_PREFIX + ACCOUNT_SELECTED, null));
        user.setSelectedToken(prefs.getString(PREF_PREFIX + TOKEN_GROUP, null));
        user.setToken(prefs.getString(PREF_PREFIX + TOKEN, null));
        user.setTypeToken(prefs.getString(PREF_PREFIX + TYPE_TOKEN, null));
        user.setExpires_in(prefs.getLong(PREF_PREFIX + EXPIRES_IN, 0L));
        user.setStock(prefs.getInt(PREF_PREFIX + STOCK, 0));
        user.setLoyaltyLevel(prefs.getInt(PREF_PREFIX + LOYALTY_LEVEL, 0));
        user.setEmail(prefs.getString(PREF_PREFIX + EMAIL, null));
        return user;
    }

    /**
     * getUser and getCurrentUser each return a new object built by getSavedUser, so editing the
     * result does not change the stored values.
     */
    public User getUser() { return getSavedUser(); }

    public User getCurrentUser() { return getSavedUser(); }

    /**
     * Both flags read false when absent, so a fresh file reports notifications off and the
     * agreement unread.
     */
    public Settings getSettings() {
        Settings settings = new Settings();
        settings.setStatusNotification(prefs.getBoolean(PREF_PREFIX + SETTING_NOTIFICATION, false));
        settings.setStatusAgreementRead(prefs.getBoolean(PREF_PREFIX + AGREEMENT_READ, false));
        return settings;
    }

    public void setAgreementRead(boolean isAgreeRead) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PREF_PREFIX + AGREEMENT_READ, isAgreeRead);
        editor.apply();
    }
}
