/*
 * Returns every stored Readout object as live Realm results; any Realm failure is rethrown as an
 * AppException with code 302.
 */
package com.teldetor.novotek.novotek.data.repository.realm.readout;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.mvp.model.Readout;

import io.realm.Realm;
import io.realm.RealmResults;

public class ReadoutSelectAll implements ReadoutQuery {

    @Override
    public RealmResults<Readout> query(Realm realm) {
        try {
            return realm.where(Readout.class).findAll();
        } catch (Exception e) {
            // The caught exception is not attached, so only the message key and code reach the
            // caller.
            throw new AppException("error_message_select_all_readout", 302);
        }
    }
}
