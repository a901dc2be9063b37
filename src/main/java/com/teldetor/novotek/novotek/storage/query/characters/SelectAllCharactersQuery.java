/*
 * Selects every Characters row in the passed Realm; the live RealmResults stay valid only while
 * that instance is open, and a failure becomes an AppException with code 0x12E.
 */
package com.teldetor.novotek.novotek.storage.query.characters;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.mvp.model.Characters;

import io.realm.RealmResults;
import io.realm.Realm;

/**
 * Query for all characters
 */
public class SelectAllCharactersQuery implements CharactersQuery {

    public SelectAllCharactersQuery() {}

    @Override
    public RealmResults<Characters> findAll(Realm realm) {
        try {
            return realm.where(Characters.class).findAll();
        } catch (Exception e) {
            throw new AppException("error_message_select_all_characters", 0x12E);
        }
    }
}
