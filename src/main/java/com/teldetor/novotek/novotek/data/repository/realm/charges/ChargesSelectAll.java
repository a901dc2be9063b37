/*
 * Returns every stored Charges object as live Realm results; any Realm failure is rethrown as an
 * AppException with code 302.
 */
package com.teldetor.novotek.novotek.data.repository.realm.charges;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.mvp.model.Charges;

import io.realm.Realm;
import io.realm.RealmResults;

public class ChargesSelectAll implements ChargesQuery {

    @Override
    public RealmResults<Charges> query(Realm realm) {
        try {
            return realm.where(Charges.class).findAll();
        } catch (Exception e) {
            // The caught exception is not attached, so only the message key and code reach the
            // caller.
            throw new AppException("error_message_select_all_charges", 302);
        }
    }
}
