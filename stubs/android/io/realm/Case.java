/*
 * Stand-in for Realm's Case (see RealmModel): how string conditions compare letters.
 */
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
