/*
 * Shared BinaryOperator whose apply passes both arguments to Tables.a and then throws, so it never
 * yields a combined value.
 */
package unnamed;

import com.google.common.collect.Tables;

import java.util.function.BinaryOperator;

public final class ThrowingBinaryOperator implements BinaryOperator {
    public static final ThrowingBinaryOperator INSTANCE = new ThrowingBinaryOperator();

    private ThrowingBinaryOperator() {
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        Tables.a(obj, obj2);
        throw null;
    }
}
