package io.realm;

// Realm's generated accessor interface for Counter: the project's own generated code.
public interface com_teldetor_novotek_novotek_mvp_model_CounterRealmProxyInterface {
    String realmGet$name();
    String realmGet$sn();
    String realmGet$datePov();
    double realmGet$lastVal();
    void realmSet$name(String name);
    void realmSet$sn(String sn);
    void realmSet$datePov(String datePov);
    void realmSet$lastVal(double lastVal);
}
