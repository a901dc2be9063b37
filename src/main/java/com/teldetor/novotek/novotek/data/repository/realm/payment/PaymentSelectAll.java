/*
 * Returns every stored Payment object as live Realm results; any Realm failure is rethrown as an
 * AppException with code 302.
 */
package com.teldetor.novotek.novotek.data.repository.realm.payment;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.mvp.model.Payment;

import io.realm.Realm;
import io.realm.RealmResults;

public class PaymentSelectAll implements PaymentQuery {

    @Override
    public RealmResults<Payment> query(Realm realm) {
        try {
            return realm.where(Payment.class).findAll();
        } catch (Exception e) {
            // The caught exception is not attached, so only the message key and code reach the
            // caller.
            throw new AppException("error_message_select_all_payment", 302);
        }
    }
}
