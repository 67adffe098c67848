/*
 * Records that a game was played. The argument is looked up as a publication, and the
 * publication's own gameId keys a recently-played row. That row is read, stamped with the current
 * time and upserted through the DAO.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.runSuspendOnSuccess

class AmaliaMarkRecentlyPlayedGameUsecase(
    private val publicationRepository: AmaliaGamesPublicationRepository,
    private val dao: RecentlyPlayedGameDao,
) {
    private fun createEntity(
        gameId: String,
    ): RecentlyPlayedGameEntity {
        // The time is read once, so a new row's createdAt and modifiedAt hold the same value.
        val currentTimestamp = getCurrentTimestamp()

        return RecentlyPlayedGameEntity(
            gameId = gameId,
            createdAt = currentTimestamp,
            modifiedAt = currentTimestamp,
        )
    }

    private suspend fun updateOrCreateRecentlyPlayedEntity(
        gameId: String,
    ): RecentlyPlayedGameEntity {
        val entity = dao.getById(gameId = gameId)

        if (entity != null) {
            // An existing row keeps its createdAt and only modifiedAt moves to now, so the
            // first-played time survives repeat plays.
            return entity.copy(
                modifiedAt = getCurrentTimestamp(),
            )
        }

        return createEntity(
            gameId = gameId,
        )
    }

    suspend fun markGamePlayedByPublication(
        gameId: String,
    ) {
        // The argument is used as a publication id. The stored row is keyed by publication.gameId,
        // which need not equal it.
        publicationRepository.getPublication(gamePublicationId = gameId)
            .runSuspendOnSuccess { publication ->
                val entity = updateOrCreateRecentlyPlayedEntity(gameId = publication.gameId)
                dao.upsert(entity)
            }
    }

    private fun getCurrentTimestamp(): Long {
        return System.currentTimeMillis()
    }
}
