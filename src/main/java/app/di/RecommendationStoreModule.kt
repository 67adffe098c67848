/*
 * Provides RecommendationRequestBuilder from the application Context, the @IoDispatcher dispatcher
 * and the ConfigSource that AppDependenciesModule binds to DynamicConfigUtils. It is unscoped, so
 * each injection constructs a new builder.
 */
package app.di

import android.content.Context
import app.dynamicconfig.ConfigSource
import app.recommendation.RecommendationRequestBuilder
import app.recommendation.RecommendationRequestBuilderImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineDispatcher

@Module
internal object RecommendationStoreModule {

    @Provides
    fun provideRecommendationStore(
        @ApplicationContext context: Context,
        @IoDispatcher dispatcher: CoroutineDispatcher,
        dynamicConfig: ConfigSource
    ): RecommendationRequestBuilder {
        return RecommendationRequestBuilderImpl(context, dispatcher, dynamicConfig)
    }
}
