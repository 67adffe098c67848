package nl.garnolin.mcdpg.amalia.destination.games.data.domain

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.runSuspendOnSuccess
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Repository for managing game publication results stored in the local database.
 */
class AmaliaGamesPublicationResultRepository(
    private val publicationRepository: AmaliaGamesPublicationRepository,
    internal val resultDao: GamePublicationResultDao,
    private val resultDomainConverter: GamePublicationResultConverter,
    private val resultEntityConverter: GamePublicationResultEntityConverter,
) {
    /**
     * Converts an entity to its corresponding domain model, returning null if the conversion fails.
     *
     * @param entity The GamePublicationResultEntity to be converted
     * @return The corresponding GamePublicationResult or null if conversion fails
     */
    internal fun convertDomainLenient(entity: GamePublicationResultEntity): GamePublicationResult? {
        return try {
            resultDomainConverter.from(entity)
        } catch (t: Exception) {
            log("[AmaliaGamesPublicationResultRepository]", "Failed to convert entity to domain model", throwable = t)
            // Returning null lets callers drop a single unreadable row instead of failing the
            // whole list.
            null
        }
    }

    /**
     * Retrieves GamePublicationResult entries by their IDs.
     *
     * @param gamePublicationIds A list of GamePublication IDs to fetch results for
     * @return A Flow emitting a list of successfully converted GamePublicationResult models
     */
    fun getByPublicationIds(gamePublicationIds: List<String>): Flow<List<GamePublicationResult>> {
        // Every emission of the DAO flow is converted again. IDs with no stored row, and rows that
        // fail to convert, are left out, so the list can be shorter than the given IDs or empty.
        return resultDao
            .getByIds(gamePublicationIds)
            .map { entities ->
                entities.mapNotNull { convertDomainLenient(it) }
            }
    }

    /**
     * Stores a game publication result in the database.
     *
     * First fetches the corresponding game publication, converts it to an entity,
     * and then upserts it to the database.
     *
     * @param result The GamePublicationResult to store
     */
    suspend fun storeResult(result: GamePublicationResult) {
        // The result is written only if its publication can be fetched. Otherwise nothing is
        // stored and this function still returns normally, without reporting the failure.
        publicationRepository.getPublication(result.gamePublicationId)
            .runSuspendOnSuccess { publication ->
                val entity = updateOrCreateGamePublicationResultEntity(publication, result)
                resultDao.upsert(entity)
            }
    }

    /**
     * Creates a new GamePublicationResultEntity from a domain model and publication data.
     *
     * @param publication The GamePublication this result is for
     * @param result The GamePublicationResult domain model
     * @return A GamePublicationResultEntity ready for database storage
     */
    private fun createEntity(publication: GamePublication, result: GamePublicationResult): GamePublicationResultEntity {
        // One timestamp is used for both fields, so a new row starts with createdAt equal to
        // updatedAt.
        val now = getCurrentTimestamp()
        return resultEntityConverter.from(result, publication, now, now)
    }

    /**
     * Updates an existing GamePublicationResultEntity with new data.
     *
     * @param result The new GamePublicationResult domain model
     * @param publication The GamePublication this result is for
     * @param currentEntity The existing entity to update
     * @return An updated GamePublicationResultEntity
     */
    private fun updateEntity(
        result: GamePublicationResult,
        publication: GamePublication,
        currentEntity: GamePublicationResultEntity,
    ): GamePublicationResultEntity {
        // The original createdAt is kept and only updatedAt moves forward. For example, a row
        // created at 1000 and updated at 5000 keeps createdAt 1000.
        return resultEntityConverter.from(
            result = result,
            publication = publication,
            createdAt = currentEntity.createdAt,
            updatedAt = getCurrentTimestamp(),
        )
    }

    /**
     * Either updates an existing entity or creates a new one, depending on whether it already exists in the database.
     *
     * @param publication The GamePublication this result is for
     * @param result The GamePublicationResult domain model
     * @return A GamePublicationResultEntity ready for database storage
     */
    internal suspend fun updateOrCreateGamePublicationResultEntity(
        publication: GamePublication,
        result: GamePublicationResult,
    ): GamePublicationResultEntity {
        // The existing row is looked up by the fetched publication's publicationId. If no row
        // exists, a fresh entity is built.
        return resultDao.getById(publication.publicationId)?.let { existingEntity ->
            updateEntity(result, publication, existingEntity)
        } ?: createEntity(publication, result)
    }

    /**
     * Returns the current time in milliseconds.
     *
     * @return The current Unix timestamp in milliseconds
     */
    private fun getCurrentTimestamp(): Long {
        // This is wall-clock time in milliseconds since the Unix epoch, so it can move backwards
        // if the device clock is changed.
        return System.currentTimeMillis()
    }
}
