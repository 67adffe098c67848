/*
 * Asks the passed LocalStorageModule instance to build a SectionRecommendationApi from ApiServices
 * through provideNetworkService. A null result throws NullPointerException.
 */
package app.di;

import app.network2.SectionRecommendationApi;
import app.network3.ApiServices;

public final class SectionRecommendationApiProvider {
    public static SectionRecommendationApi provide(LocalStorageModule instance, ApiServices networkApiProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNetworkService(networkApiProvider));
    }
}
