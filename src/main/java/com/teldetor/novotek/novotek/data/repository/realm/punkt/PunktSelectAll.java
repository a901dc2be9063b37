/*
 * Returns every stored Punkt object as live Realm results; any Realm failure is rethrown as an
 * AppException with code 302.
 */
package com.teldetor.novotek.novotek.data.repository.realm.punkt;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.mvp.model.Punkt;

import io.realm.Realm;
import io.realm.RealmResults;

public class PunktSelectAll implements PunktQuery {

    @Override
    public RealmResults<Punkt> query(Realm realm) {
        try {
            // An empty table gives empty results, not null, and the results stay readable only
            // while the given Realm is open.
            return realm.where(Punkt.class).findAll();
        } catch (Exception e) {
            throw new AppException("error_message_select_all_punkt", 302);
        }
    }
}
