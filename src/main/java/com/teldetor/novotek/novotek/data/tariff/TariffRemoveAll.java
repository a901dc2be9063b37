/*
 * Selects all Tariff rows with findAll, which DataRepository.saveTariffs passes to apply before
 * addAll.
 */
package com.teldetor.novotek.novotek.data.tariff;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.mvp.model.Tariff;

import io.realm.Realm;
import io.realm.RealmResults;

public class TariffRemoveAll implements TariffQuery {
    @Override
    public RealmResults<Tariff> query(Realm realm) {
        try {
            return realm.where(Tariff.class).findAll();
        } catch (Exception e) {
            // Any exception becomes AppException code 301 under the remove-all tariff key.
            throw new AppException("error_message_remove_all_tariff", 301);
        }
    }
}
