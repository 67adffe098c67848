/*
 * Obtains a RecommendationRepository from
 * RecommendationModule.INSTANCE.provideRecommendationService using only a CoroutineDispatcher. A
 * null return throws NullPointerException.
 */
package app.di;

import kotlinx.coroutines.CoroutineDispatcher;

import app.recommendation.RecommendationRepository;

public final class RecommendationRepositoryProvider {
    public static RecommendationRepository provide(CoroutineDispatcher dispatcherProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(RecommendationModule.INSTANCE.provideRecommendationService(dispatcherProvider));
    }
}
