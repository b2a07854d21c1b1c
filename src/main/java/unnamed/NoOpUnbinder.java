/*
 * Shared ButterKnife Unbinder whose unbind releases nothing, so calling it any number of times has
 * no effect.
 */
package unnamed;

import butterknife.Unbinder;

public final class NoOpUnbinder implements Unbinder {
    public static final NoOpUnbinder INSTANCE = new NoOpUnbinder();

    private NoOpUnbinder() {
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
    }
}
