/*
 * Declares the contract for Temperature queries: given an open Realm, return the matching
 * Temperature rows.
 */
package com.teldetor.novotek.novotek.data.temperature;

import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.mvp.model.Temperature;

import io.realm.Realm;
import io.realm.RealmResults;

public interface TemperatureQuery extends Query {
    RealmResults<Temperature> query(Realm realm);
}
