/*
 * Stand-in for Realm's OsObject (see io.realm.BaseRealm): creates a row with its primary key.
 */
package io.realm.internal;

/**
 * Primary keys are read as long, so only numeric keys work here.
 */
public class OsObject {

    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnIndex, Object primaryKeyValue) {
        if (primaryKeyValue == null) {
            throw new IllegalArgumentException("Primary key value of " + table.getName() + " cannot be null.");
        }
        long value = ((Number) primaryKeyValue).longValue();
        if (table.findFirstLong(primaryKeyColumnIndex, value) != Table.NO_MATCH) {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        long objectKey = table.addRow();
        table.set(primaryKeyColumnIndex, objectKey, value);
        return objectKey;
    }
}
