/*
 * Returns every stored Payment object as live Realm results; any Realm failure is rethrown as an
 * AppException with code 301.
 */
package com.teldetor.novotek.novotek.data.repository.realm.payment;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.mvp.model.Payment;

import io.realm.Realm;
import io.realm.RealmResults;

public class PaymentFetchAll implements PaymentQuery {

    @Override
    public RealmResults<Payment> query(Realm realm) {
        try {
            // An empty table gives empty results, not null, and the results stay readable only
            // while the given Realm is open.
            return realm.where(Payment.class).findAll();
        } catch (Exception e) {
            throw new AppException("error_message_remove_all_payment", 301);
        }
    }
}
