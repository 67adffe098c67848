/*
 * Wires the section recommendation classes. The repository combines SectionRecommendationApi,
 * taken from ApiServices.getUserService, with the @IoDispatcher dispatcher and a
 * SectionArticleCache. The request builder combines the Context, the same dispatcher and
 * ConfigSource. Nothing here is scoped.
 */
package app.di

import android.content.Context
import app.dynamicconfig.ConfigSource
import app.network2.SectionRecommendationApi
import app.network3.ApiServices
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineDispatcher
import section.recommendation.SectionArticleCache
import section.recommendation.SectionRecommendationRepository
import section.recommendation.SectionRecommendationRepositoryImpl
import section.recommendation.SectionRecommendationRequestBuilder
import section.recommendation.SectionRecommendationRequestBuilderImpl

@Module
internal class LocalStorageModule {

    @Provides
    fun provideSyncRepository(
        @IoDispatcher dispatcher: CoroutineDispatcher,
        networkService: SectionRecommendationApi,
        localStorage: SectionArticleCache
    ): SectionRecommendationRepository {
        // The arguments go in a different order from the parameters: network service, dispatcher,
        // then cache. LocalStorageSourceModule provides the cache unscoped, so each repository
        // gets a fresh one.
        return SectionRecommendationRepositoryImpl(networkService, dispatcher, localStorage)
    }

    @Provides
    fun provideNetworkService(networkApi: ApiServices): SectionRecommendationApi {
        return networkApi.getUserService()
    }

    @Provides
    fun provideLocalStorageSource(
        @ApplicationContext context: Context,
        @IoDispatcher dispatcher: CoroutineDispatcher,
        dynamicConfig: ConfigSource
    ): SectionRecommendationRequestBuilder {
        return SectionRecommendationRequestBuilderImpl(context, dispatcher, dynamicConfig)
    }
}
