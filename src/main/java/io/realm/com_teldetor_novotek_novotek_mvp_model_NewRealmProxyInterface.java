package io.realm;

// Realm's generated accessor interface for New: the project's own generated code.
public interface com_teldetor_novotek_novotek_mvp_model_NewRealmProxyInterface {
    String realmGet$date();
    int realmGet$id();
    String realmGet$subj();
    void realmSet$date(String date);
    void realmSet$id(int id);
    void realmSet$subj(String subj);
}
