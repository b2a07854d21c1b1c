package com.oblatix.ezdatasource.db;

/**
 * One use of the local database: its DAOs, a transaction around writes, and release when done.
 */
public interface DbSession {

    <T> Dao<T> dao(Class<T> type);

    void beginTransaction();

    void commit();

    void rollback();

    void release();
}
