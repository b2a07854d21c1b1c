/*
 * Shared, stateless operator that returns the sum of two long values.
 */
package unnamed;

import java.util.function.LongBinaryOperator;

public final class LongSumOperator implements LongBinaryOperator {
    public static final LongSumOperator INSTANCE = new LongSumOperator();

    private LongSumOperator() {
    }

    @Override // java.util.function.LongBinaryOperator
    public final long applyAsLong(long left, long right) {
        // Overflow wraps silently: Long.MAX_VALUE plus 1 gives Long.MIN_VALUE.
        return left + right;
    }
}
