/*
 * Realm-backed store for Counter: every method opens the default Realm, performs writes in a
 * single transaction and closes the instance before returning. Queries hand back plain Counter
 * copies rather than managed objects. A failed write is rolled back and replaced by AppException
 * 201 for add or 202 for update, and add and update route through the batch methods.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.data.repository.realm.counter.CounterQuery;
import com.teldetor.novotek.novotek.di.repository.RealmInitializer;
import com.teldetor.novotek.novotek.mvp.model.Counter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmResults;

public class CounterRepository implements Repository<Counter> {

    public CounterRepository(RealmInitializer realmInitializer) {

    }

    /**
     * Carries over sn, name, datePov and lastVal only; the copy is a plain object that outlives
     * the closed Realm.
     */
    private Counter copy(Counter model) {
        Counter counter = new Counter();

        counter.setSn(model.getSn());
        counter.setName(model.getName());
        counter.setDatePov(model.getDatePov());
        counter.setLastVal(model.getLastVal());

        return counter;
    }

    @Override
    public void apply(Query query) {
        CounterQuery myQuery = (CounterQuery) query;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Deletes every counter the query matches inside one transaction.
        myQuery.query(realm).deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void add(Counter entity) {
        addAll(Collections.singletonList(entity));
    }

    @Override
    public void updateAll(Iterable<Counter> entities) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            // Replaces stored counters with a matching primary key and inserts the rest, all in
            // one transaction.
            realm.copyToRealmOrUpdate(entities);
            realm.commitTransaction();
        } catch (Exception e) {
            // Rolls back the partial batch and closes the Realm before throwing, so none of the
            // batch remains stored.
            realm.cancelTransaction();
            realm.close();
            throw new AppException("error_message_update_counter", 202);
        }
        realm.close();
    }

    @Override
    public List<Counter> query(Query query) {
        CounterQuery myQuery = (CounterQuery) query;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Counter> itemsRealm = myQuery.query(realm);
        List<Counter> itemsEntities = new ArrayList<>();
        for (Counter itemRealm : itemsRealm) {
            // Copying before close keeps the returned items usable once the Realm is closed.
            itemsEntities.add(copy(itemRealm));
        }
        realm.close();
        return itemsEntities;
    }

    @Override
    public void update(Counter counter) {
        updateAll(Collections.singletonList(counter));
    }

    @Override
    public void addAll(Iterable<Counter> entities) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            // Inserts only; a counter whose primary key is already stored makes this throw and the
            // batch roll back.
            realm.copyToRealm(entities);
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
            realm.close();
            throw new AppException("error_message_add_counter", 201);
        }
        realm.close();
    }
}
