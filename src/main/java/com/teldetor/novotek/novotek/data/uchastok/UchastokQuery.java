/*
 * Declares the contract for Uchastok queries: run against a given Realm and return the matching
 * Uchastok rows.
 */
package com.teldetor.novotek.novotek.data.uchastok;

import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.mvp.model.Uchastok;

import io.realm.Realm;
import io.realm.RealmResults;

public interface UchastokQuery extends Query {
    RealmResults<Uchastok> query(Realm realm);
}
