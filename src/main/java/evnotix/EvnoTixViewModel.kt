/*
 * Fetches EvnoTix teasers on demand, converts them to score cards and publishes them through a
 * state flow. requestUpdates builds a one-shot flow in which evnoTixUpdates loads the data,
 * mapScoreCards converts the teasers and fills in detail URLs, and the result replaces scoreCards
 * in _state. Failures are printed and dropped, so the state keeps its previous cards.
 */
package evnotix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dallania.module.network.model.EvnoTix
import com.zenvafen.core.model.data.GameTeaserItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

import app.network3.ApiServices

class EvnoTixViewModel(
    private val scoreCardsMapper: TeaserMapper = TeaserMapper()
) : ViewModel() {
    /**
     * Starts with no cards, and only the onEach step in requestUpdates writes to it.
     */
    private val _state = MutableStateFlow(EvnoTixUiState(emptyList()))
    /**
     * Shared once at construction; the unbounded stop timeout keeps this sharing active
     * until viewModelScope is cleared.
     */
    val state: StateFlow<EvnoTixUiState> =
        _state.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(stopTimeoutMillis = Long.MAX_VALUE),
            initialValue = _state.value
        )

    /**
     * Each call launches a separate collection in viewModelScope. If calls overlap, the last one
     * to finish sets the cards.
     */
    fun requestUpdates(matchIds: String, initialStoreCardUrlMap: Map<String, String>) {
        // flowOn moves the fetch, the mapping and catch onto IO, while onEach still runs in
        // viewModelScope's context. catch ends the flow on an error, so nothing is emitted and the
        // state stays unchanged.
        evnoTixUpdates(matchIds)
            .map { teasers ->
                mapScoreCards(teasers, initialStoreCardUrlMap)
            }
            .catch { e -> e.printStackTrace() }
            .flowOn(Dispatchers.IO)
            .onEach { scoreCards -> _state.update { it.copy(scoreCards = scoreCards) } }
            .launchIn(viewModelScope)
    }

    private fun evnoTixUpdates(matchIds: String) = flow<List<GameTeaserItem>> {
        val api: EvnoTixApi = ApiServices.getEvnoTixService()
        val data: EvnoTix = api.loadEvnoTix(matchIds)
        // The flow emits only this one value, so it completes after a single fetch.
        emit(data.nonNullTeasers)
    }

    // The detail URL always comes from the initial map, null when the id is not in it
    private fun mapScoreCards(
        teasers: List<GameTeaserItem>,
        initialStoreCardUrlMap: Map<String, String>
    ) = scoreCardsMapper
        .mapTeasers(teasers)
        .map { scoreCard ->
            scoreCard.copy(detailUrl = initialStoreCardUrlMap[scoreCard.id])
        }

    /**
     * Maps one teaser without the URL map, so detailUrl is whatever the mapper sets.
     */
    fun toScoreCards(summary: GameTeaserItem) = scoreCardsMapper.mapTeasers(listOf(summary))

}
