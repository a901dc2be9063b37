package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;
import com.teldetor.novotek.novotek.exception.AppException;
import com.teldetor.novotek.novotek.storage.query.Query;
import com.teldetor.novotek.novotek.data.repository.realm.news.NewsQuery;
import com.teldetor.novotek.novotek.mvp.model.New;
import com.teldetor.novotek.novotek.mvp.model.News;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Репозитарий {@link News}
 * Проксирует логику работы с хранилищем
 */
public class NewsRepository implements Repository<News> {
    public NewsRepository(RealmInitializer initializer) {

    }

    @Override
    public void add(News news) {
        // Routed through addAll, so a single item fails with the same code 201.
        addAll(Collections.singletonList(news));
    }

    @Override
    public void update(News news) {
        updateAll(Collections.singletonList(news));
    }

    @Override
    public void apply(Query query) {
        NewsQuery q = (NewsQuery) query;
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.beginTransaction();
        q.query(realm).deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void addAll(Iterable<News> entities) {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            // The whole iterable goes to copyToRealm in one call; no per-item key step runs first.
            realm.copyToRealm(entities);
            realm.commitTransaction();
        } catch (Exception e) {
            // The stack trace is printed before cancelTransaction and close. The exception is then
            // replaced by AppException code 201.
            e.printStackTrace();
            realm.cancelTransaction();
            realm.close();
            throw new AppException("error_message_add_news", 201);
        }
        realm.close();
    }

    @Override
    public void updateAll(Iterable<News> entities) {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(entities);
            realm.commitTransaction();
        } catch (Exception e) {
            // A failure here is rethrown as code 202 without printing the trace.
            realm.cancelTransaction();
            realm.close();
            throw new AppException("error_message_update_news", 202);
        }
        realm.close();
    }

    @Override
    public List<News> query(Query query) {
        NewsQuery q = (NewsQuery) query;
        List<News> newsList = new ArrayList<>();
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        io.realm.RealmResults<News> realmManagements = q.query(realm);
        for(News n: realmManagements)
            newsList.add(copy(n));
        realm.close();
        return newsList;
    }

    /**
     * Copies code and rebuilds the nested list. Each New becomes a new object in a fresh
     * RealmList, so no item read from the closed realm is returned. Only id, subj and date are
     * carried over.
     */
    private News copy(News originalObject) {
        News newsCopy = new News();
        newsCopy.setCode(originalObject.getCode());
        io.realm.RealmList<New> news = new io.realm.RealmList<>();
        for (New _new: originalObject.getNews()) {
            New newCopy = new New();
            newCopy.setId(_new.getId());
            newCopy.setSubj(_new.getSubj());
            newCopy.setDate(_new.getDate());
            news.add(newCopy);
        }
        newsCopy.setNews(news);
        return newsCopy;
    }
}
