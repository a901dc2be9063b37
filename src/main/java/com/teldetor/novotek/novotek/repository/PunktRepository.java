package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;
import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.data.repository.realm.punkt.PunktQuery;
import com.teldetor.novotek.novotek.mvp.model.Punkt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Репозитарий {@link Punkt}
 * Проксирует логику работы с хранилищем
 */
public class PunktRepository implements Repository<Punkt> {
    public PunktRepository(RealmInitializer initializer) {

    }

    @Override
    public List<Punkt> query(Query query) {
        // Only a PunktQuery is accepted; the cast fails before a realm instance is opened.
        PunktQuery q = (PunktQuery) query;
        List<Punkt> punkts = new ArrayList<>();
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        io.realm.RealmResults<Punkt> realmPunkts = q.query(realm);
        // Each row is copied, so the returned list does not depend on the realm closed below.
        for(Punkt p: realmPunkts)
            if (p.getCode() == 1) punkts.add(copy(p));
        realm.close();
        return punkts;
    }

    @Override
    public void add(Punkt punkt) {
        addAll(Collections.singletonList(punkt));
    }

    @Override
    public void update(Punkt punkt) {
        updateAll(Collections.singletonList(punkt));
    }

    @Override
    public void apply(Query query) {
        PunktQuery q = (PunktQuery) query;
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.beginTransaction();
        q.query(realm).deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void addAll(Iterable<Punkt> entities) {
        // The code-1 list keeps its own rows in the shared Punkt table.
        for (Punkt punkt : entities)
            punkt.setCode(1);
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            // The iterable is stored in one copyToRealm call. Ids come from the caller; nothing is
            // generated here.
            realm.copyToRealm(entities);
            realm.commitTransaction();
        } catch (Exception e) {
            // A failure runs cancelTransaction and then close, and is rethrown as AppException code 201,
            // or code 202 in updateAll.
            realm.cancelTransaction();
            realm.close();
            throw new AppException("error_message_add_punkt", 201);
        }
        realm.close();
    }

    @Override
    public void updateAll(Iterable<Punkt> entities) {
        // The code-1 list keeps its own rows in the shared Punkt table.
        for (Punkt punkt : entities)
            punkt.setCode(1);
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(entities);
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
            realm.close();
            throw new AppException("error_message_update_punkt", 202);
        }
        realm.close();
    }

    /**
     * Copies id, parentId, name and text.
     */
    private Punkt copy(Punkt originalObject) {
        Punkt punktCopy = new Punkt();
        punktCopy.setId(originalObject.getId());
        punktCopy.setParentId(originalObject.getParentId());
        punktCopy.setName(originalObject.getName());
        punktCopy.setText(originalObject.getText());
        return punktCopy;
    }
}
