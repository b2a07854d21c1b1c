/*
 * Stand-in for Realm's JsonUtils (see io.realm.BaseRealm): binary values in JSON are Base64 text.
 */
package io.realm.internal.android;

import android.util.Base64;

public class JsonUtils {

    public static byte[] stringToBytes(String str) {
        if (str == null || str.length() == 0) {
            return new byte[0];
        }
        return Base64.decode(str, Base64.DEFAULT);
    }
}
