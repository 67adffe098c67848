package nl.garnolin.mcdpg.amalia.network.environment

import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkSettings

/**
 * Hands out the base URLs of the configured environments: the content APIs follow the API
 * environment, the advertising API follows the ads environment. When the system property
 * `content.server.url` is set (the local content server standing in for the backends), every base
 * URL points there instead.
 */
class EnvironmentProvider(private val settings: AmaliaNetworkSettings) {
    val mcWorld: String get() = url(settings.apiEnvironment.mcWorld)
    val omny: String get() = url(settings.apiEnvironment.omny)
    val tts: String get() = url(settings.apiEnvironment.tts)
    val mcGames: String get() = url(settings.apiEnvironment.mcGames)
    val advertising: String get() = url(settings.adsEnvironment.advertising)

    private fun url(environmentUrl: String): String =
        System.getProperty(CONTENT_SERVER_URL)?.trimEnd('/') ?: environmentUrl

    private companion object {
        const val CONTENT_SERVER_URL = "content.server.url"
    }
}
