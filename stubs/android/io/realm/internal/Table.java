/*
 * Stand-in for Realm's Table (see io.realm.BaseRealm): one model's rows in memory, each an array
 * of column values under its object key. A "native pointer" is the table's number in a registry,
 * so that the static native* calls of the proxies find it.
 */
package io.realm.internal;

import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Table {

    public static final long NO_MATCH = -1;

    private static final List<Table> REGISTRY = new ArrayList<>();

    private final String name;
    private final int columnCount;
    private final long primaryKeyColumn;
    private final long nativePtr;
    private final Map<Long, Object[]> rows = new LinkedHashMap<>();
    private long nextObjectKey;

    public Table(OsObjectSchemaInfo schemaInfo) {
        this.name = "class_" + schemaInfo.getClassName();
        this.columnCount = schemaInfo.getColumnCount();
        this.primaryKeyColumn = schemaInfo.getPrimaryKeyColumn();
        synchronized (REGISTRY) {
            this.nativePtr = REGISTRY.size();
            REGISTRY.add(this);
        }
    }

    public String getName() {
        return name;
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public long getPrimaryKeyColumn() {
        return primaryKeyColumn;
    }

    private static Table of(long nativePtr) {
        synchronized (REGISTRY) {
            return REGISTRY.get((int) nativePtr);
        }
    }

    synchronized long addRow() {
        long objectKey = nextObjectKey++;
        rows.put(objectKey, new Object[columnCount]);
        return objectKey;
    }

    public synchronized void removeRow(long objectKey) {
        rows.remove(objectKey);
    }

    synchronized boolean hasRow(long objectKey) {
        return rows.containsKey(objectKey);
    }

    synchronized Object get(long columnIndex, long objectKey) {
        return values(objectKey)[(int) columnIndex];
    }

    synchronized void set(long columnIndex, long objectKey, Object value) {
        values(objectKey)[(int) columnIndex] = value instanceof byte[] ? ((byte[]) value).clone() : value;
    }

    private Object[] values(long objectKey) {
        Object[] values = rows.get(objectKey);
        if (values == null) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return values;
    }

    public synchronized long findFirstLong(long columnIndex, long value) {
        for (Map.Entry<Long, Object[]> row : rows.entrySet()) {
            if (Objects.equals(row.getValue()[(int) columnIndex], value)) {
                return row.getKey();
            }
        }
        return NO_MATCH;
    }

    public synchronized List<Long> getObjectKeys() {
        return new ArrayList<>(rows.keySet());
    }

    public Row getUncheckedRow(long objectKey) {
        return new Row(this, objectKey);
    }

    /**
     * isDefault is ignored by this setter and by each setter and native set call below, while
     * Realm passes it on to mark the write as a default value.
     */
    public void setLong(long columnIndex, long objectKey, long value, boolean isDefault) {
        set(columnIndex, objectKey, value);
    }

    public void setNull(long columnIndex, long objectKey, boolean isDefault) {
        set(columnIndex, objectKey, null);
    }

    public void setBinaryByteArray(long columnIndex, long objectKey, byte[] value, boolean isDefault) {
        set(columnIndex, objectKey, value);
    }

    public static long nativeFindFirstInt(long nativeTablePtr, long columnIndex, long value) {
        return of(nativeTablePtr).findFirstLong(columnIndex, value);
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long objectKey, long value, boolean isDefault) {
        of(nativeTablePtr).set(columnIndex, objectKey, value);
    }

    public static void nativeSetByteArray(long nativeTablePtr, long columnIndex, long objectKey, byte[] value, boolean isDefault) {
        of(nativeTablePtr).set(columnIndex, objectKey, value);
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long objectKey, boolean isDefault) {
        of(nativeTablePtr).set(columnIndex, objectKey, null);
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + value + " .");
    }
}
