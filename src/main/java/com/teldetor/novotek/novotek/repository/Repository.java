/*
 * Contract the Realm repositories implement: single and batch add and update, a query-driven
 * delete in apply, and a query returning a list.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.storage.query.Query;

import java.util.List;

//interface of each repo
public interface Repository<T> {
    void add(T model);

    void update(T model);

    void apply(Query query);

    void addAll(Iterable<T> iterable);

    void updateAll(Iterable<T> iterable);

    List<T> query(Query query);
}
