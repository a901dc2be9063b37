/*
 * Realm-backed store for Uchastok objects, each holding a list of Punkt children. Every method
 * opens the default Realm, writes in one transaction and closes it before returning. Reads rebuild
 * each Uchastok and its Punkt list as plain objects so nothing returned depends on the closed
 * Realm. Failed writes roll back and surface as AppException 201 for add or 202 for update, with
 * addAll also printing the stack trace.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.data.uchastok.UchastokQuery;
import com.teldetor.novotek.novotek.di.repository.RealmInitializer;
import com.teldetor.novotek.novotek.mvp.model.Punkt;
import com.teldetor.novotek.novotek.mvp.model.Uchastok;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

public class UchastokRepository implements Repository<Uchastok> {

    public UchastokRepository(RealmInitializer realmInitializer) {

    }

    /**
     * Copies the date and a rebuilt Punkt list into a new Uchastok.
     */
    private Uchastok copy(Uchastok model) {
        Uchastok uchastok = new Uchastok();
        uchastok.setDate(model.getDate());
        uchastok.setPunkts(model.getPunkts());
        // Sets a fresh list of plain Punkt copies, so the returned Uchastok holds no managed
        // objects once the Realm closes.
        uchastok.setPunkts(copyPunktList(model));
        return uchastok;
    }

    /**
     * Builds a new RealmList with one new Punkt per stored one, copying id, parentId, name and
     * text in source order; an empty source list gives an empty result.
     */
    private RealmList<Punkt> copyPunktList(Uchastok model) {
        RealmList<Punkt> punktes = new RealmList<>();
        Punkt punkt;
        for (Punkt p : model.getPunkts()) {
            punkt = new Punkt();
            punkt.setId(p.getId());
            punkt.setParentId(p.getParentId());
            punkt.setName(p.getName());
            punkt.setText(p.getText());
            punktes.add(punkt);
        }
        return punktes;
    }

    @Override
    public void apply(Query query) {
        UchastokQuery myQuery = (UchastokQuery) query;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Deletes every Uchastok the query matches inside one transaction.
        myQuery.query(realm).deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void add(Uchastok entity) {
        addAll(Collections.singletonList(entity));
    }

    @Override
    public void updateAll(Iterable<Uchastok> entities) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            // Replaces stored objects with a matching primary key and inserts the rest.
            realm.copyToRealmOrUpdate(entities);
            realm.commitTransaction();
        } catch (Exception e) {
            // Rolls back the partial batch and closes the Realm before throwing.
            realm.cancelTransaction();
            realm.close();
            throw new AppException("error_message_update_uchastok", 202);
        }
        realm.close();
    }

    @Override
    public List<Uchastok> query(Query query) {
        UchastokQuery myQuery = (UchastokQuery) query;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Uchastok> itemsRealm = myQuery.query(realm);
        List<Uchastok> itemsEntities = new ArrayList<>();
        for (Uchastok itemRealm : itemsRealm) {
            // Copying before close keeps the returned objects and their Punkt lists readable.
            itemsEntities.add(copy(itemRealm));
        }
        realm.close();
        return itemsEntities;
    }

    @Override
    public void update(Uchastok uchastok) {
        updateAll(Collections.singletonList(uchastok));
    }

    @Override
    public void addAll(Iterable<Uchastok> entities) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            // Inserts only; an already stored primary key makes this throw and the batch roll
            // back.
            realm.copyToRealm(entities);
            realm.commitTransaction();
        } catch (Exception e) {
            // Prints the cause before the rollback, the only trace kept once it is replaced by the
            // AppException.
            e.printStackTrace();
            realm.cancelTransaction();
            realm.close();
            throw new AppException("error_message_add_uchastok", 201);
        }
        realm.close();
    }
}
