/*
 * Selects every Temperature row with findAll. DataRepository uses it both before addAll in
 * saveTemperatures and as the read query in getTemperatures.
 */
package com.teldetor.novotek.novotek.data.temperature;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.mvp.model.Temperature;

import io.realm.Realm;
import io.realm.RealmResults;

public class TemperatureRemoveAll implements TemperatureQuery {
    @Override
    public RealmResults<Temperature> query(Realm realm) {
        try {
            return realm.where(Temperature.class).findAll();
        } catch (Exception e) {
            // Any exception becomes AppException code 301, whether it came from a save or a read.
            throw new AppException("error_message_remove_all_temperature", 301);
        }
    }
}
