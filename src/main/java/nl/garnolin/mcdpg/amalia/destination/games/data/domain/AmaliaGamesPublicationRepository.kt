package nl.garnolin.mcdpg.amalia.destination.games.data.domain

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Repository for fetching and caching game publications from the network.
 *
 * Provides access to game publication metadata with automatic memory caching.
 */
class AmaliaGamesPublicationRepository(
    private val api: GamesBffApi.Publication,
    private val cache: GamePublicationMemoryCache,
    private val publicationConverter: GamePublicationConverter,
    private val exceptionConverter: GamePublicationExceptionConverter,
) {
    /**
     * Fetches a game publication by its ID.
     *
     * First checks the memory cache for the publication. If not found, fetches it from the network,
     * converts it to the domain model of 'GamePublication' and caches it. Failures are passed
     * through the exception converter.
     *
     * @param gamePublicationId The ID of the game publication to fetch
     * @return A result containing the GamePublication or an error
     */
    suspend fun getPublication(gamePublicationId: String): AmaliaResult<GamePublication> {
        // A cache hit returns at once, with no network call and no exception conversion; cached
        // entries are never refreshed by this method.
        findCachedPublication(gamePublicationId)?.let { return it }
        val converted: AmaliaResult<GamePublication> = when (val response = api.getPublication(gamePublicationId)) {
            is AmaliaResult.Success -> try {
                val publication = publicationConverter.from(response.value)
                // The publication is cached only after conversion succeeds, so a response that
                // fails to convert is never cached and is fetched again next time.
                cache.put(publication)
                AmaliaResult.Success(publication)
            } catch (e: Exception) {
                // A conversion error becomes a Failure here so it goes through the same exception
                // conversion as a network failure.
                AmaliaResult.Failure(e)
            }
            is AmaliaResult.Failure -> AmaliaResult.Failure(response.e)
        }
        // Every failure, whether from the network or from conversion, is mapped together with the
        // requested ID. Successes pass through unchanged.
        return when (converted) {
            is AmaliaResult.Success -> converted
            is AmaliaResult.Failure -> AmaliaResult.Failure(exceptionConverter.from(gamePublicationId, converted.e))
        }
    }

    /**
     * Retrieves a publication from the memory cache.
     *
     * @param gamePublicationId The ID of the game publication to retrieve
     * @return A success result containing the cached GamePublication, or null if not in cache
     */
    private fun findCachedPublication(gamePublicationId: String): AmaliaResult<GamePublication>? {
        return cache.get(gamePublicationId)?.let { AmaliaResult.Success(it) }
    }
}
