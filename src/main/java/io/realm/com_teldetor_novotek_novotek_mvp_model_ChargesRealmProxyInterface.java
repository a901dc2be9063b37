/*
 * Getter and setter pairs for Charges' ten fields: counter, date, start_period, end_period and
 * compositeKey are strings, while amount, coefficient, money, price and readout are doubles. Each
 * getter has a setter of the same name and type, so a value read from one Charges can be set on
 * another unchanged.
 */
package io.realm;

// Realm's generated accessor interface for Charges: the project's own generated code.
public interface com_teldetor_novotek_novotek_mvp_model_ChargesRealmProxyInterface {
    String realmGet$counter();
    String realmGet$date();
    String realmGet$end_period();
    String realmGet$start_period();
    double realmGet$amount();
    double realmGet$coefficient();
    double realmGet$money();
    double realmGet$price();
    double realmGet$readout();
    void realmSet$counter(String counter);
    void realmSet$date(String date);
    void realmSet$start_period(String start_period);
    void realmSet$end_period(String end_period);
    void realmSet$amount(double amount);
    void realmSet$coefficient(double coefficient);
    void realmSet$money(double money);
    void realmSet$price(double price);
    void realmSet$readout(double readout);
    String realmGet$compositeKey();
    void realmSet$compositeKey(String compositeKey);
}
