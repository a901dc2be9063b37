/*
 * Stores, reads and deletes ReadoutAccepted rows in the default Realm. Writes go through addAll or
 * updateAll, each inside one transaction that is either committed as a whole or cancelled; add and
 * update wrap a single object and delegate to them. New ids come from the current maximum id plus
 * one. query copies each result into a plain object so the list stays readable after the Realm is
 * closed, and apply deletes whatever the given query matches.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;
import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.data.readoutaccepted.ReadoutAcceptedQuery;
import com.teldetor.novotek.novotek.mvp.model.ReadoutAccepted;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.RealmResults;
import io.realm.Realm;

/**
 * Repository for ReadoutAccepted. The constructor argument is not kept; every call opens its own
 * instance through Realm.getDefaultInstance() and closes it.
 */
public class ReadoutAcceptedStore implements Repository<ReadoutAccepted> {

    public ReadoutAcceptedStore(RealmInitializer realm) {
    }

    /**
     * Copies each field into an unmanaged object; query needs it because managed Realm objects
     * cannot be read once their instance is closed.
     */
    private ReadoutAccepted copy(ReadoutAccepted character) {
        ReadoutAccepted copy = new ReadoutAccepted();
        copy.setId(character.getId());
        copy.setDate(character.getDate());
        copy.setMeter(character.getMeter());
        copy.setVal(character.getVal());
        copy.setValNew(character.getValNew());
        return copy;
    }

    @Override
    public void apply(Query query) {
        // The query must be a ReadoutAcceptedQuery; any other Query type fails here with
        // ClassCastException.
        ReadoutAcceptedQuery readoutQuery = (ReadoutAcceptedQuery) query;
        Realm realmInstance = Realm.getDefaultInstance();
        realmInstance.beginTransaction();
        readoutQuery.query(realmInstance).deleteAllFromRealm();
        realmInstance.commitTransaction();
        realmInstance.close();
    }

    @Override
    public void add(ReadoutAccepted character) {
        addAll(Collections.singletonList(character));
    }

    @Override
    public void updateAll(Iterable<ReadoutAccepted> character) {
        Realm realmInstance = Realm.getDefaultInstance();

        try {
            realmInstance.beginTransaction();

            for (ReadoutAccepted def : character) {
                // Example: an element with id 7 that is already stored keeps 7 and replaces that
                // row. An element with id 42 that is not stored, when the maximum is 9, is
                // renumbered to 10.
                if (realmInstance.where(ReadoutAccepted.class).equalTo("id", def.getId()).findFirst() == null) {
                    Number max_id = realmInstance.where(ReadoutAccepted.class).max("id");
                    int next_id = max_id == null ? 0 : max_id.intValue() + 1;
                    def.setId(next_id);
                }

                realmInstance.copyToRealmOrUpdate(def);
            }

            realmInstance.commitTransaction();

        } catch (Exception e) {
            // On failure cancelTransaction runs and the instance is closed before AppException 0xCA is thrown,
            // so no instance stays open on either path.
            realmInstance.cancelTransaction();
            realmInstance.close();
            throw new AppException("error_message_update_readout_accepted", 0xCA);
        }

        realmInstance.close();
    }

    @Override
    public List<ReadoutAccepted> query(Query query) {
        ReadoutAcceptedQuery readoutQuery = (ReadoutAcceptedQuery) query;
        Realm realmInstance = Realm.getDefaultInstance();

        RealmResults<ReadoutAccepted> realmResults = readoutQuery.query(realmInstance) ;
        List<ReadoutAccepted> entityList = new ArrayList<ReadoutAccepted>();

        for (ReadoutAccepted realmObject : realmResults) {
            entityList.add(copy(realmObject));
        }

        realmInstance.close();
        return entityList;
    }

    @Override
    public void update(ReadoutAccepted character) {
        updateAll(Collections.singletonList(character));
    }

    @Override
    public void addAll(Iterable<ReadoutAccepted> character) {
        Realm realmInstance = Realm.getDefaultInstance();

        try {
            realmInstance.beginTransaction();

            for (ReadoutAccepted def : character) {
                // Ids are reassigned even if the caller set one, and the caller's object is
                // changed too. With stored ids 0 to 4, a batch of two gets 5 and 6; an empty table
                // starts at 0.
                Number max_id = realmInstance.where(ReadoutAccepted.class).max("id");
                int next_id = max_id == null ? 0 : max_id.intValue() + 1;
                def.setId(next_id);

                realmInstance.copyToRealm(def);
            }

            realmInstance.commitTransaction();

        } catch (Exception e) {
            // Cancelling rolls back every element of the batch, so none of them is stored.
            realmInstance.cancelTransaction();
            realmInstance.close();
            e.printStackTrace();
            throw new AppException("error_message_add_readout_accepted", 0xC9);
        }

        realmInstance.close();
    }


}
