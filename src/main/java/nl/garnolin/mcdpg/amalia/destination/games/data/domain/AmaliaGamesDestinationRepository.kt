/*
 * Loads the games destination data from the BFF API and turns each network DTO into a domain model
 * wrapped in AmaliaResult. Every public method follows the same path: call one API endpoint, run
 * the matching converter on success, and return the result. An API failure is passed on as a
 * Failure with its exception, and so is any exception the converter throws. Only recently played
 * options are cached, in the injected memory cache; every other call goes to the network each
 * time.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.RecentlyPlayedOptionItemMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameDetailsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameFeaturedConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePlaylistsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundlesConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameFeatured
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePlaylists
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameShortBundles
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptions
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Keeps no state of its own. The only shared state is the injected cache object, which other
 * holders of the same instance can also read or overwrite.
 */
class AmaliaGamesDestinationRepository(
    private val api: GamesBffApi.Destination,
    private val recentlyPlayedOptionsCache: RecentlyPlayedOptionItemMemoryCache,
    private val recentlyPlayedOptionsConverter: RecentlyPlayedOptionsConverter,
    private val featuredConverter: GameFeaturedConverter,
    private val gameShortBundlesConverter: GameShortBundlesConverter,
    private val gameBundleConverter: GameBundleConverter,
    private val playlistsConverter: GamePlaylistsConverter,
    private val detailsConverter: GameDetailsConverter
) {

    suspend fun getRecentlyPlayedOptions(): AmaliaResult<RecentlyPlayedOptions> {
        // Checks the cache first, so once options are stored no further API call is made for this
        // cache. Failures are never stored, so after a failed fetch the next call tries the
        // network again.
        return findRecentlyPlayedOptionsCache() ?: fetchAndCacheRecentlyPlayedOptions()
    }

    private fun findRecentlyPlayedOptionsCache(): AmaliaResult.Success<RecentlyPlayedOptions>? {
        // Returns null when the cache holds nothing, and that null is what makes
        // getRecentlyPlayedOptions fall through to a fetch.
        return recentlyPlayedOptionsCache.options?.let { AmaliaResult.Success(it) }
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun fetchAndCacheRecentlyPlayedOptions(): AmaliaResult<RecentlyPlayedOptions> =
        when (val result = api.getRecentlyPlayedOptions()) {
            is AmaliaResult.Success -> try {
                // A converter exception skips the cache write below. Bad data is therefore never
                // cached, and a later call fetches again.
                val options = recentlyPlayedOptionsConverter.from(dto = result.value)
                // Written only after conversion succeeds, and on every successful fetch. Calls
                // that run at the same time while the cache is empty can each fetch, and the last
                // one to finish sets the value.
                recentlyPlayedOptionsCache.options = options
                AmaliaResult.Success(value = options)
            } catch (@Suppress("SwallowedException") e: Exception) {
                // Any Exception from the converter is turned into a Failure instead of being
                // thrown to the caller. The caller can still inspect it through the Failure's
                // exception.
                AmaliaResult.Failure(e = e)
            }

            is AmaliaResult.Failure -> AmaliaResult.Failure(e = result.e)
        }

    /**
     * Works like the recently played fetch but without caching, so every call makes a network
     * request.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun getFeatured(): AmaliaResult<GameFeatured> =
        when (val result = api.getFeatured()) {
            is AmaliaResult.Success -> try {
                val featured = featuredConverter.from(dto = result.value)
                AmaliaResult.Success(value = featured)
            } catch (@Suppress("SwallowedException") e: Exception) {
                AmaliaResult.Failure(e = e)
            }

            is AmaliaResult.Failure -> AmaliaResult.Failure(e = result.e)
        }

    /**
     * Same convert-or-fail pattern as getFeatured, using the short bundles converter.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun getShortBundles(): AmaliaResult<GameShortBundles> =
        when (val result = api.getShortBundles()) {
            is AmaliaResult.Success -> try {
                val shortBundles = gameShortBundlesConverter.from(dto = result.value)
                AmaliaResult.Success(value = shortBundles)
            } catch (@Suppress("SwallowedException") e: Exception) {
                AmaliaResult.Failure(e = e)
            }

            is AmaliaResult.Failure -> AmaliaResult.Failure(e = result.e)
        }

    /**
     * Same pattern, converting the playlists response.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun getPlaylists(): AmaliaResult<GamePlaylists> =
        when (val result = api.getPlaylists()) {
            is AmaliaResult.Success -> try {
                val playlist = playlistsConverter.from(dto = result.value)
                AmaliaResult.Success(value = playlist)
            } catch (@Suppress("SwallowedException") e: Exception) {
                AmaliaResult.Failure(e = e)
            }

            is AmaliaResult.Failure -> AmaliaResult.Failure(e = result.e)
        }

    /**
     * Passes bundleId to the API unchanged. An unknown id shows up as whatever result the API
     * returns for it.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun getBundle(bundleId: String): AmaliaResult<GameBundle> =
        when (val result = api.getBundle(bundleId = bundleId)) {
            is AmaliaResult.Success -> try {
                val bundle = gameBundleConverter.from(dto = result.value)
                AmaliaResult.Success(value = bundle)
            } catch (@Suppress("SwallowedException") e: Exception) {
                AmaliaResult.Failure(e = e)
            }

            is AmaliaResult.Failure -> AmaliaResult.Failure(e = result.e)
        }

    /**
     * The caller's gameId is sent to the API as its detailId parameter.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun getDetails(gameId: String): AmaliaResult<GameDetails> =
        when (val result = api.getDetails(detailId = gameId)) {
            is AmaliaResult.Success -> try {
                val details = detailsConverter.from(dto = result.value)
                AmaliaResult.Success(value = details)
            } catch (@Suppress("SwallowedException") e: Exception) {
                AmaliaResult.Failure(e = e)
            }

            is AmaliaResult.Failure -> AmaliaResult.Failure(e = result.e)
        }
}
