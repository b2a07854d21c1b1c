package com.oblatix.ezdatasource.db;

import java.util.List;

/**
 * Reads and writes the rows of one model. Rows read are detached copies: a change is stored only
 * by insertOrUpdate.
 */
public interface Dao<T> {

    /** Every row when query is null. */
    List<T> select(Query query);

    T selectOne(Query query);

    void insertOrUpdate(T model);

    void insertOrUpdate(List<T> models);

    void delete(T model);
}
