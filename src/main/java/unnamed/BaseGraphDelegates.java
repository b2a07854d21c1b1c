/*
 * Static helpers that take a BaseGraph and a node and forward to its predecessors_2 or
 * successors_2, returning that Iterable unchanged.
 */
package unnamed;

import com.google.common.graph.BaseGraph;

public final class BaseGraphDelegates {
    public static Iterable $default$predecessors(BaseGraph baseGraph, Object obj) {
        return baseGraph.predecessors_2(obj);
    }

    public static Iterable $default$successors(BaseGraph baseGraph, Object obj) {
        return baseGraph.successors_2(obj);
    }
}
