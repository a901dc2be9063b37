/*
 * Returns every stored Notification object as live Realm results; any Realm failure is rethrown as
 * an AppException with code 302.
 */
package com.teldetor.novotek.novotek.data.repository.realm.notification;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.mvp.model.Notification;

import io.realm.Realm;
import io.realm.RealmResults;

public class NotificationSelectAll implements NotificationQuery {

    @Override
    public RealmResults<Notification> query(Realm realm) {
        try {
            return realm.where(Notification.class).findAll();
        } catch (Exception e) {
            // The caught exception is not attached, so only the message key and code reach the
            // caller, which loses the Realm cause.
            throw new AppException("error_message_select_all_notification", 302);
        }
    }
}
