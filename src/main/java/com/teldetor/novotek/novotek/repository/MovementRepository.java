/*
 * Keeps Movement records in the default Realm. Writes go through addAll and updateAll inside one
 * transaction per batch, deletes go through apply with a MovementQuery, and reads go through
 * query, which returns detached copies. add and update only wrap one item in a singleton list.
 * Failed writes are rolled back and reported as AppException, with code 201 for adds and 202 for
 * updates. Every method opens the default instance itself and closes it before returning.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;
import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.data.repository.realm.movement.MovementQuery;
import com.teldetor.novotek.novotek.mvp.model.Movement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Репозитарий {@link Movement}
 * Проксирует логику работы с хранилищем
 */
public class MovementRepository implements Repository<Movement> {
    public MovementRepository(RealmInitializer initializer) {}

    @Override
    public void add(Movement movement) {
        addAll(Collections.singletonList(movement));
    }

    @Override
    public void update(Movement movement) {
        updateAll(Collections.singletonList(movement));
    }

    @Override
    public void apply(Query query) {
        MovementQuery q = (MovementQuery) query;
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.beginTransaction();
        // All rows the query matches are removed in one transaction; if nothing matches, the
        // commit deletes nothing.
        q.query(realm).deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void addAll(Iterable<Movement> entities) {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            for (Movement movement: entities) {
                // The key is generated before copyToRealm, so each stored Movement carries its
                // composite key.
                movement.generateCompositeKey();
                // copyToRealm rejects a duplicate primary key. The catch then cancels the
                // transaction, so none of the batch is stored.
                realm.copyToRealm(movement);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
            realm.close();
            throw new AppException("error_message_add_movement", 201);
        }
        realm.close();
    }

    @Override
    public void updateAll(Iterable<Movement> entities) {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            for (Movement movement: entities) {
                // Regenerating the key before copyToRealmOrUpdate lets an edited Movement replace
                // the stored row with the same key instead of adding another.
                movement.generateCompositeKey();
                realm.copyToRealmOrUpdate(movement);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
            realm.close();
            throw new AppException("error_message_update_movement", 202);
        }
        realm.close();
    }

    @Override
    public List<Movement> query(Query query) {
        // Only a MovementQuery is accepted; another Query subtype fails this cast.
        MovementQuery q = (MovementQuery) query;
        List<Movement> movements = new ArrayList<>();
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        io.realm.RealmResults<Movement> realmMovements = q.query(realm);
        for(Movement m: realmMovements)
            movements.add(copy(m));
        realm.close();
        return movements;
    }

    /**
     * Builds an unmanaged Movement from the composite key plus period, service, debt and the other
     * value fields, all read while the realm is still open.
     */
    private Movement copy(Movement originalObject) {
        Movement movementCopy = new Movement();
        movementCopy.setCompositeKey(originalObject.getCompositeKey());
        movementCopy.setPeriod(originalObject.getPeriod());
        movementCopy.setService(originalObject.getService());
        movementCopy.setDebt(originalObject.getDebt());
        movementCopy.setNorm(originalObject.getNorm());
        movementCopy.setPnn(originalObject.getPnn());
        movementCopy.setCharge(originalObject.getCharge());
        movementCopy.setCounter(originalObject.getCounter());
        movementCopy.setCorrection(originalObject.getCorrection());
        movementCopy.setPay(originalObject.getPay());
        return movementCopy;
    }
}
