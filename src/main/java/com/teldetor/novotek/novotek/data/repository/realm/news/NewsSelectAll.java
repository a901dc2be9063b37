/*
 * Returns every stored News object as live Realm results; any Realm failure is rethrown as an
 * AppException with code 302.
 */
package com.teldetor.novotek.novotek.data.repository.realm.news;

import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.mvp.model.News;

import io.realm.Realm;
import io.realm.RealmResults;

public class NewsSelectAll implements NewsQuery {

    @Override
    public RealmResults<News> query(Realm realm) {
        try {
            return realm.where(News.class).findAll();
        } catch (Exception e) {
            // The caught exception is not attached, so only the message key and code reach the
            // caller.
            throw new AppException("error_message_select_all_news", 302);
        }
    }
}
