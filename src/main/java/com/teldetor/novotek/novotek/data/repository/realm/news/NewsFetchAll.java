/*
 * Returns every stored News object as live Realm results; any Realm failure is rethrown as an
 * AppException with code 301.
 */
package com.teldetor.novotek.novotek.data.repository.realm.news;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.mvp.model.News;

import io.realm.Realm;
import io.realm.RealmResults;

public class NewsFetchAll implements NewsQuery {

    @Override
    public RealmResults<News> query(Realm realm) {
        try {
            // An empty table gives empty results, not null, and the results stay readable only
            // while the Realm is open.
            return realm.where(News.class).findAll();
        } catch (Exception e) {
            throw new AppException("error_message_remove_all_news", 301);
        }
    }
}
