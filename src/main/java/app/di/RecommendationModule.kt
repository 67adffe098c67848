/*
 * Binds RecommendationRepository, built only from the @IoDispatcher dispatcher, and
 * RecommendationUseCase, which wraps it. Neither provider is scoped, so each injected use case
 * gets its own repository.
 */
package app.di

import app.recommendation.RecommendationRepository
import app.recommendation.RecommendationRepositoryImpl
import app.recommendation.RecommendationUseCase
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher

@Module
internal object RecommendationModule {

    @Provides
    fun provideRecommendationService(
        @IoDispatcher dispatcher: CoroutineDispatcher,
    ) : RecommendationRepository =  RecommendationRepositoryImpl(dispatcher)

    @Provides
    fun provideRecommendationUseCase(
        recommendationRepository: RecommendationRepository
    ) : RecommendationUseCase {
        return RecommendationUseCase(recommendationRepository)
    }
}
