/*
 * Supplies RemoteConfigSource from AppDependenciesModule.INSTANCE.provideRemoteConfig; this is the
 * input type that RateLimiterProvider.provide takes. A null result throws NullPointerException.
 */
package app.di;

import app.remoteconfig.RemoteConfigSource;

public final class RemoteConfigSourceProvider implements dagger.internal.Factory<RemoteConfigSource> {
    @Override
    public RemoteConfigSource get() {
        return provide();
    }

    public static RemoteConfigSource provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDependenciesModule.INSTANCE.provideRemoteConfig());
    }
}
