/*
 * Static helper that returns a SortedMultisetBridge's distinct elements as a plain Set.
 */
package unnamed;

import com.google.common.collect.SortedMultisetBridge;

import java.util.Set;

public final class SortedMultisetBridgeDefaults {

    public static Set elementSet(SortedMultisetBridge sortedMultisetBridge) {
        return sortedMultisetBridge.elementSet();
    }
}
