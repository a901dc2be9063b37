/*
 * Query contract for News: each implementation reads from a Realm that the caller opens and later
 * closes.
 */
package com.teldetor.novotek.novotek.data.repository.realm.news;

import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.mvp.model.News;

import io.realm.Realm;
import io.realm.RealmResults;

public interface NewsQuery extends Query {
    RealmResults<News> query(Realm realm);
}
