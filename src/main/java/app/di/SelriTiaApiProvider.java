package app.di;

import app.network2.SelriTiaApi;
import app.network3.ApiServices;

public final class SelriTiaApiProvider {
    /**
     * The passed-in SelriTiaFeedModule builds the API from the given ApiServices.
     */
    public static SelriTiaApi provide(SelriTiaFeedModule instance, ApiServices networkApiProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSelriTiaFeedNetworkService(networkApiProvider));
    }
}
