/*
 * Saves, replaces, deletes and reads Notification records in the default Realm. addAll numbers the
 * incoming items from 1 before storing them. query returns detached copies, sorted by
 * Notification's own ordering after the realm is closed. add and update just route one item
 * through addAll or updateAll. Writes run in a single transaction, and any failure becomes an
 * AppException.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;
import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.data.repository.realm.notification.NotificationQuery;
import com.teldetor.novotek.novotek.mvp.model.Notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Репозитарий {@link Notification}
 * Проксирует логику работы с хранилищем
 */
public class NotificationRepository implements Repository<Notification> {
    public NotificationRepository(RealmInitializer initializer) {
    }

    @Override
    public void add(Notification notification) {
        addAll(Collections.singletonList(notification));
    }

    @Override
    public void update(Notification notification) {
        updateAll(Collections.singletonList(notification));
    }

    @Override
    public void apply(Query query) {
        NotificationQuery q = (NotificationQuery) query;
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.beginTransaction();
        q.query(realm).deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void addAll(Iterable<Notification> entities) {
        // Numbering restarts at 1 for each batch, so three items get order 1, 2 and 3 whatever
        // order values they had. The caller's objects are changed before the transaction starts,
        // so they keep these values even if storing fails.
        int i = 1;
        for (Notification notification : entities)
            notification.setOrder(i++);

        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            realm.copyToRealm(entities);
            realm.commitTransaction();
        } catch (Exception e) {
            // Any failure runs cancelTransaction and then close, and is rethrown as AppException code 201.
            realm.cancelTransaction();
            realm.close();
            throw new AppException("error_message_add_notification", 201);
        }
        realm.close();
    }

    @Override
    public void updateAll(Iterable<Notification> entities) {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            // updateAll does not renumber, so the order values the caller set are stored as they
            // are.
            realm.copyToRealmOrUpdate(entities);
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
            realm.close();
            throw new AppException("error_message_update_notification", 202);
        }
        realm.close();
    }

    @Override
    public List<Notification> query(Query query) {
        NotificationQuery q = (NotificationQuery) query;
        List<Notification> notifications = new ArrayList<>();
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        io.realm.RealmResults<Notification> realmManagements = q.query(realm);
        for (Notification n : realmManagements)
            notifications.add(copy(n));
        realm.close();
        // Sorting uses Notification's compareTo and works on the copies after close, so it does
        // not need the realm.
        Collections.sort(notifications);
        return notifications;
    }

    /**
     * Carries id, name, date, checked flag and order into an unmanaged Notification so it outlives
     * the closed realm.
     */
    private Notification copy(Notification originalObject) {
        Notification notificationCopy = new Notification();
        notificationCopy.setId(originalObject.getId());
        notificationCopy.setName(originalObject.getName());
        notificationCopy.setDate(originalObject.getDate());
        notificationCopy.setFlagChecked(originalObject.isFlagChecked());
        notificationCopy.setOrder(originalObject.getOrder());
        return notificationCopy;
    }
}
