package nl.garnolin.mcdpg.amalia.network.client.mcworld

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Creates the default [AmaliaHttpClient] instance for MC World usage
 *
 * @param ktorClientFactory the Ktor client factory
 * @param json the Json configuration
 * @param myChannelsBrandHeaderInterceptor the default brand interceptor
 * @param environmentProvider the provider for environment values
 * @param sdkSettings the SDK configuration settings for Amalia
 */
internal class MyChannelsWorldHttpClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    json: Json,
    myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    environmentProvider: EnvironmentProvider,
    sdkSettings: AmaliaSdkSettings,
) {
    /**
     * Provides a HTTP client for the MC World API.
     */
    val httpClient: AmaliaHttpClient =
        AmaliaHttpClient(
            ktorClient = ktorClientFactory.createClient(
                okHttpClientBuilderConfiguration = {
                    addInterceptor(myChannelsBrandHeaderInterceptor)
                },
                contentNegotiationConfiguration = {
                    json(json)
                },
            ),
            baseUrl = environmentProvider.mcWorld,
            installSettings = sdkSettings,
        )
}
