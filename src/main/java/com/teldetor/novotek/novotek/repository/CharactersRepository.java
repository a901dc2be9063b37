/*
 * Realm-backed store for Characters: each method opens the default Realm, writes inside its own
 * transaction and closes the instance before returning. Reads copy each result into a plain
 * Characters object so callers never hold objects tied to the closed Realm. Failed writes roll
 * back and surface as AppException, code 201 for add and 202 for update, and add and update go
 * through the batch methods.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.storage.query.characters.CharactersQuery;
import com.teldetor.novotek.novotek.di.repository.RealmInitializer;
import com.teldetor.novotek.novotek.mvp.model.Characters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmResults;

public class CharactersRepository implements Repository<Characters> {

    public CharactersRepository(RealmInitializer realmInitializer) {

    }

    /**
     * Only name and value are carried over; other fields keep their defaults in the copy.
     */
    private Characters copy(Characters characters) {
        Characters copy = new Characters();
        copy.setName(characters.getName());
        copy.setValue(characters.getValue());
        return copy;
    }

    @Override
    public void apply(Query query) {
        CharactersQuery myQuery = (CharactersQuery) query;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Deletes every object the query matches inside one transaction.
        myQuery.findAll(realm).deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void add(Characters entity) {
        addAll(Collections.singletonList(entity));
    }

    @Override
    public void updateAll(Iterable<Characters> entities) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            // Replaces stored objects whose primary key matches and inserts the rest.
            realm.copyToRealmOrUpdate(entities);
            realm.commitTransaction();
        } catch (Exception e) {
            // Rolls back the whole batch, so nothing from it stays stored, and closes the Realm
            // before throwing.
            realm.cancelTransaction();
            realm.close();
            throw new AppException("error_message_update_characters", 202);
        }
        realm.close();
    }

    @Override
    public List<Characters> query(Query query) {
        CharactersQuery myQuery = (CharactersQuery) query;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Characters> itemsRealm = myQuery.findAll(realm);
        List<Characters> itemsEntities = new ArrayList<>();
        for (Characters itemRealm : itemsRealm) {
            // Results are live objects valid only while the Realm is open, so each is copied
            // before close.
            itemsEntities.add(copy(itemRealm));
        }
        realm.close();
        return itemsEntities;
    }

    @Override
    public void update(Characters chars) {
        updateAll(Collections.singletonList(chars));
    }

    @Override
    public void addAll(Iterable<Characters> entities) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            // Inserts only: a primary key that is already stored makes this throw, which lands in
            // the catch below.
            realm.copyToRealm(entities);
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
            realm.close();
            throw new AppException("error_message_add_characters", 201);
        }
        realm.close();
    }
}
