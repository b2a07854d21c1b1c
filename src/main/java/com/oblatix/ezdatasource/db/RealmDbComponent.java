package com.oblatix.ezdatasource.db;

import io.realm.RealmConfiguration;

/**
 * One Realm database: its file name and the DAO of each model it keeps.
 */
public abstract class RealmDbComponent {

    private final String mName;

    protected RealmDbComponent(String name) {
        mName = name;
    }

    public RealmConfiguration getConfiguration() {
        return new RealmConfiguration.Builder().name(mName).build();
    }

    public abstract <T> Dao<T> newDao(Class<T> type, DbSession session);
}
