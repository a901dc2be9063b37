/*
 * Query contract for Punkt: each implementation reads from a Realm that the caller opens and later
 * closes.
 */
package com.teldetor.novotek.novotek.data.repository.realm.punkt;

import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.mvp.model.Punkt;

import io.realm.Realm;
import io.realm.RealmResults;

public interface PunktQuery extends Query {
    RealmResults<Punkt> query(Realm realm);
}
