/*
 * Reads all Tariff rows with findAll for DataRepository.getTariffs.
 */
package com.teldetor.novotek.novotek.data.tariff;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.mvp.model.Tariff;

import io.realm.Realm;
import io.realm.RealmResults;

public class TariffSelectAll implements TariffQuery {
    @Override
    public RealmResults<Tariff> query(Realm realm) {
        try {
            return realm.where(Tariff.class).findAll();
        } catch (Exception e) {
            // Same query as TariffRemoveAll, so errors differ only in this key and code 302.
            throw new AppException("error_message_select_all_tariff", 302);
        }
    }
}
