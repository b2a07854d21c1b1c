package com.oblatix.ezdatasource.db.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Describes a model to its DAO: its columns by name, the key column, and a copy that detaches a
 * row from the database.
 */
public abstract class ModelHolder<T, K> {

    protected final Map<String, ModelField> fields = new LinkedHashMap<>();
    protected ModelField<T, K> keyField;

    public ModelField<T, K> getKeyField() {
        return keyField;
    }

    public abstract T copy(T from);
}
