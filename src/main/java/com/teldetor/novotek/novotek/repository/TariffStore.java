/*
 * Persists Tariff objects in the default Realm. Unlike the Readout stores, no numeric ids are
 * assigned: each object has generateCompositeKey called before copyToRealm or copyToRealmOrUpdate
 * writes it. Batches run in one transaction that is committed or cancelled as a whole, and add and
 * update delegate to them with a single-element list.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;
import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.data.tariff.TariffQuery;
import com.teldetor.novotek.novotek.mvp.model.Tariff;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.RealmResults;
import io.realm.Realm;

public class TariffStore implements Repository<Tariff> {

    /**
     * Repository for Tariff. The argument is unused; each call opens and closes its own instance
     * through Realm.getDefaultInstance().
     */
    public TariffStore(RealmInitializer realm) {
    }

    /**
     * Only dateStart and dateEnd are copied, so the Tariff objects that query returns carry no
     * other stored fields beyond what new Tariff() sets.
     */
    private Tariff copy(Tariff character) {
        Tariff copy = new Tariff();
        copy.setDateEnd(character.getDateEnd());
        copy.setDateStart(character.getDateStart());
        return copy;
    }

    @Override
    public void apply(Query query) {
        // The query must be a TariffQuery, or the cast throws ClassCastException; all matching
        // rows are deleted in one committed transaction.
        TariffQuery readoutQuery = (TariffQuery) query;
        Realm realmInstance = Realm.getDefaultInstance();
        realmInstance.beginTransaction();
        readoutQuery.query(realmInstance).deleteAllFromRealm();
        realmInstance.commitTransaction();
        realmInstance.close();
    }

    @Override
    public void add(Tariff character) {
        addAll(Collections.singletonList(character));
    }

    @Override
    public void updateAll(Iterable<Tariff> character) {
        Realm realmInstance = Realm.getDefaultInstance();

        try {
            realmInstance.beginTransaction();

            for (Tariff def : character) {
                // The key is generated on the caller's object before the write, so the caller's
                // Tariff is changed too.
                def.generateCompositeKey();
                realmInstance.copyToRealmOrUpdate(def);
            }

            realmInstance.commitTransaction();

        } catch (Exception e) {
            // cancelTransaction() and close() run before rethrowing, so a failed batch leaves no instance open.
            realmInstance.cancelTransaction();
            realmInstance.close();
            throw new AppException("error_message_update_tariff", 0xCA);
        }

        realmInstance.close();
    }

    @Override
    public List<Tariff> query(Query query) {
        TariffQuery readoutQuery = (TariffQuery) query;
        Realm realmInstance = Realm.getDefaultInstance();

        // Results belong to this instance and are copied before close; no rows gives an empty
        // list.
        RealmResults<Tariff> realmResults = readoutQuery.query(realmInstance) ;
        List<Tariff> entityList = new ArrayList<Tariff>();

        for (Tariff realmObject : realmResults) {
            entityList.add(copy(realmObject));
        }

        realmInstance.close();
        return entityList;
    }

    @Override
    public void update(Tariff character) {
        updateAll(Collections.singletonList(character));
    }

    @Override
    public void addAll(Iterable<Tariff> character) {
        Realm realmInstance = Realm.getDefaultInstance();

        try {
            realmInstance.beginTransaction();

            for (Tariff def : character) {
                def.generateCompositeKey();
                realmInstance.copyToRealm(def);
            }

            realmInstance.commitTransaction();

        } catch (Exception e) {
            // Cancelling drops every element written so far in this batch before AppException code
            // 0xC9 is thrown.
            realmInstance.cancelTransaction();
            realmInstance.close();
            throw new AppException("error_message_add_tariff", 0xC9);
        }

        realmInstance.close();
    }

}
