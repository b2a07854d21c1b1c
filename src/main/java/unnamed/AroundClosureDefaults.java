/*
 * Static stack helper that ignores its join point and closure and always throws
 * UnsupportedOperationException.
 */
package unnamed;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public final class AroundClosureDefaults {

    public static void stack(ProceedingJoinPoint jpObjectElement, AroundClosure aroundClosure) {
        throw new UnsupportedOperationException();
    }
}
