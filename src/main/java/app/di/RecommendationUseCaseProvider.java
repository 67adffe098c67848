/*
 * Builds a RecommendationUseCase from a RecommendationRepository through
 * RecommendationModule.INSTANCE.provideRecommendationUseCase. A null return throws
 * NullPointerException.
 */
package app.di;

import app.recommendation.RecommendationRepository;
import app.recommendation.RecommendationUseCase;

public final class RecommendationUseCaseProvider {
    public static RecommendationUseCase provide(RecommendationRepository repositoryProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(RecommendationModule.INSTANCE.provideRecommendationUseCase(repositoryProvider));
    }
}
