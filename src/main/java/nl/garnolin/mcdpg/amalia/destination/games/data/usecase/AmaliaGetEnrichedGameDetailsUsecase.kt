package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.progress.GameProgressStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.GameDetailsWithProgressStateAndResultEnricher
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * A use case for retrieving game details.
 */
class AmaliaGetEnrichedGameDetailsUsecase(
    private val destinationRepository: AmaliaGamesDestinationRepository,
    private val resultRepository: AmaliaGamesPublicationResultRepository,
    private val progressStateDao: GameProgressStateDao,
    private val enricher: GameDetailsWithProgressStateAndResultEnricher
) {

    /**
     * Combines game details with state and result flows.
     */
    private fun combineGameStateFlow(result: AmaliaResult<GameDetails>): Flow<AmaliaResult<GameDetails>> = when (result) {
        is AmaliaResult.Success -> {
            // getGameDetailsFlow emits once per collection, so every enriched emission below
            // reuses this one snapshot of the details.
            val details = result.value
            // Ids are taken from every publication of every variant in order, duplicates kept; the
            // same list keys both lookups so state and results cover the same publications.
            val allIds = getAllPublicationIds(details)

            // Combine emits nothing until both the progress-state flow and the result flow have
            // emitted once, then re-enriches the same details each time either emits again.
            progressStateDao.getByIds(allIds).combine(
                resultRepository.getByPublicationIds(allIds)
            ) { allState, allResult ->
                AmaliaResult.Success(enricher.enrichDetailsWithProgressStateAndResult(details, allState, allResult))
            }
        }
        is AmaliaResult.Failure -> flowOf(result)
    }

    /**
     * Gets all publication IDs for a given game details.
     */
    private fun getAllPublicationIds(details: GameDetails): List<String> = details.variants.items
        .flatMap { it.publications }.map { it.publicationId }

    /**
     * Provides a flow of game details using the specified identifier.
     *
     * @param gameId The game ID.
     * @return A flow of game details.
     */
    fun getFlow(gameId: String): Flow<AmaliaResult<GameDetails>> = getGameDetailsFlow(gameId)
        .flatMapLatest { combineGameStateFlow(it) }

    /**
     * Retrieves the game details flow for the specified identifier.
     *
     * @param gameId The game ID.
     * @return A flow of game details.
     */
    private fun getGameDetailsFlow(gameId: String): Flow<AmaliaResult<GameDetails>> =
        flow { emit(destinationRepository.getDetails(gameId)) }
}
