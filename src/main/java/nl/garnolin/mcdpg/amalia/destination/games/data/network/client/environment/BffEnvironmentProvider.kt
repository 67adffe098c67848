package nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule

/**
 * Both values are copied once at construction, so later changes to settings.bffEnvironment are not
 * reflected.
 */
internal class BffEnvironmentProvider(settings: AmaliaDestinationGamesDataModule) {
    val baseUrl: String = settings.bffEnvironment.baseUrl
    val brand: String = settings.bffEnvironment.brand
}
