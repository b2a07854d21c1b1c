/*
 * Shared Firebase Provider whose get calls RemoteConfigComponent.a on every request and then
 * always returns null.
 */
package unnamed;

import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public final class RemoteConfigProvider implements Provider {
    public static final RemoteConfigProvider INSTANCE = new RemoteConfigProvider();

    private RemoteConfigProvider() {
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        RemoteConfigComponent.a();
        return null;
    }
}
