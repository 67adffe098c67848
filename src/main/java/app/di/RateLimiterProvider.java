/*
 * Obtains a RateLimiter from CoreModule.INSTANCE.provideRefreshPolicy, given a RemoteConfigSource.
 * A null return throws NullPointerException.
 */
package app.di;

import app.ratelimit.RateLimiter;
import app.remoteconfig.RemoteConfigSource;

public final class RateLimiterProvider {
    public static RateLimiter provide(RemoteConfigSource remoteConfigSourceProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideRefreshPolicy(remoteConfigSourceProvider));
    }
}
