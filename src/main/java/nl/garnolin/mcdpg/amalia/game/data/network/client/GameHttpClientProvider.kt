/*
 * Builds one HTTP client for game requests: a Ktor client that adds the brand and games header
 * interceptors and handles JSON with the supplied Json instance, wrapped in AmaliaHttpClient with
 * the games environment and SDK settings.
 */
package nl.garnolin.mcdpg.amalia.game.data.network.client

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.game.data.network.interceptor.MyChannelsGamesHeaderInterceptor
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

internal class GameHttpClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    myChannelsJson: Json,
    myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    myChannelsGamesHeaderInterceptor: MyChannelsGamesHeaderInterceptor,
    environmentProvider: EnvironmentProvider,
    sdkSettings: AmaliaSdkSettings
) {

    /**
     * Built once, when the provider is constructed, so every reader of this property shares the
     * same client instance.
     */
    val httpClient: AmaliaHttpClient = AmaliaHttpClient(
        ktorClientFactory.createClient(
            {
                // The brand header interceptor is registered before the games one.
                addInterceptor(myChannelsBrandHeaderInterceptor)
                addInterceptor(myChannelsGamesHeaderInterceptor)
            },
            { json(myChannelsJson) }
        ),
        environmentProvider.mcGames,
        sdkSettings,
    )
}
