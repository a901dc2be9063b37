/*
 * Query type for Characters: an implementation runs findAll against the Realm it is given and
 * returns the matching results.
 */
package com.teldetor.novotek.novotek.storage.query.characters;

import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.mvp.model.Characters;

import io.realm.RealmResults;
import io.realm.Realm;

/**
 * Interface for characters queries
 */
public interface CharactersQuery extends Query {

    RealmResults<Characters> findAll(Realm realm);

}
