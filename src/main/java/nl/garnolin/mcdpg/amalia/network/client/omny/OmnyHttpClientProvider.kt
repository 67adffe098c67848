package nl.garnolin.mcdpg.amalia.network.client.omny

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Creates the default [AmaliaHttpClient] instance for Omny usage
 *
 * @param ktorClientFactory the Ktor client factory
 * @param json the Json configuration
 * @param environmentProvider the provider for environment values
 * @param sdkSettings the SDK configuration settings for Amalia
 */
internal class OmnyHttpClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    json: Json,
    environmentProvider: EnvironmentProvider,
    sdkSettings: AmaliaSdkSettings,
) {
    /**
     * Provides a HTTP client for the Omny API.
     */
    val httpClient: AmaliaHttpClient =
        AmaliaHttpClient(
            ktorClient = ktorClientFactory.createClient(
                contentNegotiationConfiguration = {
                    json(json)
                },
            ),
            baseUrl = environmentProvider.omny,
            installSettings = sdkSettings,
        )
}
