/*
 * Stand-in for Realm's OsSharedRealm (see io.realm.BaseRealm): one per path; the in-memory store
 * has a single version that every Realm of the path sees.
 */
package io.realm.internal;

public final class OsSharedRealm {

    private final Long versionID = 0L;

    public Long getVersionID() {
        return versionID;
    }
}
