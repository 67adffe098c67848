/*
 * Stores a game's progress state, Started or Completed, as one upserted row keyed by the given id
 * as publicationId and stamped with the current time.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.progress.GameProgressStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.progress.GameProgressStateEntity

class AmaliaUpdateGameStateUsecase(
    private val dao: GameProgressStateDao,
) {
    private suspend fun upsertState(
        gameId: String,
        state: GameProgressStateEntity.ProgressState,
    ) {
        // Each call builds a fresh entity without reading the old one, so the last call's state
        // wins. For example, a Completed game marked Started again ends up Started.
        val entity = GameProgressStateEntity(
            publicationId = gameId,
            progressState = state,
            timestampUpdated = System.currentTimeMillis(),
        )
        dao.upsert(entity = entity)
    }

    suspend fun markAsCompleted(gameId: String) {
        upsertState(gameId = gameId, state = GameProgressStateEntity.ProgressState.Completed)
    }

    suspend fun markAsStarted(gameId: String) {
        upsertState(gameId = gameId, state = GameProgressStateEntity.ProgressState.Started)
    }
}
