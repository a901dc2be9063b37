/*
 * Declares the contract for ReadoutAccepted queries: given an open Realm, return the matching rows
 * as live RealmResults.
 */
package com.teldetor.novotek.novotek.data.readoutaccepted;

import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.mvp.model.ReadoutAccepted;

import io.realm.Realm;
import io.realm.RealmResults;

public interface ReadoutAcceptedQuery extends Query {
    RealmResults<ReadoutAccepted> query(Realm realm);
}
