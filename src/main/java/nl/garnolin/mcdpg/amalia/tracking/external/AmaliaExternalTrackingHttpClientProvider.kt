/*
 * Builds the AmaliaHttpClient for external tracking, with response caching disabled and redirects
 * followed.
 */
package nl.garnolin.mcdpg.amalia.tracking.external

import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

internal class AmaliaExternalTrackingHttpClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    sdkSettings: AmaliaSdkSettings
) {
    /**
     * The base URL is empty, so each tracked path is used as the whole request URL.
     */
    val httpClient: AmaliaHttpClient = AmaliaHttpClient(
        ktorClient = ktorClientFactory.createClient(okHttpClientBuilderConfiguration = {
            cache(null)
            followRedirects(true)
        }),
        baseUrl = "",
        installSettings = sdkSettings,
    )
}
