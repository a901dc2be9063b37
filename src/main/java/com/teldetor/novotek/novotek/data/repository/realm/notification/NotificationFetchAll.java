/*
 * Returns every stored Notification object as live Realm results; any Realm failure is rethrown as
 * an AppException with code 301.
 */
package com.teldetor.novotek.novotek.data.repository.realm.notification;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.mvp.model.Notification;

import io.realm.Realm;
import io.realm.RealmResults;

public class NotificationFetchAll implements NotificationQuery {

    @Override
    public RealmResults<Notification> query(Realm realm) {
        try {
            // An empty table gives empty results, not null, and the results stay readable only
            // while the given Realm is open, on its thread.
            return realm.where(Notification.class).findAll();
        } catch (Exception e) {
            throw new AppException("error_message_remove_all_notification", 301);
        }
    }
}
