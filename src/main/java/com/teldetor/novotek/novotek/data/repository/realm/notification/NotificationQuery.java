/*
 * Query contract for Notification: each implementation reads from a Realm that the caller opens
 * and later closes.
 */
package com.teldetor.novotek.novotek.data.repository.realm.notification;

import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.mvp.model.Notification;

import io.realm.Realm;
import io.realm.RealmResults;

public interface NotificationQuery extends Query {
    RealmResults<Notification> query(Realm realm);
}
