/*
 * Stores and reads Management records in the default Realm, and hands callers detached copies
 * instead of live Realm objects. The single add and update wrap the item in a one-element list and
 * go through addAll and updateAll. Those generate each composite key, write the whole batch in one
 * transaction and turn any failure into an AppException. apply deletes whatever the given
 * ManagementQuery matches. Each method opens its own Realm instance and closes it before
 * returning, so no state is kept between calls.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;
import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.data.repository.realm.management.ManagementQuery;
import com.teldetor.novotek.novotek.mvp.model.Management;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Репозитарий {@link Management}
 * Проксирует логику работы с хранилищем
 */
public class ManagementRepository implements Repository<Management> {
    public ManagementRepository(RealmInitializer initializer) {}

    @Override
    public List<Management> query(Query query) {
        // The cast assumes callers pass a ManagementQuery; any other Query type throws
        // ClassCastException here.
        ManagementQuery q = (ManagementQuery) query;
        List<Management> managements = new ArrayList<>();
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        io.realm.RealmResults<Management> realmManagements = q.query(realm);
        // Each row is copied because managed Realm objects can't be read after realm.close()
        // below, while the copies stay usable.
        for(Management m: realmManagements)
            managements.add(copy(m));
        realm.close();
        return managements;
    }

    @Override
    public void add(Management management) {
        addAll(Collections.singletonList(management));
    }

    @Override
    public void update(Management management) {
        updateAll(Collections.singletonList(management));
    }

    @Override
    public void apply(Query query) {
        ManagementQuery q = (ManagementQuery) query;
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.beginTransaction();
        q.query(realm).deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void addAll(Iterable<Management> entities) {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            for (Management management: entities) {
                // The key is set on the caller's object before copying, so the stored row and the
                // caller's instance carry the same key.
                management.generateCompositeKey();
                // copyToRealm fails if a row with the same primary key is already stored. The
                // catch then rolls back the whole batch, not just this item.
                realm.copyToRealm(management);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
            realm.close();
            throw new AppException("error_message_add_management", 201);
        }
        realm.close();
    }

    @Override
    public void updateAll(Iterable<Management> entities) {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            for (Management management: entities) {
                management.generateCompositeKey();
                // copyToRealmOrUpdate overwrites a stored row with the same key, so repeated
                // updates of one record leave a single row.
                realm.copyToRealmOrUpdate(management);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
            realm.close();
            throw new AppException("error_message_update_management", 202);
        }
        realm.close();
    }

    private Management copy(Management originalObject) {
        Management managementCopy = new Management();
        managementCopy.setCompositeKey(originalObject.getCompositeKey());
        managementCopy.setPeriod(originalObject.getName());
        managementCopy.setAddress(originalObject.getAddress());
        managementCopy.setAccount(originalObject.getAccount());
        return managementCopy;
    }
}
