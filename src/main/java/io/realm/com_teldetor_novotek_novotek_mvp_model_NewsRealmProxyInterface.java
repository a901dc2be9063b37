package io.realm;

// Realm's generated accessor interface for News: the project's own generated code.
public interface com_teldetor_novotek_novotek_mvp_model_NewsRealmProxyInterface {
    int realmGet$code();
    RealmList realmGet$news();
    void realmSet$code(int code);
    void realmSet$news(RealmList news);
}
