/*
 * Builds a stream of recently played option items. The repository's recently played options are
 * fetched once. On success, each list the DAO emits, sorted by last modified, is run through the
 * filter together with those options. A failure is passed on as a single emission, and no DAO data
 * is read for it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptions
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.RecentlyPlayedOptionItemsFilter
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class AmaliaGetRecentlyPlayedItemsUsecase(
    private val destinationRepository: AmaliaGamesDestinationRepository,
    private val dao: RecentlyPlayedGameDao,
    private val filter: RecentlyPlayedOptionItemsFilter,
) {
    private fun combineRecentlyPlayedGamesFlow(
        result: AmaliaResult<RecentlyPlayedOptions>,
    ): Flow<AmaliaResult<ImmutableList<RecentlyPlayedOptionItem>>> =
        when (result) {
            is AmaliaResult.Success -> filterRecentlyPlayed(result)
            is AmaliaResult.Failure -> flowOf(result)
        }

    /**
     * Re-emits each time the DAO flow emits and reuses the same fetched options, so the items
     * follow changes in play history without fetching the options again.
     */
    private fun filterRecentlyPlayed(
        success: AmaliaResult.Success<RecentlyPlayedOptions>,
    ): Flow<AmaliaResult.Success<ImmutableList<RecentlyPlayedOptionItem>>> =
        dao.getAllSortedByLastModified().map { list ->
            AmaliaResult.Success(filter.filter(success.value.options, list))
        }

    @ExperimentalCoroutinesApi
    val recentlyPlayedItems: Flow<AmaliaResult<ImmutableList<RecentlyPlayedOptionItem>>>
        get() = getRecentlyPlayedOptionsFlow().transformLatest { result ->
            emitAll(combineRecentlyPlayedGamesFlow(result))
        }

    private fun getRecentlyPlayedOptionsFlow(): Flow<AmaliaResult<RecentlyPlayedOptions>> =
        flow { emit(destinationRepository.getRecentlyPlayedOptions()) }

    /**
     * Counts the stored rows directly, without passing them through the options filter.
     */
    suspend fun getRecentlyPlayedItemsCount(): Int = dao.getAllCount()
}
