/*
 * Shared Function that returns its argument unchanged but cast to Spliterator; a non-null value of
 * another type throws ClassCastException.
 */
package unnamed;

import java.util.Spliterator;
import java.util.function.Function;

public final class SpliteratorCastFunction implements Function {
    public static final SpliteratorCastFunction INSTANCE = new SpliteratorCastFunction();

    private SpliteratorCastFunction() {
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return (Spliterator) obj;
    }
}
