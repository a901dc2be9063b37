/*
 * Realm-backed store for Temperature: each method opens the default Realm, writes in one
 * transaction and closes it before returning. Both addAll and updateAll call generateCompositeKey
 * on every entity before writing it, so the stored key is always the one that call sets. Queries
 * return plain copies, and failed writes roll back and surface as AppException 201 for add or 202
 * for update.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.data.temperature.TemperatureQuery;
import com.teldetor.novotek.novotek.di.repository.RealmInitializer;
import com.teldetor.novotek.novotek.mvp.model.Temperature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmResults;

public class TemperatureRepository implements Repository<Temperature> {

    public TemperatureRepository(RealmInitializer realmInitializer) {

    }

    /**
     * Only dateStart and dateEnd are carried into the copy.
     */
    private Temperature copy(Temperature model) {
        Temperature temperature = new Temperature();
        temperature.setDateEnd(model.getDateEnd());
        temperature.setDateStart(model.getDateStart());
        return temperature;
    }

    @Override
    public void apply(Query query) {
        TemperatureQuery myQuery = (TemperatureQuery) query;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Deletes every temperature the query matches inside one transaction.
        myQuery.query(realm).deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void add(Temperature entity) {
        addAll(Collections.singletonList(entity));
    }

    @Override
    public void updateAll(Iterable<Temperature> entities) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            for (Temperature temperature : entities) {
                // Computed for every entity, even one already keyed, before copyToRealmOrUpdate
                // matches on the key.
                temperature.generateCompositeKey();
                // Replaces a stored row with the same primary key, otherwise inserts.
                realm.copyToRealmOrUpdate(temperature);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            // Undoes everything written in this batch, then closes the Realm before throwing.
            realm.cancelTransaction();
            realm.close();
            throw new AppException("error_message_update_temperature", 202);
        }
        realm.close();
    }

    @Override
    public List<Temperature> query(Query query) {
        TemperatureQuery myQuery = (TemperatureQuery) query;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Temperature> itemsRealm = myQuery.query(realm);
        List<Temperature> itemsEntities = new ArrayList<>();
        for (Temperature itemRealm : itemsRealm) {
            // Each live result is copied because it becomes invalid once the Realm closes.
            itemsEntities.add(copy(itemRealm));
        }
        realm.close();
        return itemsEntities;
    }

    @Override
    public void update(Temperature temperature) {
        updateAll(Collections.singletonList(temperature));
    }

    @Override
    public void addAll(Iterable<Temperature> entities) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            for (Temperature temperature : entities) {
                // The key is set on the caller's object before it is copied into Realm.
                temperature.generateCompositeKey();
                // Inserts only; an already stored key makes this throw and the batch roll back.
                realm.copyToRealm(temperature);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
            realm.close();
            throw new AppException("error_message_add_temperature", 201);
        }
        realm.close();
    }
}
