/*
 * Keeps Readout rows in the default Realm: apply deletes the rows a ReadoutQuery matches, query
 * returns detached copies of them, and addAll and updateAll write batches inside a single
 * transaction. add and update wrap one object in a singleton list and reuse the batch methods, so
 * a single write follows the same id and rollback rules. A failed batch is cancelled, the instance
 * is closed, and an AppException carrying a message key and a code is thrown.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;
import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.data.repository.realm.readout.ReadoutQuery;
import com.teldetor.novotek.novotek.mvp.model.Readout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.RealmResults;
import io.realm.Realm;

/**
 * Repository for Readout. The RealmInitializer argument is not stored; each method gets its own
 * instance through Realm.getDefaultInstance() and closes it before returning.
 */
public class ReadoutStore implements Repository<Readout> {

    public ReadoutStore(RealmInitializer realm) {
    }

    /**
     * Copies the nine listed fields into an unmanaged Readout so the returned list can still be
     * used after query closes the instance.
     */
    private Readout copy(Readout character) {
        Readout copy = new Readout();
        copy.setId(character.getId());
        copy.setRemoteId(character.getRemoteId());
        copy.setDate(character.getDate());
        copy.setStatus(character.getStatus());
        copy.setSource(character.getSource());
        copy.setCounter(character.getCounter());
        copy.setValue(character.getValue());
        copy.setError(character.getError());
        copy.setCanDelete(character.getCanDelete());
        return copy;
    }

    @Override
    public void apply(Query query) {
        // Requires a ReadoutQuery; the rows it finds are deleted in one transaction that is
        // committed before close.
        ReadoutQuery readoutQuery = (ReadoutQuery) query;
        Realm realmInstance = Realm.getDefaultInstance();
        realmInstance.beginTransaction();
        readoutQuery.query(realmInstance).deleteAllFromRealm();
        realmInstance.commitTransaction();
        realmInstance.close();
    }

    @Override
    public void add(Readout character) {
        addAll(Collections.singletonList(character));
    }

    @Override
    public void updateAll(Iterable<Readout> character) {
        Realm realmInstance = Realm.getDefaultInstance();

        try {
            realmInstance.beginTransaction();

            for (Readout def : character) {
                // The id is read again for every element, after the previous one has gone through
                // copyToRealmOrUpdate. It is narrowed to int, which wraps past Integer.MAX_VALUE. An id that is
                // already stored is kept; any other id the caller set is overwritten.
                if (realmInstance.where(Readout.class).equalTo("id", def.getId()).findFirst() == null) {
                    Number max_id = realmInstance.where(Readout.class).max("id");
                    int next_id = max_id == null ? 0 : max_id.intValue() + 1;
                    def.setId(next_id);
                }

                // copyToRealmOrUpdate replaces the row whose id matches, so the fields of an
                // existing Readout are overwritten rather than merged.
                realmInstance.copyToRealmOrUpdate(def);
            }

            realmInstance.commitTransaction();

        } catch (Exception e) {
            realmInstance.cancelTransaction();
            realmInstance.close();
            throw new AppException("error_message_update_readout", 0xCA);
        }

        realmInstance.close();
    }

    @Override
    public List<Readout> query(Query query) {
        ReadoutQuery readoutQuery = (ReadoutQuery) query;
        Realm realmInstance = Realm.getDefaultInstance();

        // RealmResults is tied to this instance, so every element is copied before close; an empty
        // result gives an empty list.
        RealmResults<Readout> realmResults = readoutQuery.query(realmInstance) ;
        List<Readout> entityList = new ArrayList<Readout>();

        for (Readout realmObject : realmResults) {
            entityList.add(copy(realmObject));
        }

        realmInstance.close();
        return entityList;
    }

    @Override
    public void update(Readout character) {
        updateAll(Collections.singletonList(character));
    }

    @Override
    public void addAll(Iterable<Readout> character) {
        Realm realmInstance = Realm.getDefaultInstance();

        try {
            realmInstance.beginTransaction();

            for (Readout def : character) {
                // The new id is the largest stored id plus one, or 0 for an empty table, and it
                // replaces any id the caller set. Example: with rows 0 to 2 stored, a batch of two
                // gets ids 3 and 4.
                Number max_id = realmInstance.where(Readout.class).max("id");
                int next_id = max_id == null ? 0 : max_id.intValue() + 1;
                def.setId(next_id);

                realmInstance.copyToRealm(def);
            }

            realmInstance.commitTransaction();

        } catch (Exception e) {
            // The transaction is cancelled, so none of the batch is kept, and the stack trace is
            // printed before the AppException with code 0xC9.
            realmInstance.cancelTransaction();
            realmInstance.close();
            e.printStackTrace();
            throw new AppException("error_message_add_readout", 0xC9);
        }

        realmInstance.close();
    }
}
