/*
 * Asks the passed LocalStorageModule to build a SectionRecommendationRequestBuilder through
 * provideLocalStorageSource, passing the Context, CoroutineDispatcher and ConfigSource in that
 * order. It takes the same three inputs as RecommendationRequestBuilderProvider but uses a module
 * instance instead of a singleton. A null result throws.
 */
package app.di;

import android.content.Context;

import app.dynamicconfig.ConfigSource;
import kotlinx.coroutines.CoroutineDispatcher;
import section.recommendation.SectionRecommendationRequestBuilder;

public final class SectionRecommendationRequestBuilderProvider {
    public static SectionRecommendationRequestBuilder provide(LocalStorageModule localStorageModuleProvider, Context contextProvider, CoroutineDispatcher dispatcherProvider, ConfigSource configSourceProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(localStorageModuleProvider.provideLocalStorageSource(contextProvider, dispatcherProvider, configSourceProvider));
    }
}
