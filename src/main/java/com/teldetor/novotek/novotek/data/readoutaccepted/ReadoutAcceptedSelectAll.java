/*
 * Returns every ReadoutAccepted row with findAll, the same query as ReadoutAcceptedRemoveAll;
 * DataRepository uses this one for reads.
 */
package com.teldetor.novotek.novotek.data.readoutaccepted;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.mvp.model.ReadoutAccepted;

import io.realm.Realm;
import io.realm.RealmResults;

public class ReadoutAcceptedSelectAll implements ReadoutAcceptedQuery {
    @Override
    public RealmResults<ReadoutAccepted> query(Realm realm) {
        try {
            return realm.where(ReadoutAccepted.class).findAll();
        } catch (Exception e) {
            // Only the message key and code 302 differ from the remove query, and the caught
            // exception is dropped here too.
            throw new AppException("error_message_select_all_readout_accepted", 302);
        }
    }
}
