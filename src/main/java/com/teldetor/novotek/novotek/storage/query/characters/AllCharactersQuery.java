package com.teldetor.novotek.novotek.storage.query.characters;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.mvp.model.Characters;

import io.realm.e0;
import io.realm.t;

/**
 * Query for all characters
 */
public class AllCharactersQuery implements CharactersQuery {
    public AllCharactersQuery() { }

    @Override
    public e0<Characters> findAll(t realm) {
        try {
            // Same lookup as SelectAllCharactersQuery; only the message key and code 0x12D differ.
            return realm.b(Characters.class).c();
        } catch (Exception e) {
            throw new AppException("error_message_remove_all_characters", 0x12D);
        }
    }
}
