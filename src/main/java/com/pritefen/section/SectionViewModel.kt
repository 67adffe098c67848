/*
 * Holds the section screen's state in one StateFlow of SectionUiState and changes it only inside
 * update calls. loadSectionFeed collects SectionDataUseCase output into applyFeed and turns
 * failures into showError, while refreshIfStale runs that load only when the RateLimiter allows
 * it. Region promotions are collected on their own path and written into activeRegionData. The
 * view sets the content and analytics consumed flags, and each new payload resets them to false. A
 * set of seen teasers lives beside that state.
 */
package com.pritefen.section

import analytics.AnalyticsService2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dallania.module.network.model.TeaserInfo
import com.pritefen.region.Region
import com.pritefen.view.MainViewModel
import app.pills.data.PillClicksDao
import app.dynamicconfig.DynamicConfigUtils
import errors.toErrorType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import app.region2.ActiveRegionData
import app.ratelimit.RateLimiter
import section.repository.SectionBundle
import section.repository.SectionRepository

class SectionViewModel(
    private val sectionRepository: SectionRepository,
    private val sectionDataUseCase: SectionDataUseCase,
    private val regionSource: StateFlow<MainViewModel.MainState>?,
    private val appRefreshHandler: RateLimiter = RateLimiter(),
    private val pillClicksDao: PillClicksDao?,
    /** When `true`, feed errors are reported to Crashlytics. */
    private val reportErrors: Boolean

) : ViewModel() {

    /* ------------------------------------------------------------------ */
    /*  Public, read-only state                                            */
    /* ------------------------------------------------------------------ */
    private val _uiState = MutableStateFlow(SectionUiState())
    /**
     * Returns the same MutableStateFlow typed as StateFlow, so collectors see every update but
     * outside code cannot emit without a cast.
     */
    val uiState: StateFlow<SectionUiState>
        get() = _uiState
    /**
     * Passes regionSource through unchanged, so it is null when the factory got no source.
     */
    val regionFlow: StateFlow<MainViewModel.MainState>? = regionSource


    /* ------------------------------------------------------------------ */
    /*  Helpers                                                            */
    /* ------------------------------------------------------------------ */

    fun getSectionNames(): List<String> =
        sectionRepository.getPillOrder()


    /**
     * Keeps one output map per input entry: a null from extractScreenInfo becomes an empty map
     * rather than being dropped, and each returned map gains the advertisement_refresh key.
     */
    private fun List<Map<String, Any?>>.toFeedMaps(): List<Map<String, Any>> =
        map { raw ->
            AnalyticsService2.extractScreenInfo(raw)
                ?.toMutableMap()
                ?.apply { this["advertisement_refresh"] = this@toFeedMaps.isNotEmpty() }
                ?: emptyMap()
        }


    /**
     * Clears both spinners so the view leaves its loading state. Because this is a copy, the
     * previous title and content stay in place under the error.
     */
    private fun showError(e: Throwable) {
        _uiState.update {
            it.copy(
                isLoading = false,
                pullToRefresh = false,
                isError = true,
                error = e.toErrorType()
            )
        }
    }


    /**
     * Replaces title, content and navigation and clears any error. Both consumed flags go back to
     * false, so the view treats the result as a new payload to show and track.
     */
    private fun applyFeed(b: SectionBundle) {
        _uiState.update {
            it.copy(
                isLoading = false,
                pullToRefresh = false,
                isError = false,
                error = null,
                title = b.sectionName,
                sectionContent = b.sectionContent,
                isContentConsumed = false,          // NEW payload
                sectionNavigation = b.sectionNavigation,
                isAnalyticsConsumed = false,        // mark analytics unsent
                analyticsData = b.trackingEvents.toFeedMaps()
            )
        }
    }

    /**
     * Deduplication relies on TeaserInfo equality. The setter is private, but the set itself is
     * mutable and shared by reference.
     */
    var seenTeasers: MutableSet<TeaserInfo> = mutableSetOf()
        private set

    fun markTeasersSeen(articleIds: List<TeaserInfo>) {
        // Keeps only teasers not yet recorded. For example, with seen {A} and input [A, B, B], new
        // is {B}.
        val new = articleIds.subtract(seenTeasers)
        seenTeasers.addAll(new)
        if (new.isNotEmpty()) {
            val logMessage = "\n${new.joinToString("\n")}"

        }

    }

    fun normalizePair(pair: Pair<String, List<String>>): Pair<String, List<String>> {
        val sectionName = pair.first
        val sectionOrder = pair.second

        // Only a one-entry order is replaced by the repository's full pill order, so ("x", ["x"])
        // becomes ("x", getPillOrder()). Empty or longer lists are returned unchanged.
        return if (sectionOrder.size == 1) Pair(sectionName, sectionRepository.getPillOrder()) else pair
    }

    fun setBannerVisible(visible: Boolean) {
        _uiState.update { it.copy(isContentConsumed = visible) }
    }

    /* Rate-limited wrapper around loadSectionFeed */
    fun refreshIfStale(sectionKey: String) {
        // When allow() returns false the call is dropped, and no load is queued for later.
        if (appRefreshHandler.allow()) {
            loadSectionFeed(sectionKey)
        }
    }



    fun refreshRegionPromotionData(passedRegion:Region?){

        // Falls back to a configured default key, but ActiveRegionData still records passedRegion,
        // which may be null.
        val regionKey = passedRegion?.key
            ?: DynamicConfigUtils.getString(arrayOf("DEFAULT_REGION_KEY"), "den-bosch")
        sectionRepository
            .getRegionPromotion(regionKey)
            .catch { e -> e.printStackTrace() }
            .onEach { response ->
                _uiState.update { current ->
                    current.copy(
                        activeRegionData = ActiveRegionData(
                            regionArticles = response.articleList,
                            regionTickerArticles = response.ticker?.articleList,
                            tickerAction = response.ticker?.action,
                            region = passedRegion
                        )
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    /* ------------------------------------------------------------------ */
    /*  Main loader                                                        */
    /* ------------------------------------------------------------------ */
    fun loadSectionFeed(sectionName: String) {
        // Each call starts a new collection in viewModelScope, which is cancelled when the
        // ViewModel is cleared.
        sectionDataUseCase
            .getSectionData(sectionName)
            .onStart { _uiState.update { it.copy(isLoading = true) } }
            .onEach   { applyFeed(it) }
            .catch { e ->
                if (reportErrors) FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
                showError(e)
            }
            .launchIn(viewModelScope)
    }

    /* ------------------------------------------------------------------ */
    /*  Misc helpers                                                       */
    /* ------------------------------------------------------------------ */
    fun setAdRefreshing(refreshing: Boolean) {
        // The refreshing value is stored in isAnalyticsConsumed.
        _uiState.update { it.copy(isAnalyticsConsumed = refreshing) }
    }


    fun clearSeenTeasers() {
        seenTeasers.clear()
    }

    /**
     * Pull to refresh: shows the refresh spinner until the reload that follows lands.
     */
    fun refreshSection() {
        // Only sets the flag; a load must be started separately, and applyFeed or showError clears
        // it.
        _uiState.update { it.copy(pullToRefresh = true) }
    }

    /**
     * Forgets what this view has seen and tracked. With [clearContent] the loaded feed goes too;
     * without it the list stays for a recreated view.
     */
    fun clearViewModel(clearContent: Boolean) {
        clearSeenTeasers()
        // With clearContent the whole state resets to defaults. Otherwise only isContentConsumed
        // is reset, so the kept feed is shown again.
        _uiState.update {
            if (clearContent) SectionUiState() else it.copy(isContentConsumed = false)
        }
    }
}
