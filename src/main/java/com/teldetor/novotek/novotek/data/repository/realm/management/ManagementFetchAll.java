/*
 * Returns every stored Management object as live Realm results; any Realm failure is rethrown as
 * an AppException with code 301.
 */
package com.teldetor.novotek.novotek.data.repository.realm.management;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.mvp.model.Management;

import io.realm.Realm;
import io.realm.RealmResults;

public class ManagementFetchAll implements ManagementQuery {

    @Override
    public RealmResults<Management> query(Realm realm) {
        try {
            // An empty table gives empty results, not null, and the results stay readable only
            // while the given Realm is open.
            return realm.where(Management.class).findAll();
        } catch (Exception e) {
            throw new AppException("error_message_remove_all_movement", 301);
        }
    }
}
