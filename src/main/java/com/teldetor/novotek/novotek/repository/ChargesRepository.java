/*
 * Realm-backed store for Charges that follows the same open, transact, copy and close pattern as
 * the other repositories, adding composite keys. addAll keys every charge by its position in the
 * batch, while updateAll keys only charges that arrive without one. Queries return plain Charges
 * copies; failed writes roll back and surface as AppException 201 for add or 202 for update.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.data.repository.realm.charges.ChargesQuery;
import com.teldetor.novotek.novotek.di.repository.RealmInitializer;
import com.teldetor.novotek.novotek.mvp.model.Charges;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmResults;

public class ChargesRepository implements Repository<Charges> {

    public ChargesRepository(RealmInitializer realmInitializer) {

    }

    /**
     * Copies the key, dates, counter, amounts, readout, coefficient and price so the result stays
     * readable after the Realm closes.
     */
    private Charges copy(Charges model) {
        Charges charges = new Charges();
        charges.setCompositeKey(model.getCompositeKey());
        charges.setDate(model.getDate());
        charges.setCounter(model.getCounter());
        charges.setAmount(model.getAmount());
        charges.setMoney(model.getMoney());
        charges.setStartPeriod(model.getStartPeriod());
        charges.setendPeriod(model.getEndPeriod());
        charges.setReadout(model.getReadout());
        charges.setCoefficient(model.getCoefficient());
        charges.setPrice(model.getPrice());
        return charges;
    }

    @Override
    public void apply(Query query) {
        ChargesQuery myQuery = (ChargesQuery) query;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Deletes every charge the query matches inside one transaction.
        myQuery.query(realm).deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void add(Charges entity) {
        addAll(Collections.singletonList(entity));
    }

    @Override
    public void updateAll(Iterable<Charges> entities) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            int i = 0;
            for (Charges charge : entities) {
                // An entity keeps its stored key; one without a key gets its position in the
                // batch, as in addAll.
                if (charge.getCompositeKey() == null) {
                    charge.generateCompositeKey(i);
                }
                // Replaces a stored charge with the same primary key, otherwise inserts it.
                realm.copyToRealmOrUpdate(charge);
                // The index advances for keyed charges too: in a batch of a keyed charge followed
                // by a keyless one, the keyless one gets index 1.
                i++;
            }
            realm.commitTransaction();
        } catch (Exception e) {
            // Undoes the charges already written in this batch before rethrowing.
            realm.cancelTransaction();
            realm.close();
            throw new AppException("error_message_update_charges", 202);
        }
        realm.close();
    }

    @Override
    public List<Charges> query(Query query) {
        ChargesQuery myQuery = (ChargesQuery) query;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Charges> itemsRealm = myQuery.query(realm);
        List<Charges> itemsEntities = new ArrayList<>();
        for (Charges itemRealm : itemsRealm) {
            // Results are live Realm objects, so each is copied before close invalidates it.
            itemsEntities.add(copy(itemRealm));
        }
        realm.close();
        return itemsEntities;
    }

    @Override
    public void update(Charges contract) {
        updateAll(Collections.singletonList(contract));
    }

    @Override
    public void addAll(Iterable<Charges> entities) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            // the position in the batch is part of each composite key
            int i = 0;
            for (Charges charge : entities) {
                // A batch of three charges gets indices 0, 1 and 2, set on the caller's own
                // objects whether or not a charge already had a key.
                charge.generateCompositeKey(i);
                // Inserts only, so an already stored key makes this throw and the whole batch roll
                // back.
                realm.copyToRealm(charge);
                i++;
            }
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
            realm.close();
            throw new AppException("error_message_add_charges", 201);
        }
        realm.close();
    }
}
