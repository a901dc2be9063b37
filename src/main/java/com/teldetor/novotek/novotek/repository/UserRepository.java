/*
 * Realm-backed store for User: every method opens the default Realm, writes within a single
 * transaction and closes the instance before returning. Queries return plain User copies rather
 * than managed objects. A failed write rolls back and is rethrown as AppException 201 for add or
 * 202 for update, and add and update delegate to the batch methods.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.data.user.UserQuery;
import com.teldetor.novotek.novotek.di.repository.RealmInitializer;
import com.teldetor.novotek.novotek.mvp.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmResults;

public class UserRepository implements Repository<User> {

    public UserRepository(RealmInitializer realmInitializer) {

    }

    /**
     * Carries over login, password, surname, email, phone and inform only, as a plain object that
     * outlives the closed Realm.
     */
    private User copy(User model) {
        User user = new User();
        user.setLogin(model.getLogin());
        user.setPassword(model.getPassword());
        user.setSurname(model.getSurname());
        user.setEmail(model.getEmail());
        user.setPhone(model.getPhone());
        user.setInform(model.getInform());
        return user;
    }

    @Override
    public void apply(Query query) {
        UserQuery myQuery = (UserQuery) query;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Deletes every user the query matches inside one transaction.
        myQuery.query(realm).deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void add(User entity) {
        addAll(Collections.singletonList(entity));
    }

    @Override
    public void updateAll(Iterable<User> entities) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            // Replaces stored users whose primary key matches and inserts the rest.
            realm.copyToRealmOrUpdate(entities);
            realm.commitTransaction();
        } catch (Exception e) {
            // Rolls back the whole batch and closes the Realm before throwing, so none of it
            // remains stored.
            realm.cancelTransaction();
            realm.close();
            throw new AppException("error_message_update_user", 202);
        }
        realm.close();
    }

    @Override
    public List<User> query(Query query) {
        UserQuery myQuery = (UserQuery) query;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<User> itemsRealm = myQuery.query(realm);
        List<User> itemsEntities = new ArrayList<>();
        for (User itemRealm : itemsRealm) {
            // Live results become invalid at close, so each one is copied first.
            itemsEntities.add(copy(itemRealm));
        }
        realm.close();
        return itemsEntities;
    }

    @Override
    public void update(User user) {
        updateAll(Collections.singletonList(user));
    }

    @Override
    public void addAll(Iterable<User> entities) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            // Inserts only; a user whose primary key is already stored makes this throw and the
            // batch roll back.
            realm.copyToRealm(entities);
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
            realm.close();
            throw new AppException("error_message_add_user", 201);
        }
        realm.close();
    }
}
