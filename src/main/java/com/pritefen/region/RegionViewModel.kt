/*
 * Holds the region-selection screen's state in one StateFlow, and every change replaces it with a
 * copy. extractRegionsIfNeeded collects the repository's available-region flow. Each emission goes
 * through handleSuccess, which fills the lists and then rebuilds the recent list and active region
 * in updateDataSet on the IO dispatcher. Failures go to setError instead. Search filters the
 * already loaded availableRegionsList in memory. Store, remove and clear actions write to the
 * repository first and then call updateDataSet, so the recent list is always read back rather than
 * edited locally.
 */
package com.pritefen.region

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errors.toErrorType
import app.region.RegionRepository
import app.region.RegionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class RegionViewModel(
    private val regionRepository: RegionRepository
) : ViewModel() {

    private val state = MutableStateFlow(RegionState())

    /**
     * Exposes the same flow typed as read-only, so collectors cannot write to it.
     */
    val uiState: StateFlow<RegionState>
        get() = state

    /**
     * Clears loading and sets isError; while isError is true, extractRegionsIfNeeded fetches again
     * on its next call.
     */
    private fun setError(e: Throwable) {
        state.update {
            it.copy(
                loading = false,
                isError = true,
                error = e.toErrorType()
            )
        }
    }

    /**
     * Leaves loading true, so the spinner stays until updateDataSet has also loaded the recent
     * list and the active region.
     */
    private fun handleSuccess(result: RegionSelectionList) {
        state.update {
            it.copy(
                loaded = true,
                availableRegionsList = result.mergedRegions,
                highlightedRegionsList = result.highlighted,
                unselectedRegionsList = result.sections,
                loading = true,
                isError = false
            )
        }

        viewModelScope.launch(Dispatchers.IO) {
            updateDataSet()
        }
    }

    /**
     * Uses the region passed in, or else the repository's active one. For recent [A, B, C] with B
     * active, the list is reversed to [C, B, A], and the stable sort gives [B, C, A].
     */
    private suspend fun updateDataSet(selectedRegion: Region? = null) {
        val activeRegion = selectedRegion ?: regionRepository.getActiveRegion()
        // This is true only for a non-null region equal to the current activeRegion, so a changed
        // or null region sets activeRegionUpdateNeeded.
        val isNewRegion = activeRegion == state.value.activeRegion && activeRegion != null
        val reorderedRegions = regionRepository.getRecentlySelected()
            .map { region ->
                if (region.key == activeRegion?.key) {
                    region.copy(active = true)
                } else {
                    region
                }
            }
            .reversed()
            .sortedWith(ActiveComparator())

        state.update {
            it.copy(
                loading = false,
                recentRegionsList = reorderedRegions,
                activeRegion = activeRegion,
                activeRegionUpdateNeeded = !isNewRegion
            )
        }
    }

    fun showNoResults() {
        state.update {
            it.copy(showTooltip = true)
        }
    }

    fun hideNoResults() {
        state.update {
            it.copy(activeRegionUpdateNeeded = false)
        }
    }

    fun hideSpinner() {
        state.update {
            it.copy(showTooltip = false)
        }
    }

    fun extractRegionsIfNeeded() {
        // Fetches only when nothing has loaded yet or the last attempt failed; otherwise the call
        // does nothing.
        if ((!state.value.loaded && state.value.availableRegionsList.isEmpty()) || state.value.isError) {
            regionRepository.getAvailableRegionsList()
                .catch {
                    it.printStackTrace()
                    // The catch ends the collection, so a later call is needed to retry.
                    setError(it)
                }
                .onEach {
                    handleSuccess(it)
                }.launchIn(viewModelScope)
        }
    }

    fun filterRegions(query: String) {
        state.update { it.copy(loading = true) }

        // An empty or whitespace-only query resets the search instead of filtering.
        if (query.isBlank()) {
            state.update {
                it.copy(
                    loading = false,
                    searchTerm = null,
                    searchResultsList = emptyList(),
                )
            }
        } else {
            state.update { currentState ->
                currentState.copy(
                    loading = false,
                    searchTerm = query,
                    searchResultsList = state.value.availableRegionsList.filter {
                        // Matching is case-insensitive and by substring, so "ort" matches "North".
                        it.name.lowercase()
                            .contains(query.lowercase())
                    }
                )
            }
        }
    }

    fun clearAllRegions() {
        viewModelScope.launch {
            regionRepository.deleteAllRegions()
            updateDataSet()
        }
    }

    fun removeFromRecentlySelected(regionKey: String) {
        viewModelScope.launch {
            // A key that is not in the current recent list leaves the repository and the state
            // unchanged.
            state.value.recentRegionsList
                .firstOrNull { it.key == regionKey }
                ?.let { currentRegion ->
                    regionRepository.deleteSelectedRegion(currentRegion)
                    updateDataSet()
                }
        }
    }

    fun storeSelectedRegion(regionKey: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The argument may hold either a key or a display name.
            val newRegion = state.value.availableRegionsList.firstOrNull {
                it.key == regionKey || it.name == regionKey
            }

            newRegion?.let {
                val recentRegions = state.value.recentRegionsList
                val isExisting = recentRegions.any { recent -> recent.key == it.key }

                if (!isExisting) {
                    // Only the first three recent regions are kept when a new one is added
                    for (i in 3 until recentRegions.size) {
                        regionRepository.deleteSelectedRegion(recentRegions[i])
                    }
                }

                regionRepository.storeSelectedRegion(it)
                // Passing the region makes it active without reading the active region back from
                // the repository.
                updateDataSet(it)

                // Only the search term is cleared; searchResultsList keeps its last results.
                state.update {
                    it.copy(searchTerm = null)
                }
            }
        }
    }
}
