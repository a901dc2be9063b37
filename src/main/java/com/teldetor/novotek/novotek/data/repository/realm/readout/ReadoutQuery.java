/*
 * Query contract for Readout: each implementation reads from a Realm that the caller opens and
 * later closes.
 */
package com.teldetor.novotek.novotek.data.repository.realm.readout;

import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.mvp.model.Readout;

import io.realm.Realm;
import io.realm.RealmResults;

public interface ReadoutQuery extends Query {
    RealmResults<Readout> query(Realm realm);
}
