/*
 * Stand-in for Realm's RealmModel (io.realm:realm-android-library): Realm's native library is
 * built for Android devices and does not load in the JVM host, so the app's Realm calls run on
 * this in-memory replacement.
 */
package io.realm;

public interface RealmModel {
}
