/*
 * Builds the HTTP client used for article audio requests. The factory creates a Ktor client; its
 * OkHttp builder gets the brand header interceptor, and its content negotiation decodes JSON with
 * the injected Json instance. The client is then wrapped with the tts base URL from the
 * environment provider and the SDK settings.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.network.client

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

class ArticleAudioHttpClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    json: Json,
    myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    environmentProvider: EnvironmentProvider,
    sdkSettings: AmaliaSdkSettings
) {
    /**
     * Built once, when the provider is constructed, so every read of this property returns the
     * same client instance.
     */
    val httpClient: AmaliaHttpClient =
        ktorClientFactory.createClient(
            okHttpClientBuilderConfiguration = {
                addInterceptor(myChannelsBrandHeaderInterceptor)
            },
            contentNegotiationConfiguration = {
                json(
                    json = json
                )
            }
        ).run {
            AmaliaHttpClient(
                ktorClient = this,
                baseUrl = environmentProvider.tts,
                installSettings = sdkSettings
            )
        }
}
