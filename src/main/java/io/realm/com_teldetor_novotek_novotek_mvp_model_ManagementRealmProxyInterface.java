package io.realm;

// Realm's generated accessor interface for Management: the project's own generated code.
public interface com_teldetor_novotek_novotek_mvp_model_ManagementRealmProxyInterface {
    String realmGet$account();
    String realmGet$address();
    String realmGet$compositeKey();
    String realmGet$name();
    void realmSet$account(String account);
    void realmSet$address(String address);
    void realmSet$compositeKey(String compositeKey);
    void realmSet$name(String name);
}
