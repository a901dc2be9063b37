package io.realm;

// Realm's generated accessor interface for Notification: the project's own generated code.
public interface com_teldetor_novotek_novotek_mvp_model_NotificationRealmProxyInterface {
    String realmGet$date();
    int realmGet$flagChecked();
    int realmGet$id();
    String realmGet$name();
    int realmGet$order();
    void realmSet$date(String date);
    void realmSet$flagChecked(int flagChecked);
    void realmSet$id(int id);
    void realmSet$name(String name);
    void realmSet$order(int order);
}
