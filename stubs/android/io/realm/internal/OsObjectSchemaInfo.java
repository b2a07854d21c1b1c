/*
 * Stand-in for Realm's OsObjectSchemaInfo (see io.realm.BaseRealm): a model's table name, its
 * persisted properties in column order and its primary key column.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public class OsObjectSchemaInfo {

    private final String className;
    private final List<String> columns;
    private final long primaryKeyColumn;

    private OsObjectSchemaInfo(String className, List<String> columns, long primaryKeyColumn) {
        this.className = className;
        this.columns = columns;
        this.primaryKeyColumn = primaryKeyColumn;
    }

    public String getClassName() {
        return className;
    }

    long getColumnKey(String name) {
        int index = columns.indexOf(name);
        if (index < 0) {
            throw new IllegalArgumentException("Property '" + name + "' does not exist in '" + className + "'");
        }
        return index;
    }

    int getColumnCount() {
        return columns.size();
    }

    long getPrimaryKeyColumn() {
        return primaryKeyColumn;
    }

    public static final class Builder {
        private final String className;
        private final List<String> columns;
        private long primaryKeyColumn = Table.NO_MATCH;

        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
            this.className = className;
            this.columns = new ArrayList<>(persistedPropertyCapacity);
        }

        /**
         * type, isIndexed and isRequired are ignored in this stub, which keeps only the name and
         * the primary key position, unlike Realm, which records them in the object schema.
         */
        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            if (isPrimaryKey) {
                primaryKeyColumn = columns.size();
            }
            columns.add(name);
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(className, columns, primaryKeyColumn);
        }
    }
}
