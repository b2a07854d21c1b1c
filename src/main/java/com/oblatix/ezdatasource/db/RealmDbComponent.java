/*
 * Subclasses supply one DAO per model class through newDao. The dao helper builds a DAO from only
 * the key column name, a key getter and setter, and a copy function. It wraps these in a RealmDao
 * whose model holder registers that single key field. delete can then match rows by key, and reads
 * copy rows out with the given function.
 */
package com.oblatix.ezdatasource.db;

import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

import java.util.function.BiConsumer;
import java.util.function.Function;

import io.realm.RealmConfiguration;
import io.realm.RealmModel;

/**
 * One Realm database: its file name and the DAO of each model it keeps.
 */
public abstract class RealmDbComponent {

    private final String mName;

    protected RealmDbComponent(String name) {
        mName = name;
    }

    public RealmConfiguration getConfiguration() {
        // A new configuration, with only the file name set, is built on each call.
        return new RealmConfiguration.Builder().name(mName).build();
    }

    public abstract <T> Dao<T> newDao(Class<T> type, DbSession session);

    /** A DAO of a model whose key field is read and written by the given functions. */
    protected static <T extends RealmModel, K> Dao<T> dao(Class<T> type, DbSession session, String key, Function<T, K> getKey,
                                                           BiConsumer<T, K> setKey, Function<T, T> copy) {
        return new RealmDao<T, K>(type, session) {
            @Override
            public ModelHolder<T, K> newModelHolder() {
                return new ModelHolder<T, K>() {
                    {
                        keyField = new ModelField<T, K>(key) {
                            @Override
                            public K getFieldValue(T model) {
                                return getKey.apply(model);
                            }

                            @Override
                            public void setFieldValue(T model, K value) {
                                setKey.accept(model, value);
                            }
                        };
                        // Only the key field is registered, under its column name.
                        fields.put(key, keyField);
                    }

                    @Override
                    public T copy(T from) {
                        return copy.apply(from);
                    }
                };
            }
        };
    }
}
