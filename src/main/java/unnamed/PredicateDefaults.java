/*
 * Static test that evaluates a Guava Predicate through its apply method.
 */
package unnamed;

import com.google.common.base.Predicate;

public final class PredicateDefaults {

    public static boolean test(Predicate predicate, Object t) {
        return predicate.apply(t);
    }
}
