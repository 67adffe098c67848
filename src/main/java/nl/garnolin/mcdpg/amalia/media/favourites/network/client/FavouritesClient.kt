package nl.garnolin.mcdpg.amalia.media.favourites.network.client

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Client for interacting with the API.
 *
 * @param environmentProvider Provides the environment configuration, such as the base URL.
 * @param ktorClientFactory Factory for creating Ktor HTTP clients.
 * @param myChannelsBrandHeaderInterceptor Interceptor for adding brand headers to requests.
 * @param myChannelsJson JSON serializer configuration.
 * @param sdkSettings SDK settings passed to the HTTP client.
 */
public class FavouritesClient(
    environmentProvider: EnvironmentProvider,
    ktorClientFactory: AmaliaKtorClientFactory,
    myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    myChannelsJson: Json,
    sdkSettings: AmaliaSdkSettings,
) {
    /**
     * Built once, at construction. The brand header interceptor and the JSON converter apply to
     * every request, and the converter is what lets setBody serialize the DTO. The base URL is
     * read from the environment provider here, so later environment changes do not reach this
     * client.
     */
    val httpClient: AmaliaHttpClient =
        AmaliaHttpClient(
            ktorClient =
                ktorClientFactory.createClient(
                    okHttpClientBuilderConfiguration = {
                        addInterceptor(myChannelsBrandHeaderInterceptor)
                    },
                    contentNegotiationConfiguration = {
                        json(myChannelsJson)
                    },
                ),
            baseUrl = environmentProvider.mcWorld,
            installSettings = sdkSettings,
        )
}
