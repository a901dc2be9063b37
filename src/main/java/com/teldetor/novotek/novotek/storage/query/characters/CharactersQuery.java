package com.teldetor.novotek.novotek.storage.query.characters;

import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.mvp.model.Characters;

import io.realm.e0;
import io.realm.t;

/**
 * Interface for characters queries
 */
public interface CharactersQuery extends Query {

    /**
     * Implementations wrap failures in AppException with their own code.
     */
    e0<Characters> findAll(t realm);

}
