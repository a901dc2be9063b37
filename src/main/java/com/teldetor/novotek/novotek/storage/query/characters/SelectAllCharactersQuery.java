package com.teldetor.novotek.novotek.storage.query.characters;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.mvp.model.Characters;

import io.realm.e0;
import io.realm.t;

/**
 * Query for all characters
 */
public class SelectAllCharactersQuery implements CharactersQuery {

    public SelectAllCharactersQuery() {}

    @Override
    public e0<Characters> findAll(t realm) {
        try {
            // Any failure becomes AppException 0x12E, and the original exception is not passed on.
            return realm.b(Characters.class).c();
        } catch (Exception e) {
            throw new AppException("error_message_select_all_characters", 0x12E);
        }
    }
}
