/*
 * Re-reads from Realm the stored Notification rows whose id equals the id of some notification in
 * the list given at construction.
 */
package com.teldetor.novotek.novotek.data.repository.realm.notification;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.mvp.model.Notification;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class NotificationFetchByIds implements NotificationQuery {

    /**
     * Kept by reference and read only when query runs, so changes made to the list before then
     * change the result.
     */
    List<Notification> notifications;

    public NotificationFetchByIds(List<Notification> notifications) {
        this.notifications = notifications;
    }

    @Override
    public RealmResults<Notification> query(Realm realm) {
        List<Integer> ids = new ArrayList<Integer>();
        // Ids are collected before the try, so a null list or null element throws
        // NullPointerException rather than AppException.
        for (Notification notification : notifications) ids.add(notification.getId());
        try {
            RealmQuery<Notification> notificationRealmQuery = realm.where(Notification.class);
            // Filters the query in place. With ids 3, 3 and 7 the results hold rows 3 and 7, each
            // once.
            notificationRealmQuery.in("id", ids.toArray(new Integer[0]));
            return notificationRealmQuery.findAll();
        } catch (Exception e) {
            throw new AppException("error_message_remove_all_notification", 301);
        }
    }
}
