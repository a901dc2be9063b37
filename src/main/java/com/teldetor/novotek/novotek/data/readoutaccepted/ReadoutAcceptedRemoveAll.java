/*
 * Selects every ReadoutAccepted row with findAll; DataRepository passes it to apply before addAll
 * when it replaces the accepted readouts.
 */
package com.teldetor.novotek.novotek.data.readoutaccepted;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.mvp.model.ReadoutAccepted;

import io.realm.Realm;
import io.realm.RealmResults;

public class ReadoutAcceptedRemoveAll implements ReadoutAcceptedQuery {
    @Override
    public RealmResults<ReadoutAccepted> query(Realm realm) {
        try {
            return realm.where(ReadoutAccepted.class).findAll();
        } catch (Exception e) {
            // Any exception from the query becomes AppException code 301 with this message key,
            // and the caught exception itself is not passed on.
            throw new AppException("error_message_remove_all_readout_accepted", 301);
        }
    }
}
