/*
 * Stand-in for Realm's OsObjectBuilder (see io.realm.BaseRealm): collects column values, then
 * writes them into a new row or into the row that has the same primary key.
 */
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.internal.OsObject;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class OsObjectBuilder {

    private final Table table;
    private final Map<Long, Object> values = new LinkedHashMap<>();

    /**
     * flags is ignored in this stub, unlike Realm, where import flags such as
     * CHECK_SAME_VALUES_BEFORE_SET change how values are written.
     */
    public OsObjectBuilder(Table table, Set<ImportFlag> flags) {
        this.table = table;
    }

    public void addInteger(long columnIndex, Number value) {
        values.put(columnIndex, value == null ? null : value.longValue());
    }

    public void addByteArray(long columnIndex, byte[] value) {
        values.put(columnIndex, value);
    }

    public Row createNewObject() {
        long primaryKeyColumn = table.getPrimaryKeyColumn();
        return write(OsObject.createRowWithPrimaryKey(table, primaryKeyColumn, values.get(primaryKeyColumn)));
    }

    public void updateExistingObject() {
        long primaryKeyColumn = table.getPrimaryKeyColumn();
        write(table.findFirstLong(primaryKeyColumn, (Long) values.get(primaryKeyColumn)));
    }

    private Row write(long objectKey) {
        Row row = table.getUncheckedRow(objectKey);
        for (Map.Entry<Long, Object> value : values.entrySet()) {
            if (value.getValue() instanceof byte[]) {
                row.setBinaryByteArray(value.getKey(), (byte[]) value.getValue());
            } else if (value.getValue() == null) {
                row.setNull(value.getKey());
            } else {
                row.setLong(value.getKey(), (Long) value.getValue());
            }
        }
        return row;
    }
}
