/*
 * Stand-in for Realm's ImportFlag (see BaseRealm): options of copyToRealm.
 */
package io.realm;

public enum ImportFlag {
}
