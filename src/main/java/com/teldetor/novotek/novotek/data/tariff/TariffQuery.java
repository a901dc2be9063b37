/*
 * Declares the contract for Tariff queries: run against a given Realm and return the matching
 * rows.
 */
package com.teldetor.novotek.novotek.data.tariff;

import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.mvp.model.Tariff;

import io.realm.Realm;
import io.realm.RealmResults;

public interface TariffQuery extends Query {
    RealmResults<Tariff> query(Realm realm);
}
