/*
 * Static forwarders that hand a node to a ValueGraph's predecessors_2 or successors_2 and return
 * that Iterable unchanged.
 */
package unnamed;

import com.google.common.graph.ValueGraph;

public final class ValueGraphDelegates {
    public static Iterable $default$predecessors(ValueGraph valueGraph, Object obj) {
        return valueGraph.predecessors_2(obj);
    }

    public static Iterable $default$successors(ValueGraph valueGraph, Object obj) {
        return valueGraph.successors_2(obj);
    }
}
