/*
 * Query contract for Management: each implementation reads from a Realm that the caller opens and
 * later closes.
 */
package com.teldetor.novotek.novotek.data.repository.realm.management;

import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.mvp.model.Management;

import io.realm.Realm;
import io.realm.RealmResults;

public interface ManagementQuery extends Query {
    RealmResults<Management> query(Realm realm);
}
