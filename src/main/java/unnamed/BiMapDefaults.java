/*
 * Returns a BiMap's values view, exposed only as a plain Collection.
 */
package unnamed;

import com.google.common.collect.BiMap;

import java.util.Collection;

public final class BiMapDefaults {

    public static Collection values(BiMap biMap) {
        return biMap.values();
    }
}
