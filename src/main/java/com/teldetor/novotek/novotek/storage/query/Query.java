package com.teldetor.novotek.novotek.storage.query;

/**
 * Interface of Queries
 */
public interface Query {

}
