/*
 * Stand-in for Realm's RealmFieldType (see BaseRealm): the column types the proxies declare.
 */
package io.realm;

public enum RealmFieldType {
    INTEGER,
    BINARY
}
