package io.realm;

// Realm's generated accessor interface for New: the project's own generated code.
public interface u0 {
    String realmGet$date();
    int realmGet$id();
    String realmGet$subj();
    void realmSet$date(String date);
    void realmSet$id(int id);
    void realmSet$subj(String subj);
}
