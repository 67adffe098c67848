/*
 * Obtains a RecommendationRequestBuilder from
 * RecommendationStoreModule.INSTANCE.provideRecommendationStore, passing the Context,
 * CoroutineDispatcher and ConfigSource in that order. checkNotNullFromProvides throws
 * NullPointerException if the module returns null.
 */
package app.di;

import android.content.Context;

import app.dynamicconfig.ConfigSource;
import app.recommendation.RecommendationRequestBuilder;
import kotlinx.coroutines.CoroutineDispatcher;

public final class RecommendationRequestBuilderProvider {
    public static RecommendationRequestBuilder provide(Context contextProvider, CoroutineDispatcher dispatcherProvider, ConfigSource configSourceProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(RecommendationStoreModule.INSTANCE.provideRecommendationStore(contextProvider, dispatcherProvider, configSourceProvider));
    }
}
