package unnamed

import io.realm.ProxyState
import io.realm.exceptions.RealmException
import io.realm.internal.RealmObjectProxy

fun realmObjectKey(proxy: RealmObjectProxy): Long = proxy.`realmGet$proxyState`().`getRow$realm`().objectKey

/**
 * checkIfValid runs first, so an invalid realm fails with its own exception before this one is
 * built. The exception is returned, not thrown; the caller must throw it.
 */
fun realmException(state: ProxyState, message: String): RealmException {
    state.`getRealm$realm`().checkIfValid()
    return RealmException(message)
}

fun realmTableName(state: ProxyState): String = state.`getRow$realm`().table.name

fun realmPath(proxy: RealmObjectProxy): String = proxy.`realmGet$proxyState`().`getRealm$realm`().path
