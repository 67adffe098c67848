/*
 * Builds the AmaliaHttpClient for the games BFF as a Koin definition; the object has the
 * Scope-plus-ParametersHolder shape Koin expects for a definition, so it can be passed to one
 * directly. It pulls five dependencies from the scope, hands them to a new
 * BffAmaliaHttpClientProvider and returns that provider's httpClient.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.BffAmaliaHttpClientProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.BffBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment.BffEnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object AmaliaHttpClientFactory : Function2<Scope, ParametersHolder, AmaliaHttpClient> {
    /**
     * The params argument is ignored and every input comes from the scope; each scope.get throws
     * if Koin has no matching definition, so one missing binding stops the client from being
     * built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AmaliaHttpClient {
        val brandHeaderInterceptor = scope.get<BffBrandHeaderInterceptor>()
        val ktorClientFactory = scope.get<AmaliaKtorClientFactory>()
        val environmentProvider = scope.get<BffEnvironmentProvider>()
        // Json is looked up by the games-destination json qualifier, so an unqualified Json bound
        // elsewhere is not used here.
        val json = scope.get<Json>(qualifier = AmaliaKoinQualifierGamesDestinationData.json)
        val sdkSettings = scope.get<AmaliaSdkSettings>()
        return BffAmaliaHttpClientProvider(
            brandHeaderInterceptor = brandHeaderInterceptor,
            ktorClientFactory = ktorClientFactory,
            environmentProvider = environmentProvider,
            json = json,
            sdkSettings = sdkSettings
        ).run {
            httpClient
        }
    }
}
