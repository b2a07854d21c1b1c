package com.oblatix.ezdatasource.db.model;

/**
 * One column of a model: its name and how to read and write it on an object.
 */
public abstract class ModelField<T, V> {

    private final String mFieldName;

    public ModelField(String fieldName) {
        mFieldName = fieldName;
    }

    public String getFieldName() {
        return mFieldName;
    }

    public abstract V getFieldValue(T model);

    public abstract void setFieldValue(T model, V value);
}
