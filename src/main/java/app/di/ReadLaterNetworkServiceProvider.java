/*
 * Obtains ReadLaterNetworkService from ReadLaterModule.INSTANCE.provideReadLaterNetworkService,
 * given ApiServices. A null result throws NullPointerException.
 */
package app.di;

import app.network3.ApiServices;
import app.readlater.ReadLaterNetworkService;

public final class ReadLaterNetworkServiceProvider {
    public static ReadLaterNetworkService provide(ApiServices apiServices) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ReadLaterModule.INSTANCE.provideReadLaterNetworkService(apiServices));
    }
}
