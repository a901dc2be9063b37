/*
 * Stores Payment records in the default Realm and assigns their ids itself. addAll gives every
 * payment the next id after the current maximum. updateAll keeps ids that already exist and gives
 * new ones only to payments whose id is not stored. query returns detached copies, apply deletes
 * matching rows, and add and update delegate to the batch methods. Each call opens and closes its
 * own Realm instance.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;
import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.data.repository.realm.payment.PaymentQuery;
import com.teldetor.novotek.novotek.mvp.model.Payment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Репозитарий {@link Payment}
 * Проксирует логику работы с хранилищем
 */
public class PaymentRepository implements Repository<Payment> {
    public PaymentRepository(RealmInitializer initializer) {

    }

    @Override
    public void add(Payment payment) {
        addAll(Collections.singletonList(payment));
    }

    @Override
    public void update(Payment payment) {
        updateAll(Collections.singletonList(payment));
    }

    @Override
    public void apply(Query query) {
        PaymentQuery q = (PaymentQuery) query;
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.beginTransaction();
        q.query(realm).deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void addAll(Iterable<Payment> entities) {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            for (Payment payment: entities) {
                // The id is assigned per item inside the open transaction, before copyToRealm, so any
                // id the caller set is replaced.
                Number maxId = realm.where(Payment.class).max("id");
                // max returns null on an empty table, so the first id is 0; with a stored maximum
                // of 4 the next id is 5. Queries inside the open transaction see the payments
                // already copied in this loop, so a batch of three on an empty table gets 0, 1 and
                // 2.
                payment.setId(maxId == null ? 0 : maxId.intValue() + 1);
                realm.copyToRealm(payment);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            // On failure, cancelTransaction and close run first. The stack trace is printed after that,
            // and then AppException code 201 is thrown.
            realm.cancelTransaction();
            realm.close();
            e.printStackTrace();
            throw new AppException("error_message_add_payment", 201);
        }
        realm.close();
    }

    @Override
    public void updateAll(Iterable<Payment> entities) {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            for (Payment payment: entities) {
                // A stored row with this id means the payment is an edit, so it keeps its id and
                // copyToRealmOrUpdate overwrites that row.
                if (realm.where(Payment.class).equalTo("id", payment.getId()).findFirst() == null) {
                    Number maxId = realm.where(Payment.class).max("id");
                    // An unknown id is replaced: a payment with id 7, when the stored maximum is
                    // 4, is saved as 5 and is added rather than matched.
                    payment.setId(maxId == null ? 0 : maxId.intValue() + 1);
                }
                realm.copyToRealmOrUpdate(payment);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
            realm.close();
            // A failure is rethrown as code 202 after cancelTransaction and close, with no trace printed.
            throw new AppException("error_message_update_payment", 202);
        }
        realm.close();
    }

    @Override
    public List<Payment> query(Query query) {
        PaymentQuery q = (PaymentQuery) query;
        List<Payment> payments = new ArrayList<>();
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        io.realm.RealmResults<Payment> realmPayments = q.query(realm);
        // Each managed row is copied while the realm is still open, since it can't be read after
        // close.
        for(Payment p: realmPayments)
            payments.add(copy(p));
        realm.close();
        return payments;
    }

    /**
     * Only id, date, money, place and service are copied into the unmanaged Payment.
     */
    private Payment copy(Payment originalObject) {
        Payment paymentCopy = new Payment();
        paymentCopy.setId(originalObject.getId());
        paymentCopy.setDate(originalObject.getDate());
        paymentCopy.setMoney(originalObject.getMoney());
        paymentCopy.setPlace(originalObject.getPlace());
        paymentCopy.setService(originalObject.getService());
        return paymentCopy;
    }
}
