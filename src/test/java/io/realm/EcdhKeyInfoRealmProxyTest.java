/*
 * Checks the Realm-managed EcdhKeyInfo model through Realm's own API and through a DAO session:
 * storing and reading back a key pair, JSON create and update, primary-key rules, and insert,
 * select and delete via Dao. Each test opens its own named Realm file, so rows written in one test
 * are not counted in another. Key pairs are built unmanaged by the keyPair helper, with the two
 * lengths taken from the arrays, and then copied into a Realm inside a transaction.
 */
package io.realm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.cydalin.param.model.internal.EcdhKeyInfo;
import com.oblatix.ezdatasource.db.Dao;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmDbComponent;
import com.oblatix.ezdatasource.db.RealmSession;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EcdhKeyInfoRealmProxyTest {

    /**
     * Realm.init must run before any getInstance; the name picks the file, so two instances opened
     * with one name share the same data.
     */
    private static Realm open(String name) {
        Realm.init(RuntimeEnvironment.getApplication());
        return Realm.getInstance(new RealmConfiguration.Builder().name(name).build());
    }

    /**
     * Builds an unmanaged object; the length fields come from the arrays, so a null array throws a
     * NullPointerException here.
     */
    private static EcdhKeyInfo keyPair(int key, byte[] publicKey, byte[] privateKey, long time) {
        EcdhKeyInfo info = new EcdhKeyInfo();
        info.realmSet$key(key);
        info.realmSet$szPBKey(publicKey);
        info.realmSet$iPBKeyLen(publicKey.length);
        info.realmSet$szPRKey(privateKey);
        info.realmSet$iPRKeyLen(privateKey.length);
        info.realmSet$time(time);
        return info;
    }

    /**
     * Wraps JSON text as a UTF-8 byte stream for the stream overload of createObjectFromJson.
     */
    private static InputStream json(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void keyPairIsStoredAndReadBackThroughRealm() throws Exception {
        Realm realm = open("ecdh-store.realm");
        EcdhKeyInfo pair = keyPair(7, new byte[] {1, 2, 3}, new byte[] {9, 8}, 1700000000000L);
        realm.beginTransaction();
        // copyToRealm returns a managed object separate from its input, so changing pair on the
        // next line does not reach the stored row, as the toString and the later reads show.
        EcdhKeyInfo managed = realm.copyToRealm(pair);
        realm.commitTransaction();
        pair.realmSet$szPBKey(new byte[] {0});

        // The managed toString shows binary fields only by their length, here 3 and 2 bytes.
        assertEquals("EcdhKeyInfo = proxy[{key:7},{szPBKey:binary(3)},{iPBKeyLen:3},{szPRKey:binary(2)},{iPRKeyLen:2},{time:1700000000000}]", managed.toString());

        // A second instance on the same file sees the row committed through the first.
        Realm other = Realm.getInstance(new RealmConfiguration.Builder().name("ecdh-store.realm").build());
        other.beginTransaction();
        // Key 7 already exists, so this updates only the time given in the JSON and leaves both
        // key arrays as they were; the stream call adds a new row with key 8 and no private key.
        EcdhKeyInfo sameRow = other.createOrUpdateObjectFromJson(EcdhKeyInfo.class, new JSONObject("{\"key\":7,\"time\":1700000000500}"));
        EcdhKeyInfo fromStream = other.createObjectFromJson(EcdhKeyInfo.class, json("{\"time\":5,\"szPBKey\":\"AQID\",\"iPBKeyLen\":3,\"key\":8}"));
        other.commitTransaction();

        // The update hits the same row, so managed sees the new time, and the detached copy still
        // holds the original arrays and lengths.
        assertEquals(managed, sameRow);
        assertEquals(1700000000500L, managed.realmGet$time());
        EcdhKeyInfo copy = other.copyFromRealm(sameRow);
        assertEquals(7, copy.realmGet$key());
        assertArrayEquals(new byte[] {1, 2, 3}, copy.realmGet$szPBKey());
        assertArrayEquals(new byte[] {9, 8}, copy.realmGet$szPRKey());
        assertEquals(2, copy.realmGet$iPRKeyLen());
        assertArrayEquals(new byte[] {1, 2, 3}, fromStream.realmGet$szPBKey());
        assertNull(fromStream.realmGet$szPRKey());
        // Two rows in all: key 7 and key 8.
        assertEquals(2, other.where(EcdhKeyInfo.class).findAll().size());
        assertEquals(5L, other.where(EcdhKeyInfo.class).equalTo("key", 8).findFirst().realmGet$time());
    }

    @Test
    public void keyIsFixedUniqueAndRequired() {
        Realm realm = open("ecdh-rules.realm");
        realm.beginTransaction();
        EcdhKeyInfo managed = realm.copyToRealm(keyPair(1, new byte[] {1}, new byte[] {2}, 10L));

        // A managed object's primary key cannot be reassigned, a second object with key 1 breaks
        // uniqueness, and a JSON null for key is refused because the field is not nullable.
        RealmException changed = assertThrows(RealmException.class, () -> managed.realmSet$key(2));
        assertEquals("Primary key field 'key' cannot be changed after object was created.", changed.getMessage());
        assertThrows(RealmPrimaryKeyConstraintException.class, () -> realm.copyToRealm(keyPair(1, new byte[] {3}, new byte[] {4}, 11L)));
        IllegalArgumentException nullKey = assertThrows(IllegalArgumentException.class,
                () -> realm.createObjectFromJson(EcdhKeyInfo.class, json("{\"key\":null}")));
        assertEquals("Trying to set non-nullable field 'key' to null.", nullKey.getMessage());
        // The three failed calls leave the row with key 1 as first written, so the commit keeps
        // its public key.
        realm.commitTransaction();
        assertArrayEquals(new byte[] {1}, managed.realmGet$szPBKey());
    }

    @Test
    public void keyPairWrittenThroughTheDaoIsFoundAndDeletedThroughIt() {
        // The component supplies a DAO keyed on the key field, with a getter, a setter and a
        // copier built from keyPair; the cast to Dao<T> ignores the requested type, and this test
        // only asks for EcdhKeyInfo.
        RealmSession session = new RealmSession(new RealmDbComponent("ecdh-dao.realm") {
            @SuppressWarnings("unchecked")
            @Override
            public <T> Dao<T> newDao(Class<T> type, DbSession session) {
                return (Dao<T>) dao(EcdhKeyInfo.class, session, "key", EcdhKeyInfo::realmGet$key, EcdhKeyInfo::realmSet$key,
                        from -> keyPair(from.realmGet$key(), from.realmGet$szPBKey(), from.realmGet$szPRKey(), from.realmGet$time()));
            }
        });
        Dao<EcdhKeyInfo> keys = session.dao(EcdhKeyInfo.class);
        keys.insertOrUpdate(keyPair(3, new byte[] {1, 2}, new byte[] {5}, 20L));

        EcdhKeyInfo read = keys.selectOne(new Query().equalTo("key", 3));
        // select(null) is expected to return every row, here the single one inserted.
        assertEquals(1, keys.select(null).size());
        assertArrayEquals(new byte[] {1, 2}, read.realmGet$szPBKey());
        // After delete, the same query finds nothing, so selectOne returns null.
        keys.delete(read);
        assertNull(keys.selectOne(new Query().equalTo("key", 3)));
        // The session is released at the end.
        session.release();
    }
}
