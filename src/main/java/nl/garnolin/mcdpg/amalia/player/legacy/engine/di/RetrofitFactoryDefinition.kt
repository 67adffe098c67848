/*
 * Creates the Retrofit factory from the environment provider, the brand header interceptor, the
 * API key interceptor factory and the OkHttp client builder factory, all resolved from the Koin
 * scope.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.network.client.OkHttpClientBuilderFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.network.interceptor.TargetApiKeyInterceptorFactory
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.client.RetrofitFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The arguments are passed by position, so their order must match the RetrofitFactory
 * constructor's parameters.
 */
internal val RetrofitFactoryDefinition: Scope.(ParametersHolder) -> RetrofitFactory = {
    RetrofitFactory(
        get<EnvironmentProvider>(),
        get<MyChannelsBrandHeaderInterceptor>(),
        get<TargetApiKeyInterceptorFactory>(),
        get<OkHttpClientBuilderFactory>(),
    )
}
