/*
 * Query contract for Charges: each implementation reads from a Realm that the caller opens and
 * later closes.
 */
package com.teldetor.novotek.novotek.data.repository.realm.charges;

import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.mvp.model.Charges;

import io.realm.Realm;
import io.realm.RealmResults;

public interface ChargesQuery extends Query {
    RealmResults<Charges> query(Realm realm);
}
