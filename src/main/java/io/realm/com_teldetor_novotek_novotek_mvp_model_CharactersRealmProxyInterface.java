package io.realm;

// Realm's generated accessor interface for Characters: the project's own generated code.
public interface com_teldetor_novotek_novotek_mvp_model_CharactersRealmProxyInterface {
    String realmGet$name();
    String realmGet$value();
    void realmSet$name(String name);
    void realmSet$value(String value);
}
