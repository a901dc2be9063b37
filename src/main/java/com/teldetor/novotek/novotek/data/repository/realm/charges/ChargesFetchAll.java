/*
 * Returns every stored Charges object as live Realm results; any Realm failure is rethrown as an
 * AppException with code 301.
 */
package com.teldetor.novotek.novotek.data.repository.realm.charges;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.mvp.model.Charges;

import io.realm.Realm;
import io.realm.RealmResults;

public class ChargesFetchAll implements ChargesQuery {

    @Override
    public RealmResults<Charges> query(Realm realm) {
        try {
            // An empty table gives empty results, not null, and the results stay readable only
            // while the given Realm is open.
            return realm.where(Charges.class).findAll();
        } catch (Exception e) {
            throw new AppException("error_message_remove_all_charges", 301);
        }
    }
}
