/*
 * Builds a single AmaliaHttpClient for the BFF when the provider is constructed. It creates a Ktor
 * client from the factory with the brand header interceptor and the supplied Json instance, then
 * pairs it with the environment's base URL and the SDK settings.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.client

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment.BffEnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import io.ktor.serialization.kotlinx.json.json

internal class BffAmaliaHttpClientProvider(
    brandHeaderInterceptor: BffBrandHeaderInterceptor,
    ktorClientFactory: AmaliaKtorClientFactory,
    environmentProvider: BffEnvironmentProvider,
    json: Json,
    sdkSettings: AmaliaSdkSettings,
) {

    /**
     * The base URL is read once here and copied into the client, so later changes on the
     * environment provider do not reach this client.
     */
    val httpClient: AmaliaHttpClient = AmaliaHttpClient(
        ktorClient = ktorClientFactory.createClient(
            {
                // This is the interceptor that adds the brand header to each request passing
                // through it.
                addInterceptor(brandHeaderInterceptor)
            },
            {
                // Register the JSON converter with the default content type
                json(json)
            },
        ),
        baseUrl = environmentProvider.baseUrl,
        installSettings = sdkSettings,
    )
}
