package com.oblatix.ezdatasource.db;

import java.util.HashMap;
import java.util.Map;

import io.realm.Realm;

/**
 * A session on one Realm database: it opens the Realm, hands out the component's DAOs on it, and
 * closes it on release.
 */
public class RealmSession implements DbSession {

    private final RealmDbComponent mComponent;
    private final Realm mRealm;
    private final Map<Class<?>, Dao<?>> mDaos = new HashMap<>();

    public RealmSession(RealmDbComponent component) {
        mComponent = component;
        mRealm = Realm.getInstance(component.getConfiguration());
    }

    public Realm getRealm() {
        return mRealm;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> Dao<T> dao(Class<T> type) {
        return (Dao<T>) mDaos.computeIfAbsent(type, t -> mComponent.newDao(type, this));
    }

    @Override
    public void beginTransaction() {
        mRealm.beginTransaction();
    }

    @Override
    public void commit() {
        mRealm.commitTransaction();
    }

    @Override
    public void rollback() {
        mRealm.cancelTransaction();
    }

    @Override
    public void release() {
        mRealm.close();
    }
}
