/*
 * Stand-in for Realm's BaseRealm (see Realm): what the checked-in EcdhKeyInfoRealmProxy calls on
 * its Realm, and the public calls that reach a model's proxy (copy in, JSON, detached copy). A
 * model with a proxy keeps its rows in the proxy's Table of this path's RealmSchema.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every instance on one path shares one RealmSchema from a static map, so proxied rows are seen by
 * all of them. A proxy gets its Realm, row and column info from the thread-local context, which
 * proxy() fills just around the constructor call and clears in finally. checkIfValid here only
 * compares the creating thread's id, whereas Realm also throws once the instance is closed.
 * isFrozen always returns false, whereas Realm reports true for a frozen instance.
 */
public abstract class BaseRealm {

    private static final Map<String, RealmSchema> SCHEMAS = new HashMap<>();

    public static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);

    final long threadId = Thread.currentThread().getId();
    public final OsSharedRealm sharedRealm;
    private final String path;
    private final RealmSchema schema;

    BaseRealm(String path) {
        this.path = path;
        synchronized (SCHEMAS) {
            this.schema = SCHEMAS.computeIfAbsent(path, p -> new RealmSchema());
        }
        this.sharedRealm = schema.sharedRealm;
    }

    abstract void checkInTransaction();

    public String getPath() {
        return path;
    }

    public boolean isFrozen() {
        return false;
    }

    public void checkIfValid() {
        if (threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    public RealmSchema getSchema() {
        return schema;
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        return schema.getTable(clazz);
    }

    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        checkInTransaction();
        Class<?> clazz = object.getClass();
        EnumSet<ImportFlag> importFlags = EnumSet.noneOf(ImportFlag.class);
        importFlags.addAll(Arrays.asList(flags));
        return cast(RealmSchema.callProxy(clazz, "copyOrUpdate", this, schema.getColumnInfo(clazz), object, false, new HashMap<>(), importFlags));
    }

    public <E extends RealmModel> E createOrUpdateObjectFromJson(Class<E> clazz, JSONObject json) {
        checkInTransaction();
        return cast(RealmSchema.callProxy(clazz, "createOrUpdateUsingJsonObject", this, json, true));
    }

    public <E extends RealmModel> E createObjectFromJson(Class<E> clazz, InputStream in) throws IOException {
        checkInTransaction();
        try (JsonReader reader = new JsonReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            return cast(RealmSchema.callProxy(clazz, "createUsingJsonStream", this, reader));
        }
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkIfValid();
        return cast(RealmSchema.callProxy(realmObject.getClass(), "createDetachedCopy", realmObject, 0, Integer.MAX_VALUE, new HashMap<>()));
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = getTable(clazz);
        long objectKey = OsObject.createRowWithPrimaryKey(table, table.getPrimaryKeyColumn(), primaryKeyValue);
        return proxy(clazz, table.getUncheckedRow(objectKey), acceptDefaultValue, excludeFields);
    }

    /** The rows of a model that has a proxy, each as a managed object; null for a model without one. */
    <E extends RealmModel> List<E> proxiedRows(Class<E> clazz) {
        if (!RealmSchema.hasProxy(clazz)) {
            return null;
        }
        Table table = getTable(clazz);
        List<E> found = new ArrayList<>();
        for (long objectKey : table.getObjectKeys()) {
            found.add(proxy(clazz, table.getUncheckedRow(objectKey), false, Collections.emptyList()));
        }
        return found;
    }

    private <E extends RealmModel> E proxy(Class<E> clazz, Row row, boolean acceptDefaultValue, List<String> excludeFields) {
        RealmObjectContext context = objectContext.get();
        try {
            context.set(this, row, schema.getColumnInfo(clazz), acceptDefaultValue, excludeFields);
            return clazz.cast(RealmSchema.newProxy(clazz));
        } finally {
            context.clear();
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E cast(Object object) {
        return (E) object;
    }

    public static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public void clear() {
            set(null, null, null, false, null);
        }
    }
}
