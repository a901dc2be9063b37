/*
 * Returns every Characters row of the given Realm as live RealmResults, which the caller can read
 * only while that instance stays open; any failure is rethrown as AppException with code 0x12D.
 */
package com.teldetor.novotek.novotek.storage.query.characters;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.mvp.model.Characters;

import io.realm.RealmResults;
import io.realm.Realm;

/**
 * Query for all characters
 */
public class AllCharactersQuery implements CharactersQuery {
    public AllCharactersQuery() { }

    @Override
    public RealmResults<Characters> findAll(Realm realm) {
        try {
            return realm.where(Characters.class).findAll();
        } catch (Exception e) {
            throw new AppException("error_message_remove_all_characters", 0x12D);
        }
    }
}
