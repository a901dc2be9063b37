/*
 * Returns every stored Management object as live Realm results; any Realm failure is rethrown as
 * an AppException with code 302.
 */
package com.teldetor.novotek.novotek.data.repository.realm.management;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.mvp.model.Management;

import io.realm.Realm;
import io.realm.RealmResults;

public class ManagementSelectAll implements ManagementQuery {

    @Override
    public RealmResults<Management> query(Realm realm) {
        try {
            return realm.where(Management.class).findAll();
        } catch (Exception e) {
            // The caught exception is not attached, so only the message key and code reach the
            // caller, which handles it as a select failure.
            throw new AppException("error_message_select_all_movement", 302);
        }
    }
}
