/*
 * Returns every stored Counter object as live Realm results; any Realm failure is rethrown as an
 * AppException with code 302.
 */
package com.teldetor.novotek.novotek.data.repository.realm.counter;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.mvp.model.Counter;

import io.realm.Realm;
import io.realm.RealmResults;

public class CounterSelectAll implements CounterQuery {

    @Override
    public RealmResults<Counter> query(Realm realm) {
        try {
            return realm.where(Counter.class).findAll();
        } catch (Exception e) {
            // The caught exception is not attached, so only the message key and code reach the
            // caller.
            throw new AppException("error_message_select_all_counter", 302);
        }
    }
}
