/*
 * Each operation builds a new Realm query on the session's Realm from the Query conditions. Reads
 * copy each matched row through the model holder before returning it. Writes join the session's
 * open transaction when there is one. The subclass creates the holder on first use, and this DAO
 * then reuses it.
 */
package com.oblatix.ezdatasource.db;

import com.oblatix.ezdatasource.db.model.ModelHolder;

import java.util.ArrayList;
import java.util.List;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;

/**
 * A DAO on a Realm session. The model holder names the key column and copies rows out of the
 * Realm; a write outside a transaction runs in one of its own.
 */
public abstract class RealmDao<T extends RealmModel, K> implements Dao<T> {

    private final Class<T> mClass;
    private final DbSession mSession;
    private ModelHolder<T, K> mModelHolder;

    public RealmDao(Class<T> modelClass, DbSession session) {
        mClass = modelClass;
        mSession = session;
    }

    public abstract ModelHolder<T, K> newModelHolder();

    private ModelHolder<T, K> holder() {
        if (mModelHolder == null) {
            mModelHolder = newModelHolder();
        }
        return mModelHolder;
    }

    private Realm realm() {
        // The session must be a RealmSession; any other DbSession fails this cast.
        return ((RealmSession) mSession).getRealm();
    }

    @Override
    public List<T> select(Query query) {
        List<T> rows = new ArrayList<>();
        for (T row : where(query).findAll()) {
            rows.add(holder().copy(row));
        }
        return rows;
    }

    @Override
    public T selectOne(Query query) {
        // When nothing matches, findFirst returns null, and that null is returned without a copy.
        T row = where(query).findFirst();
        return row == null ? null : holder().copy(row);
    }

    @Override
    public void insertOrUpdate(T model) {
        write(() -> realm().insertOrUpdate(model));
    }

    @Override
    public void insertOrUpdate(List<T> models) {
        write(() -> realm().insertOrUpdate(models));
    }

    @Override
    public void delete(T model) {
        String key = holder().getKeyField().getFieldName();
        Object value = holder().getKeyField().getFieldValue(model);
        // Rows are matched by key equality, so a detached copy deletes the stored row with its
        // key, or every row that shares that key.
        write(() -> where(new Query().equalTo(key, value)).findAll().deleteAllFromRealm());
    }

    private void write(Runnable change) {
        // Inside a transaction that is already open, for example one begun by DbDataSource.handle,
        // this neither commits nor cancels: the owner of that transaction decides.
        boolean own = !realm().isInTransaction();
        if (own) {
            realm().beginTransaction();
        }
        try {
            change.run();
        } catch (RuntimeException e) {
            if (own) {
                realm().cancelTransaction();
            }
            throw e;
        }
        if (own) {
            realm().commitTransaction();
        }
    }

    private RealmQuery<T> where(Query query) {
        RealmQuery<T> realmQuery = realm().where(mClass);
        // A null query selects every row of the model.
        if (query == null) {
            return realmQuery;
        }
        // Realm joins chained conditions with AND, so a row must meet all of them.
        for (Query.Condition c : query.getConditions()) {
            switch (c.operator) {
                case EQUAL:
                    equalTo(realmQuery, c.field, c.value);
                    break;
                case NOT_EQUAL:
                    if (c.value instanceof Integer) {
                        realmQuery.notEqualTo(c.field, (Integer) c.value);
                    } else {
                        realmQuery.notEqualTo(c.field, (String) c.value);
                    }
                    break;
                // IN and IN_IGNORE_CASE both land here. An Integer array takes no case mode, so
                // IN_IGNORE_CASE with integers matches exactly.
                default:
                    if (c.value instanceof Integer[]) {
                        realmQuery.in(c.field, (Integer[]) c.value);
                    } else {
                        realmQuery.in(c.field, (String[]) c.value,
                                c.operator == Query.Operator.IN ? Case.SENSITIVE : Case.INSENSITIVE);
                    }
                    break;
            }
        }
        return realmQuery;
    }

    private static void equalTo(RealmQuery<?> realmQuery, String field, Object value) {
        if (value instanceof Integer) {
            realmQuery.equalTo(field, (Integer) value);
        } else if (value instanceof Long) {
            realmQuery.equalTo(field, (Long) value);
        } else if (value instanceof Boolean) {
            realmQuery.equalTo(field, (Boolean) value);
        } else {
            // Any type other than Integer, Long or Boolean is taken as a String.
            realmQuery.equalTo(field, (String) value);
        }
    }
}
