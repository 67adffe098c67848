/*
 * Asks the passed LocalStorageModule to build a SectionRecommendationRepository through
 * provideSyncRepository, passing the dispatcher, the SectionRecommendationApi and the
 * SectionArticleCache in that order. SectionRecommendationApiProvider and
 * SectionArticleCacheProvider supply the last two types. A null return throws
 * NullPointerException.
 */
package app.di;

import kotlinx.coroutines.CoroutineDispatcher;

import app.network2.SectionRecommendationApi;
import section.recommendation.SectionArticleCache;
import section.recommendation.SectionRecommendationRepository;

public final class SectionRecommendationRepositoryProvider {
    public static SectionRecommendationRepository provide(LocalStorageModule localStorageModuleProvider, CoroutineDispatcher dispatcherProvider, SectionRecommendationApi networkServiceProvider, SectionArticleCache localStorageSourceProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(localStorageModuleProvider.provideSyncRepository(dispatcherProvider, networkServiceProvider, localStorageSourceProvider));
    }
}
