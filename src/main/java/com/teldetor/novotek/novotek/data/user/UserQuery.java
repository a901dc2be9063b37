/*
 * Declares the contract for User queries: run against a given Realm and return the matching User
 * rows.
 */
package com.teldetor.novotek.novotek.data.user;

import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.mvp.model.User;

import io.realm.Realm;
import io.realm.RealmResults;

public interface UserQuery extends Query {

    RealmResults<User> query(Realm realm);
}
