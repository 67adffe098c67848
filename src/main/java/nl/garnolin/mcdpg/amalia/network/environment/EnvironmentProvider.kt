package nl.garnolin.mcdpg.amalia.network.environment

import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkSettings

/**
 * Hands out the base URLs of the configured environments: the content APIs follow the API
 * environment, the advertising API follows the ads environment.
 */
class EnvironmentProvider(private val settings: AmaliaNetworkSettings) {
    val mcWorld: String get() = settings.apiEnvironment.mcWorld
    val omny: String get() = settings.apiEnvironment.omny
    val tts: String get() = settings.apiEnvironment.tts
    val mcGames: String get() = settings.apiEnvironment.mcGames
    val advertising: String get() = settings.adsEnvironment.advertising
}
