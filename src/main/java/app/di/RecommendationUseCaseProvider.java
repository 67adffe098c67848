package app.di;

import app.recommendation.RecommendationRepository;
import app.recommendation.RecommendationUseCase;

public final class RecommendationUseCaseProvider implements mv.a_2 {
    public static RecommendationUseCase provide(RecommendationRepository repositoryProvider) {
        // RecommendationModule builds the use case from the given repository; nothing is held
        // here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(RecommendationModule.INSTANCE.provideRecommendationUseCase(repositoryProvider));
    }
}
