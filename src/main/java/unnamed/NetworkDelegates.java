/*
 * Static forwarders that hand a node to a Network's predecessors_2 or successors_2 and return that
 * Iterable unchanged.
 */
package unnamed;

import com.google.common.graph.Network;

public final class NetworkDelegates {
    public static Iterable $default$predecessors(Network network, Object obj) {
        return network.predecessors_2(obj);
    }

    public static Iterable $default$successors(Network network, Object obj) {
        return network.successors_2(obj);
    }
}
