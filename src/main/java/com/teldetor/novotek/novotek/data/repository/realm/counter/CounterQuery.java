/*
 * Query contract for Counter: each implementation reads from a Realm that the caller opens and
 * later closes.
 */
package com.teldetor.novotek.novotek.data.repository.realm.counter;

import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.mvp.model.Counter;

import io.realm.Realm;
import io.realm.RealmResults;

public interface CounterQuery extends Query {
    RealmResults<Counter> query(Realm realm);
}
