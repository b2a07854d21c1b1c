/*
 * Turns calls on a navigator interface into screen launches or service lookups through a dynamic
 * proxy. addService fills a path-to-service map on the single shared router. create returns a
 * proxy whose handler sends Object methods to the router itself. It returns the mapped service for
 * a method that lacks @Route or returns a value, and otherwise calls navigate. navigate resolves
 * the route's path as an intent action within the app's own package, copies @Extra-annotated
 * arguments into the intent through putExtra, and starts the activity from the top screen.
 */
package com.oblatix.xrouter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.common.ActivityStack;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's router. A navigator interface's method names its page with @Route and its extras
 * with @Extra; create() gives a proxy that starts the activity registered for the path from the
 * screen on top. A path that no activity registers opens nothing; a method that returns a service
 * gets the one the app added for its path, else null.
 */
public final class XRouter {

    private static final String TAG = "XRouter";
    private static final XRouter ROUTER = new XRouter();
    /**
     * Path-to-service map with no locking; a later addService for the same path replaces the
     * earlier service.
     */
    private final Map<String, Object> mServices = new HashMap<>();

    private XRouter() {
    }

    public static XRouter getRouter() {
        return ROUTER;
    }

    public void addService(String path, Object service) {
        mServices.put(path, service);
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> navigator) {
        return (T) Proxy.newProxyInstance(navigator.getClassLoader(), new Class<?>[]{navigator},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        // equals, hashCode and toString are run on the router, not the proxy, so
                        // they answer for the router object.
                        return method.invoke(this, args);
                    }
                    Route route = method.getAnnotation(Route.class);
                    // A @Route method that returns a value is treated as a service lookup, not a
                    // launch; a method with no @Route gets null and a warning.
                    if (route == null || method.getReturnType() != void.class) {
                        Object service = route == null ? null : mServices.get(route.path());
                        if (service == null) {
                            Log.w(TAG, "no module provides " + method.getName());
                        }
                        return service;
                    }
                    navigate(route, method, args);
                    return null;
                });
    }

    private void navigate(Route route, Method method, Object[] args) {
        Context context = ActivityStack.getInstance().getTopContext();
        // Limiting the intent to this package means only this app's own activities can answer the
        // path.
        Intent intent = new Intent(route.path()).setPackage(context.getPackageName());
        ComponentName target = intent.resolveActivity(context.getPackageManager());
        if (target == null) {
            Log.w(TAG, "no page registers " + route.path());
            return;
        }
        intent.setComponent(target).addFlags(route.flags());
        Annotation[][] annotations = method.getParameterAnnotations();
        // args is null for a method with no parameters, hence the check; parameters without @Extra
        // add nothing.
        for (int i = 0; args != null && i < args.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Extra) {
                    putExtra(intent, ((Extra) annotation).value(), args[i]);
                }
            }
        }
        // Example: requestCode 5 called from an activity starts for a result; the default -1, or a
        // non-activity context, takes the plain start below.
        if (context instanceof Activity && route.requestCode() >= 0) {
            ((Activity) context).startActivityForResult(intent, route.requestCode());
        } else {
            if (!(context instanceof Activity)) {
                // The application context has no task of its own, so starting an activity from it
                // needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @SuppressWarnings("unchecked")
    private static void putExtra(Intent intent, String name, Object value) {
        // A null argument adds no extra, so the target sees that key as absent.
        if (value == null) {
            return;
        }
        if (value instanceof String) {
            intent.putExtra(name, (String) value);
        } else if (value instanceof Integer) {
            intent.putExtra(name, (Integer) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(name, (Boolean) value);
        } else if (value instanceof Long) {
            intent.putExtra(name, (Long) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(name, (Parcelable) value);
        } else if (value instanceof Bundle) {
            intent.putExtra(name, (Bundle) value);
        } else if (value instanceof ArrayList) {
            ArrayList<?> list = (ArrayList<?>) value;
            // Only the first item decides the type: an empty list, or one whose first item is not
            // a String, is sent as a parcelable list.
            if (!list.isEmpty() && list.get(0) instanceof String) {
                intent.putStringArrayListExtra(name, (ArrayList<String>) list);
            } else {
                intent.putParcelableArrayListExtra(name, (ArrayList<Parcelable>) list);
            }
        } else if (value instanceof Serializable) {
            intent.putExtra(name, (Serializable) value);
        } else {
            Log.w(TAG, "extra " + name + " of type " + value.getClass() + " is not passed");
        }
    }
}
