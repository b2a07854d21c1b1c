/*
 * Stand-in for Realm (io.realm:realm-android-library), whose native library is built for Android
 * devices and does not load in the JVM host. Each configuration's rows live in memory, one table
 * per model class; a row is a copy of the object written, replaced by primary key. A model with a
 * proxy is written instead through the proxy into its Table (see BaseRealm). Writes need a
 * transaction; a cancelled transaction restores the copies (not a proxy's Table) as they were
 * when it began.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Rows live in memory for each configuration path and are shared by every instance opened on it.
 * Each path has one write lock, which beginTransaction takes and commit or cancel releases, so an
 * open transaction blocks beginTransaction on other threads. cancelTransaction restores only the
 * copied rows and leaves proxied Table rows changed, whereas Realm rolls back every change. A
 * stored row is a shallow reflective copy, so lists and objects in its fields stay shared with the
 * caller's object. close only cancels an open transaction and leaves the instance usable, whereas
 * Realm's close makes it unusable.
 */
public class Realm extends BaseRealm implements Closeable {

    static File directory;
    private static final Map<String, Store> STORES = new HashMap<>();

    final Store store;
    private Map<Class<?>, LinkedHashMap<Object, Object>> snapshot;

    private Realm(String path, Store store) {
        super(path);
        this.store = store;
    }

    public static synchronized void init(Context context) {
        directory = context.getFilesDir();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (STORES) {
            return new Realm(configuration.getPath(), STORES.computeIfAbsent(configuration.getPath(), path -> new Store()));
        }
    }

    public void beginTransaction() {
        if (snapshot != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.writeLock.lock();
        snapshot = store.copyTables();
    }

    public void commitTransaction() {
        checkInTransaction();
        snapshot = null;
        store.writeLock.unlock();
    }

    public void cancelTransaction() {
        checkInTransaction();
        store.restore(snapshot);
        snapshot = null;
        store.writeLock.unlock();
    }

    public boolean isInTransaction() {
        return snapshot != null;
    }

    @Override
    public void close() {
        if (snapshot != null) {
            cancelTransaction();
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void insertOrUpdate(RealmModel object) {
        checkInTransaction();
        put(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        for (RealmModel object : objects) {
            put(object);
        }
    }

    /** A model with a proxy goes through the proxy's insertOrUpdate, as Realm's mediator calls it. */
    private void put(RealmModel object) {
        if (RealmSchema.hasProxy(object.getClass())) {
            RealmSchema.callProxy(object.getClass(), "insertOrUpdate", this, object, new HashMap<RealmModel, Long>());
        } else {
            store.put(object);
        }
    }

    void checkInTransaction() {
        if (snapshot == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** The rows of one database. */
    static final class Store {
        final ReentrantLock writeLock = new ReentrantLock();
        private final Map<Class<?>, LinkedHashMap<Object, Object>> tables = new HashMap<>();

        synchronized List<Object> rows(Class<?> clazz) {
            LinkedHashMap<Object, Object> table = tables.get(clazz);
            return table == null ? new ArrayList<>() : new ArrayList<>(table.values());
        }

        synchronized void put(Object object) {
            Field key = primaryKey(object.getClass());
            Object id = key == null ? new Object() : read(key, object);
            tables.computeIfAbsent(object.getClass(), c -> new LinkedHashMap<>()).put(id, copy(object));
        }

        synchronized void remove(Object row) {
            LinkedHashMap<Object, Object> table = tables.get(row.getClass());
            if (table != null) {
                table.values().removeIf(stored -> stored == row);
            }
        }

        synchronized Map<Class<?>, LinkedHashMap<Object, Object>> copyTables() {
            Map<Class<?>, LinkedHashMap<Object, Object>> copy = new HashMap<>();
            tables.forEach((clazz, table) -> copy.put(clazz, new LinkedHashMap<>(table)));
            return copy;
        }

        synchronized void restore(Map<Class<?>, LinkedHashMap<Object, Object>> saved) {
            tables.clear();
            tables.putAll(saved);
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A row's field value; a proxy's row is read through its accessor. */
    static Object value(Field field, Object row) {
        if (!(row instanceof RealmObjectProxy)) {
            return read(field, row);
        }
        try {
            return row.getClass().getMethod("realmGet$" + field.getName()).invoke(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static Object copy(Object from) {
        try {
            Constructor<?> constructor = from.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            Object to = constructor.newInstance();
            for (Class<?> c = from.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(to, f.get(from));
                    }
                }
            }
            return to;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Realm needs a no-argument constructor in " + from.getClass(), e);
        }
    }
}
