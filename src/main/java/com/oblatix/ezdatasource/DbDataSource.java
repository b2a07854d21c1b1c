package com.oblatix.ezdatasource;

import com.oblatix.ezdatasource.db.DbSession;

import java.util.function.Supplier;

/**
 * A local data source on a database session. The repository opens the session (initDbSession)
 * before a call and releases it after; handle does both around one call, in a transaction when
 * the call writes.
 */
public abstract class DbDataSource extends BaseDataSource {

    private DbSession mDbSession;

    public DbDataSource(BaseRepository repository) {
        super(repository);
    }

    public abstract DbSession newSession();

    public void initDbSession() {
        mDbSession = newSession();
    }

    public DbSession getDbSession() {
        return mDbSession;
    }

    public <R> R handle(boolean transaction, Supplier<R> call) {
        initDbSession();
        try {
            if (!transaction) {
                return call.get();
            }
            mDbSession.beginTransaction();
            try {
                R result = call.get();
                mDbSession.commit();
                return result;
            } catch (RuntimeException e) {
                mDbSession.rollback();
                throw e;
            }
        } finally {
            mDbSession.release();
        }
    }
}
