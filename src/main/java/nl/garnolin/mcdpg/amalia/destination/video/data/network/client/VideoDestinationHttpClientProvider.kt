/*
 * Builds the Ktor-based AmaliaHttpClient used for video-destination calls. Its underlying client
 * gets two OkHttp interceptors that add the brand and mountpoint headers, uses the injected Json
 * for content negotiation, and takes the environment's mcWorld URL as its base.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.network.client

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.destination.video.data.network.interceptor.VideoDestinationMountpointHeaderInterceptor
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

internal class VideoDestinationHttpClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    myChannelsJson: Json,
    myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    mountpointHeaderInterceptor: VideoDestinationMountpointHeaderInterceptor,
    environmentProvider: EnvironmentProvider,
    sdkSettings: AmaliaSdkSettings,
) {
    /**
     * Built once, when the provider is constructed, so every reader of httpClient shares this
     * instance. OkHttp runs application interceptors in the order they were added, so the brand
     * header interceptor sees each request before the mountpoint one.
     */
    val httpClient = AmaliaHttpClient(
        ktorClient =
            ktorClientFactory.createClient(
                okHttpClientBuilderConfiguration = {
                    addInterceptor(myChannelsBrandHeaderInterceptor)
                    addInterceptor(mountpointHeaderInterceptor)
                },
                contentNegotiationConfiguration = { json(myChannelsJson) },
            ),
        baseUrl = environmentProvider.mcWorld,
        installSettings = sdkSettings,
    )
}
