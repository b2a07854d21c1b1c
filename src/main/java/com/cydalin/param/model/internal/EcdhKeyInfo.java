/*
 * Realm model of a stored ECDH key pair, keyed by an int primary key. The constructor lets a
 * Realm-generated proxy subclass attach its object context. Each realm$ accessor reads or writes
 * the plain field on an unmanaged instance, while the proxy overrides them for a managed one.
 */
package com.cydalin.param.model.internal;

import io.realm.EcdhKeyInfoRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/** An ECDH key pair kept for reuse: public and private key bytes with their lengths, and when it was made. */
public class EcdhKeyInfo implements RealmModel, EcdhKeyInfoRealmProxyInterface {

    /**
     * Realm keeps one stored row per key value, so writing a second pair under the same key
     * clashes with or replaces the first, depending on the write call used.
     */
    @PrimaryKey
    private int key;
    private byte[] szPBKey;
    private int iPBKeyLen;
    private byte[] szPRKey;
    private int iPRKeyLen;
    private long time;

    public EcdhKeyInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$key() {
        return key;
    }

    @Override
    public void realmSet$key(int value) {
        this.key = value;
    }

    @Override
    public byte[] realmGet$szPBKey() {
        return szPBKey;
    }

    @Override
    public void realmSet$szPBKey(byte[] value) {
        this.szPBKey = value;
    }

    @Override
    public int realmGet$iPBKeyLen() {
        return iPBKeyLen;
    }

    @Override
    public void realmSet$iPBKeyLen(int value) {
        this.iPBKeyLen = value;
    }

    @Override
    public byte[] realmGet$szPRKey() {
        return szPRKey;
    }

    @Override
    public void realmSet$szPRKey(byte[] value) {
        this.szPRKey = value;
    }

    @Override
    public int realmGet$iPRKeyLen() {
        return iPRKeyLen;
    }

    @Override
    public void realmSet$iPRKeyLen(int value) {
        this.iPRKeyLen = value;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$time(long value) {
        this.time = value;
    }
}
