/*
 * Stand-in for Realm's RealmSchema (see BaseRealm): one path's tables and column indices for the
 * models that have a proxy, io.realm.<Model>RealmProxy, whose static methods it calls as Realm's
 * generated mediator would.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A class counts as part of the schema whenever io.realm.<simple name>RealmProxy loads, whereas
 * Realm only accepts the model classes of its configured modules. Tables and column indices are
 * built on first use from the proxy's schema info. Proxy methods are found at each call by name
 * and argument types.
 */
public class RealmSchema {

    final OsSharedRealm sharedRealm = new OsSharedRealm();
    private final Map<Class<?>, Table> tables = new HashMap<>();
    private final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<>();

    public synchronized ColumnInfo getColumnInfo(Class<?> clazz) {
        return columnInfos.computeIfAbsent(modelClass(clazz), c -> {
            OsObjectSchemaInfo info = (OsObjectSchemaInfo) callProxy(c, "getExpectedObjectSchemaInfo");
            return (ColumnInfo) callProxy(c, "createColumnInfo", new OsSchemaInfo(Collections.singletonList(info)));
        });
    }

    synchronized Table getTable(Class<?> clazz) {
        return tables.computeIfAbsent(modelClass(clazz), c -> new Table((OsObjectSchemaInfo) callProxy(c, "getExpectedObjectSchemaInfo")));
    }

    private static Class<?> modelClass(Class<?> clazz) {
        return clazz.getName().startsWith("io.realm.") && clazz.getSimpleName().endsWith("RealmProxy") ? clazz.getSuperclass() : clazz;
    }

    private static Class<?> proxyClass(Class<?> clazz) {
        try {
            return Class.forName("io.realm." + modelClass(clazz).getSimpleName() + "RealmProxy");
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }

    static boolean hasProxy(Class<?> clazz) {
        try {
            proxyClass(clazz);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    static Object newProxy(Class<?> clazz) {
        try {
            return proxyClass(clazz).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object callProxy(Class<?> clazz, String name, Object... args) {
        for (Method method : proxyClass(clazz).getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length && accepts(method.getParameterTypes(), args)) {
                try {
                    return method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    throw new io.realm.exceptions.RealmException(cause.getMessage(), cause);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("No " + name + " in the proxy of " + clazz.getSimpleName());
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        for (int i = 0; i < types.length; i++) {
            if (!types[i].isPrimitive() && args[i] != null && !types[i].isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
