/*
 * Query contract for Payment: each implementation reads from a Realm that the caller opens and
 * later closes.
 */
package com.teldetor.novotek.novotek.data.repository.realm.payment;

import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.mvp.model.Payment;

import io.realm.Realm;
import io.realm.RealmResults;

public interface PaymentQuery extends Query {
    RealmResults<Payment> query(Realm realm);
}
