/*
 * Returns every stored Movement object as live Realm results; any Realm failure is rethrown as an
 * AppException with code 302.
 */
package com.teldetor.novotek.novotek.data.repository.realm.movement;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.mvp.model.Movement;

import io.realm.Realm;
import io.realm.RealmResults;

public class MovementSelectAll implements MovementQuery {

    @Override
    public RealmResults<Movement> query(Realm realm) {
        try {
            return realm.where(Movement.class).findAll();
        } catch (Exception e) {
            // The caught exception is not attached, so only the message key and code reach the
            // caller, which handles it as a select failure.
            throw new AppException("error_message_select_all_movement", 302);
        }
    }
}
