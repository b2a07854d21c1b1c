/*
 * Accessor pairs that Realm uses for each stored field of an ECDH key record: an int key, public
 * and private key bytes with their lengths, and a long time value.
 */
package io.realm;

public interface EcdhKeyInfoRealmProxyInterface {
    int realmGet$key();

    void realmSet$key(int value);

    byte[] realmGet$szPBKey();

    void realmSet$szPBKey(byte[] value);

    int realmGet$iPBKeyLen();

    void realmSet$iPBKeyLen(int value);

    byte[] realmGet$szPRKey();

    void realmSet$szPRKey(byte[] value);

    int realmGet$iPRKeyLen();

    void realmSet$iPRKeyLen(int value);

    long realmGet$time();

    void realmSet$time(long value);
}
