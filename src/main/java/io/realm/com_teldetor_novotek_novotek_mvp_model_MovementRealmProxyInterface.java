/*
 * Getter and setter pairs for Movement's ten fields: period, service and compositeKey are strings,
 * and the other seven, counter among them, are doubles. Charges keeps counter as a String, so a
 * counter read from one of these types can't be set on the other without a conversion.
 */
package io.realm;

// Realm's generated accessor interface for Movement: the project's own generated code.
public interface com_teldetor_novotek_novotek_mvp_model_MovementRealmProxyInterface {
    double realmGet$charge();
    String realmGet$compositeKey();
    double realmGet$correction();
    double realmGet$counter();
    double realmGet$debt();
    double realmGet$norm();
    double realmGet$pay();
    String realmGet$period();
    double realmGet$pnn();
    String realmGet$service();
    void realmSet$charge(double charge);
    void realmSet$compositeKey(String compositeKey);
    void realmSet$correction(double correction);
    void realmSet$counter(double counter);
    void realmSet$debt(double debt);
    void realmSet$norm(double norm);
    void realmSet$pay(double pay);
    void realmSet$period(String period);
    void realmSet$pnn(double pnn);
    void realmSet$service(String service);
}
