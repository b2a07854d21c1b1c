/*
 * Stand-in for Realm's Row (see io.realm.BaseRealm): one row of a Table, read and written by
 * column index.
 */
package io.realm.internal;

/**
 * A concrete class over one table row in this stub; in Realm, Row is an interface.
 */
public class Row {

    private final Table table;
    private final long objectKey;

    Row(Table table, long objectKey) {
        this.table = table;
        this.objectKey = objectKey;
    }

    public Table getTable() {
        return table;
    }

    public long getObjectKey() {
        return objectKey;
    }

    public boolean isValid() {
        return table.hasRow(objectKey);
    }

    public long getLong(long columnIndex) {
        Object value = table.get(columnIndex, objectKey);
        return value == null ? 0 : (Long) value;
    }

    public byte[] getBinaryByteArray(long columnIndex) {
        byte[] value = (byte[]) table.get(columnIndex, objectKey);
        return value == null ? null : value.clone();
    }

    public void setLong(long columnIndex, long value) {
        table.set(columnIndex, objectKey, value);
    }

    public void setBinaryByteArray(long columnIndex, byte[] value) {
        table.set(columnIndex, objectKey, value);
    }

    public void setNull(long columnIndex) {
        table.set(columnIndex, objectKey, null);
    }
}
