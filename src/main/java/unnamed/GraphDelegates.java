/*
 * Static forwarders that hand a node to a Graph's predecessors_2 or successors_2 and return that
 * Iterable as is.
 */
package unnamed;

import com.google.common.graph.Graph;

public final class GraphDelegates {
    public static Iterable $default$predecessors(Graph graph, Object obj) {
        return graph.predecessors_2(obj);
    }

    public static Iterable $default$successors(Graph graph, Object obj) {
        return graph.successors_2(obj);
    }
}
