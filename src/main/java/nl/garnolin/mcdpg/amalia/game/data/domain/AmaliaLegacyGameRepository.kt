/*
 * Fetches games from LegacyGameApi, maps the DTOs to AmaliaGame through GameMapper and stores each
 * mapped game in GameCache under its id. getGame reads the cache first and calls the API only on a
 * miss. getLatestGame always calls the API and refreshes the cache with what it gets back. Both
 * lookups send the game through throwIfNotPublished, so a game whose status is not Published
 * becomes a Failure. API failures go through the mapper, and exceptions from mapping or the
 * publish check are caught and returned as AmaliaResult.Failure.
 */
package nl.garnolin.mcdpg.amalia.game.data.domain

import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaInGameStatus
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGameNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGenreNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.network.LegacyGameApi
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GameDto
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AmaliaLegacyGameRepository(
    private val api: LegacyGameApi,
    private val cache: GameCache,
    private val mapper: GameMapper,
) {
    suspend fun getLatestGame(genreId: String): AmaliaResult<AmaliaGame> {
        // Transport failures are mapped as genre errors, because a genre is what was asked for.
        val gameResult = when (val response = api.getLatestGame(genreId)) {
            is AmaliaResult.Failure -> AmaliaResult.Failure(mapper.mapToGenreException(genreId, response.e))
            is AmaliaResult.Success -> {
                val latestGame = response.value
                // A successful response with no body means the genre has no latest game.
                if (latestGame == null) {
                    AmaliaResult.Failure(AmaliaGenreNotFoundException(genreId))
                } else {
                    toDomainAndCacheResult(latestGame)
                }
            }
        }
        // The publish check runs after caching, so an unpublished game is still stored, and a
        // later getGame for its id fails from the cache without calling the API.
        return when (gameResult) {
            is AmaliaResult.Failure -> AmaliaResult.Failure(gameResult.e)
            is AmaliaResult.Success -> try {
                AmaliaResult.Success(throwIfNotPublished(gameResult.value))
            } catch (ex: Exception) {
                AmaliaResult.Failure(ex)
            }
        }
    }

    suspend fun getGame(id: String): AmaliaResult<AmaliaGame> {
        // getGameCache returns null on a miss, which sends the lookup to the network; a hit skips
        // the API entirely.
        val result = getGameCache(id) ?: getGameRemote(id)
        return when (result) {
            is AmaliaResult.Failure -> AmaliaResult.Failure(result.e)
            is AmaliaResult.Success -> try {
                AmaliaResult.Success(throwIfNotPublished(result.value))
            } catch (ex: Exception) {
                AmaliaResult.Failure(ex)
            }
        }
    }

    private fun getGameCache(id: String): AmaliaResult<AmaliaGame>? {
        val gameFromCache = cache.get(id)
        if (gameFromCache != null) {
            return AmaliaResult.Success(value = gameFromCache)
        }
        return null
    }

    private suspend fun getGameRemote(id: String): AmaliaResult<AmaliaGame> {
        // Unlike getLatestGame, failures here are mapped as game errors keyed by the game id.
        return when (val result = api.getGame(id)) {
            is AmaliaResult.Failure -> AmaliaResult.Failure(e = mapper.mapToGameException(id, result.e))
            is AmaliaResult.Success -> toDomainAndCacheResult(dto = result.value)
        }
    }

    /**
     * Posts the status event straight to the API; it neither reads nor updates the cache.
     */
    suspend fun reportGameEvent(gameId: String, status: AmaliaInGameStatus): AmaliaResult<Unit> {
        val dto = mapper.mapToDto(gameId, status)
        return api.postGameEvent(dto)
    }

    /**
     * If mapToDomain throws, the exception becomes a Failure before anything is cached.
     */
    private fun toDomainAndCacheResult(dto: GameDto): AmaliaResult<AmaliaGame> {
        return try {
            val game = mapper.mapToDomain(dto = dto)
            cache.set(game)
            AmaliaResult.Success(value = game)
        } catch (ex: Exception) {
            AmaliaResult.Failure(ex)
        }
    }

    private fun throwIfNotPublished(game: AmaliaGame): AmaliaGame =
        // Throw an error to the caller if we do not have a published game,
        // this will be caught by the caller as a failure
        if (game.status != AmaliaGame.Status.Published) {
            throw AmaliaGameNotFoundException(game.id)
        } else {
            game
        }
}
