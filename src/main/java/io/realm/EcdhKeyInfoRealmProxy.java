/*
 * Maps the EcdhKeyInfo model onto a six-column Realm table keyed by the integer "key" field. A
 * proxy instance is bound to one table row through the thread-local object context, and its
 * realmGet$/realmSet$ methods read and write that row directly. The static methods build the
 * expected schema and column indexes, create or update rows from a JSONObject or a JsonReader
 * stream, copy unmanaged objects in (copyOrUpdate, copy, update), insert them through native table
 * calls, and produce detached copies. A shared cache map, passed in by the caller, makes sure each
 * source object becomes only one row during a single operation.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cydalin.param.model.internal.EcdhKeyInfo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringHelper;

/**
 * Managed subclass of EcdhKeyInfo whose accessors go to a database row instead of Java fields;
 * only the setters on this proxy change stored data.
 */
@SuppressWarnings("all")
public class EcdhKeyInfoRealmProxy extends EcdhKeyInfo implements RealmObjectProxy, EcdhKeyInfoRealmProxyInterface {

    /**
     * Column indexes taken from the object context when the proxy is bound; every accessor uses
     * them to find its column in the row.
     */
    public EcdhKeyInfoColumnInfo columnInfo;
    /**
     * Holds the realm, row, default-value flag and excluded fields for this proxy; it stays null
     * until realm$injectObjectContext fills it.
     */
    public ProxyState<EcdhKeyInfo> proxyState;

    /**
     * proxyState must already be set by realm$injectObjectContext when this line runs. Once
     * construction is marked finished, the setters stop treating writes as construction-time
     * defaults and write to the row normally.
     */
    public EcdhKeyInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread-local context prepared by newProxyInstance, copyOrUpdate or
     * createOrUpdateUsingJsonObject into this proxy. It returns early if proxyState is already
     * set, so a second call cannot rebind the proxy to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local, so the caller must set it on the same thread just before
        // constructing the proxy and clear it afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (EcdhKeyInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<EcdhKeyInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter first checks that the owning realm is still valid, then reads the column.
     * Integer columns are stored as long and narrowed here, so only the low 32 bits of the stored
     * value reach the caller.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$key() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.keyIndex);
    }

    /**
     * The primary key cannot change: values written during construction are dropped, and any later
     * call throws the exception built by StringHelper.primaryKeyException.
     */
    @Override
    public void realmSet$key(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The primary key is immutable.
        throw StringHelper.primaryKeyException(proxyState, "Primary key field 'key' cannot be changed after object was created.");
    }

    /**
     * Returns the stored bytes of the nullable binary column, or null when the column holds null.
     */
    @SuppressWarnings("cast")
    @Override
    public byte[] realmGet$szPBKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte[]) proxyState.getRow$realm().getBinaryByteArray(columnInfo.szPBKeyIndex);
    }

    /**
     * This pattern repeats in every field setter. During construction the value is written only if
     * default values are accepted, and it goes through the table with the default flag set. After
     * construction the realm is checked and the row is written directly. Null is written as an
     * explicit null, which the schema permits only for the two binary columns.
     */
    @Override
    public void realmSet$szPBKey(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            // When default values are not accepted, whatever the model's own constructor assigns
            // is dropped and the column is left as the creating call set it.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The Row is used only to get the table and object key, because the default-flagged
            // write is available on the Table.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.szPBKeyIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setBinaryByteArray(columnInfo.szPBKeyIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        // Outside construction every write first checks the realm. Any rule that the write must
        // happen inside a transaction is enforced by the row call, not here.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.szPBKeyIndex);
            return;
        }
        proxyState.getRow$realm().setBinaryByteArray(columnInfo.szPBKeyIndex, value);
    }

    /**
     * Length column paired with szPBKey; nothing in this class keeps it equal to the array length.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$iPBKeyLen() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.iPBKeyLenIndex);
    }

    /**
     * Same flow as the szPBKey setter, but the column is non-nullable, so there is no null branch.
     */
    @Override
    public void realmSet$iPBKeyLen(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.iPBKeyLenIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.iPBKeyLenIndex, value);
    }

    /**
     * Reads the second nullable binary column; it is handled the same way as szPBKey.
     */
    @SuppressWarnings("cast")
    @Override
    public byte[] realmGet$szPRKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte[]) proxyState.getRow$realm().getBinaryByteArray(columnInfo.szPRKeyIndex);
    }

    /**
     * Mirrors realmSet$szPBKey for the szPRKey column, including writing an explicit null.
     */
    @Override
    public void realmSet$szPRKey(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.szPRKeyIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setBinaryByteArray(columnInfo.szPRKeyIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.szPRKeyIndex);
            return;
        }
        proxyState.getRow$realm().setBinaryByteArray(columnInfo.szPRKeyIndex, value);
    }

    /**
     * Length column paired with szPRKey, narrowed from long to int like the other int getters.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$iPRKeyLen() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.iPRKeyLenIndex);
    }

    /**
     * Same non-nullable integer write path as realmSet$iPBKeyLen.
     */
    @Override
    public void realmSet$iPRKeyLen(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.iPRKeyLenIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.iPRKeyLenIndex, value);
    }

    /**
     * A long field, so the stored value is returned without narrowing.
     */
    @SuppressWarnings("cast")
    @Override
    public long realmGet$time() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.timeIndex);
    }

    /**
     * Same integer write path as the other non-nullable columns, without narrowing.
     */
    @Override
    public void realmSet$time(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timeIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timeIndex, value);
    }

    /**
     * Exposes the binding so static helpers such as copyOrUpdate and insert can inspect which
     * realm and row this object belongs to.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal only if they are the same class, in realms with the same path, frozen
     * state and version ID, in the same table, and on the same object key. A proxy compared with a
     * plain EcdhKeyInfo is never equal because the class check fails.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (EcdhKeyInfoRealmProxy.class != o.getClass()) return false;

        EcdhKeyInfoRealmProxy aEcdhKeyInfo = (EcdhKeyInfoRealmProxy) o;

        // Comparing realm paths, not realm instances, lets proxies from different Realm instances
        // on the same file be equal.
        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aEcdhKeyInfo.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Also requiring the same version keeps a frozen snapshot and a live object, or snapshots
        // from different versions, from being equal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = StringHelper.realmTableName(proxyState);
        String otherTableName = StringHelper.realmTableName(aEcdhKeyInfo.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared last, as primitive longs, once realm and table are known to
        // match.
        if (proxyState.getRow$realm().getObjectKey() != aEcdhKeyInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Hashes only the path, table name and object key. Objects that are equal always share all
     * three, so frozen state and version can be left out without breaking the equals/hashCode
     * contract.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = StringHelper.realmTableName(proxyState);
        long objectKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. For example, with a null path, a null table name and
        // objectKey 5, the steps give 17, then 527, then 16337, then 31*16337+5 = 506452.
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    /**
     * Reads every column through the checked getters, so an invalid proxy must be caught first or
     * those getters would fail.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The rest of the text is appended after the prefix built by StringHelper.newBuilderTwo,
        // one {name:value} group per column in schema order.
        StringBuilder stringBuilder = StringHelper.newBuilderTwo("EcdhKeyInfo = proxy[", "{key:");
        stringBuilder.append(realmGet$key());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{szPBKey:");
        byte[] szPBKey = realmGet$szPBKey();
        // Binary fields print only their size, not their contents; a 32-byte array prints as
        // binary(32).
        stringBuilder.append(szPBKey != null ? "binary(" + szPBKey.length + ")" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iPBKeyLen:");
        stringBuilder.append(realmGet$iPBKeyLen());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{szPRKey:");
        byte[] szPRKey = realmGet$szPRKey();
        stringBuilder.append(szPRKey != null ? "binary(" + szPRKey.length + ")" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iPRKeyLen:");
        stringBuilder.append(realmGet$iPRKeyLen());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{time:");
        stringBuilder.append(realmGet$time());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Built once at class load and returned by getExpectedObjectSchemaInfo for comparison with the
     * schema on disk.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * The order and flags set here must match EcdhKeyInfoColumnInfo, which looks up columns by
     * these same names.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is sized for the six persisted properties added below.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("EcdhKeyInfo", 6, 0);
        // Arguments: name, type, primary key, indexed, required
        builder.addPersistedProperty("key", RealmFieldType.INTEGER, true, true, true);
        // Only the two binary columns are non-required, so null is allowed there; every integer
        // column is required and refuses null.
        builder.addPersistedProperty("szPBKey", RealmFieldType.BINARY, false, false, false);
        builder.addPersistedProperty("iPBKeyLen", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("szPRKey", RealmFieldType.BINARY, false, false, false);
        builder.addPersistedProperty("iPRKeyLen", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("time", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared instance instead of rebuilding it on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indexes against the given schema; callers cache the result and pass it to
     * copy, copyOrUpdate and update.
     */
    public static EcdhKeyInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EcdhKeyInfoColumnInfo(schemaInfo);
    }

    /**
     * Overwrites all six columns of the existing row behind realmObject with values read from
     * newObject. The key is written as well, but it is the same value that was used to find the
     * row. The method returns the existing proxy, not newObject.
     */
    public static EcdhKeyInfo update(Realm realm, EcdhKeyInfoColumnInfo columnInfo, EcdhKeyInfo realmObject, EcdhKeyInfo newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final Table table = realm.getTable(EcdhKeyInfo.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all fields
        builder.addInteger(columnInfo.keyIndex, newObject.realmGet$key());
        builder.addByteArray(columnInfo.szPBKeyIndex, newObject.realmGet$szPBKey());
        builder.addInteger(columnInfo.iPBKeyLenIndex, newObject.realmGet$iPBKeyLen());
        builder.addByteArray(columnInfo.szPRKeyIndex, newObject.realmGet$szPRKey());
        builder.addInteger(columnInfo.iPRKeyLenIndex, newObject.realmGet$iPRKeyLen());
        builder.addInteger(columnInfo.timeIndex, newObject.realmGet$time());

        // Writes the collected values to the existing object in one step, applying the caller's
        // import flags.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * With update true, a row whose key matches json "key" is reused. Otherwise a new row is
     * created with that key. Keys that are present are then applied one by one through the proxy
     * setters. Absent keys leave columns untouched, and null for an integer field throws.
     */
    public static EcdhKeyInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        EcdhKeyInfo obj = null;
        // Without update the lookup is skipped, so an existing key leads to a create call with a
        // key that is already used.
        if (update) {
            Table table = realm.getTable(EcdhKeyInfo.class);
            final EcdhKeyInfoColumnInfo columnInfo = (EcdhKeyInfoColumnInfo) realm.getSchema().getColumnInfo(EcdhKeyInfo.class);
            long pkColumnIndex = columnInfo.keyIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null key skips the search and falls through to the creation path below.
            if (!json.isNull("key")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("key"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the found row into the thread-local context so the proxy constructor
                    // attaches to it, with default values not accepted.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(EcdhKeyInfo.class), false, Collections.<String> emptyList());
                    obj = new io.realm.EcdhKeyInfoRealmProxy();
                } finally {
                    // Cleared in finally so a failing constructor does not leave the row bound for
                    // the next proxy built on this thread.
                    objectContext.clear();
                }
            }
        }
        // A missing "key" is rejected before any row is created. A present but null key is passed
        // on as a null primary key.
        if (obj == null) {
            if (!json.has("key")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
            }
            // Passing true accepts default values, so fields assigned by the model's constructor
            // are written to the new row.
            if (json.isNull("key")) {
                obj = realm.createObjectInternal(EcdhKeyInfo.class, null, true, excludeFields);
            } else {
                obj = realm.createObjectInternal(EcdhKeyInfo.class, json.getInt("key"), true, excludeFields);
            }
        }

        // Binary values arrive as JSON strings and are turned into bytes by
        // JsonUtils.stringToBytes; JSON null clears the column.
        if (json.has("szPBKey")) {
            if (json.isNull("szPBKey")) {
                obj.realmSet$szPBKey(null);
            } else {
                obj.realmSet$szPBKey(JsonUtils.stringToBytes(json.getString("szPBKey")));
            }
        }
        // json.getInt accepts numeric strings and throws JSONException for values it cannot
        // convert, so a bad value aborts partway, after earlier fields have already been written.
        if (json.has("iPBKeyLen")) {
            if (json.isNull("iPBKeyLen")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'iPBKeyLen' to null.");
            } else {
                obj.realmSet$iPBKeyLen((int) json.getInt("iPBKeyLen"));
            }
        }
        if (json.has("szPRKey")) {
            if (json.isNull("szPRKey")) {
                obj.realmSet$szPRKey(null);
            } else {
                obj.realmSet$szPRKey(JsonUtils.stringToBytes(json.getString("szPRKey")));
            }
        }
        if (json.has("iPRKeyLen")) {
            if (json.isNull("iPRKeyLen")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'iPRKeyLen' to null.");
            } else {
                obj.realmSet$iPRKeyLen((int) json.getInt("iPRKeyLen"));
            }
        }
        if (json.has("time")) {
            if (json.isNull("time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'time' to null.");
            } else {
                obj.realmSet$time((long) json.getLong("time"));
            }
        }
        return obj;
    }

    /**
     * Reads a single JSON object into an unmanaged EcdhKeyInfo and copies it into the realm only
     * after the whole object has been read. A bad value therefore leaves the realm unchanged.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static EcdhKeyInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // The object is a plain model instance, not a proxy, so the setters below only fill Java
        // fields.
        final EcdhKeyInfo obj = new EcdhKeyInfo();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null key is refused with the other non-null fields; StringHelper.skipValueAndError
            // is called for the null value and its result is thrown.
            if (name.equals("key")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw StringHelper.skipValueAndError(reader, "Trying to set non-nullable field 'key' to null.");
                } else {
                    obj.realmSet$key((int) reader.nextInt());
                    jsonHasPrimaryKey = true;
                }
            } else if (name.equals("szPBKey")) {
                // A null binary value still has to be consumed with skipValue so the reader moves
                // on to the next name.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$szPBKey(JsonUtils.stringToBytes(reader.nextString()));
                } else {
                    reader.skipValue();
                    obj.realmSet$szPBKey(null);
                }
            } else if (name.equals("iPBKeyLen")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw StringHelper.skipValueAndError(reader, "Trying to set non-nullable field 'iPBKeyLen' to null.");
                } else {
                    obj.realmSet$iPBKeyLen((int) reader.nextInt());
                }
            } else if (name.equals("szPRKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$szPRKey(JsonUtils.stringToBytes(reader.nextString()));
                } else {
                    reader.skipValue();
                    obj.realmSet$szPRKey(null);
                }
            } else if (name.equals("iPRKeyLen")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw StringHelper.skipValueAndError(reader, "Trying to set non-nullable field 'iPRKeyLen' to null.");
                } else {
                    obj.realmSet$iPRKeyLen((int) reader.nextInt());
                }
            } else if (name.equals("time")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw StringHelper.skipValueAndError(reader, "Trying to set non-nullable field 'time' to null.");
                } else {
                    obj.realmSet$time((long) reader.nextLong());
                }
            } else {
                // Unknown names are skipped with their whole value, including nested objects or
                // arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check happens after endObject, so the stream is already past this object when
        // the exception is thrown.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
        }
        // copyToRealm creates a new row, so a key that is already stored is not updated here.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a realm-bound EcdhKeyInfo for object. It returns object itself if it is already a
     * live proxy in a realm with the same path, a cached result if one exists, an updated existing
     * row when update is true and the key is found, and otherwise a fresh copy.
     */
    public static EcdhKeyInfo copyOrUpdate(Realm realm, EcdhKeyInfoColumnInfo columnInfo, EcdhKeyInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies are never returned as-is; they fall through and are copied like unmanaged
        // objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy result = (RealmObjectProxy) object;
            if (result.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = result.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file on the same thread means the object is already stored here, so no copy
                // is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache lets an object met twice in one copy operation map to a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (EcdhKeyInfo) cachedRealmObject;
        }

        EcdhKeyInfo realmObject = null;
        // canUpdate turns false when no row has the key, so a requested update falls back to copy
        // for a new object.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(EcdhKeyInfo.class);
            long rowIndex = table.findFirstLong(columnInfo.keyIndex, object.realmGet$key());
            if (rowIndex == Table.NO_MATCH) {
                // When no row has the key, nothing is cached here; copy caches the new proxy it
                // creates.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.EcdhKeyInfoRealmProxy();
                    // The proxy is cached before update runs, so any later visit to the same
                    // source object returns this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // copy still receives the original update flag even when canUpdate is false.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's six values and returns a proxy bound to it, or returns
     * the cached proxy if this object was copied earlier in the same operation.
     */
    public static EcdhKeyInfo copy(Realm realm, EcdhKeyInfoColumnInfo columnInfo, EcdhKeyInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here because copy can be called directly, not only through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (EcdhKeyInfo) cachedRealmObject;
        }

        final Table table = realm.getTable(EcdhKeyInfo.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.keyIndex, newObject.realmGet$key());
        builder.addByteArray(columnInfo.szPBKeyIndex, newObject.realmGet$szPBKey());
        builder.addInteger(columnInfo.iPBKeyLenIndex, newObject.realmGet$iPBKeyLen());
        builder.addByteArray(columnInfo.szPRKeyIndex, newObject.realmGet$szPRKey());
        builder.addInteger(columnInfo.iPRKeyLenIndex, newObject.realmGet$iPRKeyLen());
        builder.addInteger(columnInfo.timeIndex, newObject.realmGet$time());

        // Create the underlying object and cache it.
        EcdhKeyInfoRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObject);

        return realmObject;
    }

    /**
     * Writes object's values into a new row with native table calls and no proxy. It returns the
     * row index, or the existing object key if object is already a live proxy in a realm with the
     * same path. A key that is already stored throws a duplicate-key error instead of overwriting.
     */
    public static long insert(Realm realm, EcdhKeyInfo object, Map<RealmModel, Long> cache) {
        // Frozen proxies are inserted as new rows rather than treated as already stored.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && StringHelper.realmPath(objectProxy).equals(realm.getPath())) {
                return StringHelper.realmObjectKey(objectProxy);
            }
        }
        Table table = realm.getTable(EcdhKeyInfo.class);
        long tableNativePtr = table.getNativePtr();
        EcdhKeyInfoColumnInfo columnInfo = (EcdhKeyInfoColumnInfo) realm.getSchema().getColumnInfo(EcdhKeyInfo.class);
        long pkColumnIndex = columnInfo.keyIndex;
        // The int key is boxed into an Object, so the null check below never skips the search.
        Object primaryKeyValue = object.realmGet$key();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$key());
        }
        // A new row is created with the key already set, before any other column is written.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$key());
        } else {
            // Insert never overwrites an existing row; an existing key goes to
            // throwDuplicatePrimaryKeyException.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // A null array is not written at all, so the binary column keeps the value it got when the
        // row was created.
        byte[] szPBKey = object.realmGet$szPBKey();
        if (szPBKey != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.szPBKeyIndex, rowIndex, szPBKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.iPBKeyLenIndex, rowIndex, object.realmGet$iPBKeyLen(), false);
        byte[] szPRKey = object.realmGet$szPRKey();
        if (szPRKey != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.szPRKeyIndex, rowIndex, szPRKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.iPRKeyLenIndex, rowIndex, object.realmGet$iPRKeyLen(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timeIndex, rowIndex, object.realmGet$time(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: each object not yet in the cache is either recorded by its existing
     * object key, if it is a live proxy in this realm, or written as a new row. The table and
     * column lookups are done once for the whole batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(EcdhKeyInfo.class);
        long tableNativePtr = table.getNativePtr();
        EcdhKeyInfoColumnInfo columnInfo = (EcdhKeyInfoColumnInfo) realm.getSchema().getColumnInfo(EcdhKeyInfo.class);
        long pkColumnIndex = columnInfo.keyIndex;
        EcdhKeyInfo object = null;
        while (objects.hasNext()) {
            object = (EcdhKeyInfo) objects.next();
            // Objects already in the cache, such as repeats in the iterator, are skipped without a
            // second insert or a duplicate-key error.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy)object;
                    // Unlike the single insert, which returns the key, the loop records the live
                    // proxy's key in the cache and moves on.
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && StringHelper.realmPath(objectProxy).equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = object.realmGet$key();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$key());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$key());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                byte[] szPBKey = object.realmGet$szPBKey();
                if (szPBKey != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.szPBKeyIndex, rowIndex, szPBKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.iPBKeyLenIndex, rowIndex, object.realmGet$iPBKeyLen(), false);
                byte[] szPRKey = object.realmGet$szPRKey();
                if (szPRKey != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.szPRKeyIndex, rowIndex, szPRKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.iPRKeyLenIndex, rowIndex, object.realmGet$iPRKeyLen(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.timeIndex, rowIndex, object.realmGet$time(), false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same key is overwritten instead of causing an
     * error. Null binary values are written as explicit nulls, so old bytes in a reused row are
     * cleared.
     */
    public static long insertOrUpdate(Realm realm, EcdhKeyInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && StringHelper.realmPath(objectProxy).equals(realm.getPath())) {
                return StringHelper.realmObjectKey(objectProxy);
            }
        }
        Table table = realm.getTable(EcdhKeyInfo.class);
        long tableNativePtr = table.getNativePtr();
        EcdhKeyInfoColumnInfo columnInfo = (EcdhKeyInfoColumnInfo) realm.getSchema().getColumnInfo(EcdhKeyInfo.class);
        long pkColumnIndex = columnInfo.keyIndex;
        Object primaryKeyValue = object.realmGet$key();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$key());
        }
        // When the key is found, that row is reused and every column below is overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$key());
        }
        cache.put(object, rowIndex);
        byte[] szPBKey = object.realmGet$szPBKey();
        if (szPBKey != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.szPBKeyIndex, rowIndex, szPBKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.szPBKeyIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.iPBKeyLenIndex, rowIndex, object.realmGet$iPBKeyLen(), false);
        byte[] szPRKey = object.realmGet$szPRKey();
        if (szPRKey != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.szPRKeyIndex, rowIndex, szPRKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.szPRKeyIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.iPRKeyLenIndex, rowIndex, object.realmGet$iPRKeyLen(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timeIndex, rowIndex, object.realmGet$time(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same cache and live-proxy skipping as the batch
     * insert, but existing keys are overwritten and null binaries cleared.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(EcdhKeyInfo.class);
        long tableNativePtr = table.getNativePtr();
        EcdhKeyInfoColumnInfo columnInfo = (EcdhKeyInfoColumnInfo) realm.getSchema().getColumnInfo(EcdhKeyInfo.class);
        long pkColumnIndex = columnInfo.keyIndex;
        EcdhKeyInfo object = null;
        while (objects.hasNext()) {
            object = (EcdhKeyInfo) objects.next();
            // Each source object is written at most once per call, even if the iterator yields it
            // again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy)object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && StringHelper.realmPath(objectProxy).equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = object.realmGet$key();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$key());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$key());
                }
                cache.put(object, rowIndex);
                byte[] szPBKey = object.realmGet$szPBKey();
                if (szPBKey != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.szPBKeyIndex, rowIndex, szPBKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.szPBKeyIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.iPBKeyLenIndex, rowIndex, object.realmGet$iPBKeyLen(), false);
                byte[] szPRKey = object.realmGet$szPRKey();
                if (szPRKey != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.szPRKeyIndex, rowIndex, szPRKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.szPRKeyIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.iPRKeyLenIndex, rowIndex, object.realmGet$iPRKeyLen(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.timeIndex, rowIndex, object.realmGet$time(), false);
            }
        }
    }

    /**
     * Builds an unmanaged EcdhKeyInfo holding the current column values of realmObject. The depth
     * limit and the cache stop repeated work when the same object is reached more than once in a
     * larger detach.
     */
    public static EcdhKeyInfo createDetachedCopy(EcdhKeyInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit the result is null. For example, with maxDepth 0, depth 0 is copied
        // but depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        EcdhKeyInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new EcdhKeyInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // If the object was already copied at depth 2 and is now reached at depth 3, the
                // cached copy is returned. Reached at depth 1, it falls through, is refilled and
                // gets minDepth 1.
                return (EcdhKeyInfo) cachedObject.object;
            }
            // The same unmanaged instance is reused, so references handed out earlier see the
            // refilled values.
            unmanagedObject = (EcdhKeyInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Setting the key on an unmanaged instance fills the plain field; the immutability rule
        // applies only to the proxy's setter.
        unmanagedObject.realmSet$key(realmObject.realmGet$key());
        unmanagedObject.realmSet$szPBKey(realmObject.realmGet$szPBKey());
        unmanagedObject.realmSet$iPBKeyLen(realmObject.realmGet$iPBKeyLen());
        unmanagedObject.realmSet$szPRKey(realmObject.realmGet$szPRKey());
        unmanagedObject.realmSet$iPRKeyLen(realmObject.realmGet$iPRKeyLen());
        unmanagedObject.realmSet$time(realmObject.realmGet$time());

        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a new proxy: the row and column info are placed in the thread-local
     * context, the proxy constructor takes them through realm$injectObjectContext, and the context
     * is cleared.
     */
    public static EcdhKeyInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Default values are not accepted, so assignments made by the model's constructor do not
        // overwrite the row's stored values.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(EcdhKeyInfo.class), false, Collections.<String>emptyList());
        io.realm.EcdhKeyInfoRealmProxy obj = new io.realm.EcdhKeyInfoRealmProxy();
        // Clearing right after construction keeps the next proxy built on this thread from picking
        // up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Holds the table column index for each of the six fields. The indexes are looked up by name
     * from the realm's schema, so they follow the table on disk rather than declaration order.
     */
    public static final class EcdhKeyInfoColumnInfo extends ColumnInfo {
        /**
         * One index per persisted field, filled by the constructor and copied field by field in
         * copy.
         */
        public long keyIndex;
        public long szPBKeyIndex;
        public long iPBKeyLenIndex;
        public long szPRKeyIndex;
        public long iPRKeyLenIndex;
        public long timeIndex;

        /**
         * The names passed here must match the property names in createExpectedObjectSchemaInfo,
         * or the lookups in the schema will not find the columns.
         */
        public EcdhKeyInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // Passes 6, the number of columns registered below.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("EcdhKeyInfo");
            // Each call maps the Java field name to the stored column and returns its index.
            this.keyIndex = addColumnDetails("key", "key", objectSchemaInfo);
            this.szPBKeyIndex = addColumnDetails("szPBKey", "szPBKey", objectSchemaInfo);
            this.iPBKeyLenIndex = addColumnDetails("iPBKeyLen", "iPBKeyLen", objectSchemaInfo);
            this.szPRKeyIndex = addColumnDetails("szPRKey", "szPRKey", objectSchemaInfo);
            this.iPRKeyLenIndex = addColumnDetails("iPRKeyLen", "iPRKeyLen", objectSchemaInfo);
            this.timeIndex = addColumnDetails("time", "time", objectSchemaInfo);
        }

        /**
         * Produces a mutable or immutable duplicate through the copy constructor below.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new EcdhKeyInfoColumnInfo(this, mutable);
        }

        /**
         * Copies every index field from src to dst; a field added to this class must also be added
         * here, or copies would keep a stale value.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final EcdhKeyInfoColumnInfo src = (EcdhKeyInfoColumnInfo) rawSrc;
            final EcdhKeyInfoColumnInfo dst = (EcdhKeyInfoColumnInfo) rawDst;
            dst.keyIndex = src.keyIndex;
            dst.szPBKeyIndex = src.szPBKeyIndex;
            dst.iPBKeyLenIndex = src.iPBKeyLenIndex;
            dst.szPRKeyIndex = src.szPRKeyIndex;
            dst.iPRKeyLenIndex = src.iPRKeyLenIndex;
            dst.timeIndex = src.timeIndex;
        }

        /**
         * The base constructor copies the shared column details, and copy(src, this) then fills
         * the six typed index fields.
         */
        public EcdhKeyInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }
    }
}
