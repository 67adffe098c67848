package nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule

/**
 * Both values are copied once at construction, so later changes to settings.bffEnvironment are not
 * reflected. When the system property `content.server.url` is set (the local content server
 * standing in for the backends), the base URL points there instead.
 */
internal class BffEnvironmentProvider(settings: AmaliaDestinationGamesDataModule) {
    val baseUrl: String = System.getProperty(CONTENT_SERVER_URL)?.trimEnd('/') ?: settings.bffEnvironment.baseUrl
    val brand: String = settings.bffEnvironment.brand

    private companion object {
        const val CONTENT_SERVER_URL = "content.server.url"
    }
}
