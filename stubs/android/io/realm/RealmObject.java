/*
 * Stand-in for Realm's RealmObject (see BaseRealm): whether a model object is still usable.
 */
package io.realm;

import io.realm.internal.RealmObjectProxy;

public abstract class RealmObject {

    /** An unmanaged object is always valid; a managed one while its row exists. */
    public static <E extends RealmModel> boolean isValid(E object) {
        if (object instanceof RealmObjectProxy) {
            ProxyState<?> state = ((RealmObjectProxy) object).realmGet$proxyState();
            return state.getRealm$realm() != null && state.getRow$realm().isValid();
        }
        return object != null;
    }

    public static <E extends RealmModel> boolean isFrozen(E object) {
        return object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().isFrozen();
    }
}
