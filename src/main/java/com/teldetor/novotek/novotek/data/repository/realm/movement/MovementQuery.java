/*
 * Query contract for Movement: each implementation reads from a Realm that the caller opens and
 * later closes.
 */
package com.teldetor.novotek.novotek.data.repository.realm.movement;

import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.mvp.model.Movement;

import io.realm.Realm;
import io.realm.RealmResults;

public interface MovementQuery extends Query {
    RealmResults<Movement> query(Realm realm);
}
