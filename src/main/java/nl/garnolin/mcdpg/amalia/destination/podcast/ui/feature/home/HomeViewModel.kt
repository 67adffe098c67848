/*
 * Holds the podcast home screen's state and turns user actions into tracking calls, one-shot
 * navigation events and data work. Construction starts loading sections and records a page load.
 * load() collects a flow from collectSections and writes sections or error as Compose state;
 * refresh and episode-progress reset both rerun it. onAction routes each PodcastHomeAction to a
 * private handler, and most handlers report to tracking before emitting a PodcastHomeEvent on
 * eventFlow. The section-based handlers read the title from the current sections list, so their
 * sectionIndex must point into the list that was last loaded.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.BookmarkToggleUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.GetHomeSectionsUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.ResetPodcastEpisodeProgressUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.AmaliaPodcastDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiSettings
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfo
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTrackingReducerHome
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val bookmarkUsecase: BookmarkToggleUsecase,
    private val collectSections: GetHomeSectionsUseCase,
    private val resetProgress: ResetPodcastEpisodeProgressUseCase,
    private val podcastReporting: AmaliaPodcastDestinationReporting,
    private val tracking: PodcastDestinationInteractionTrackingReducerHome,
    moduleSettings: AmaliaDestinationPodcastUiSettings,
) : ViewModel() {
    /**
     * With one extra buffer slot and DROP_OLDEST, tryEmit never suspends or fails. If the
     * collector is slow, a newer event replaces the pending one, and with no subscriber an event
     * is dropped because there is no replay.
     */
    private val _eventFlow = MutableSharedFlow<PodcastHomeEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val eventFlow: SharedFlow<PodcastHomeEvent> get() = _eventFlow

    /**
     * A null setting falls back to an empty string.
     */
    val toolbarText: String = moduleSettings.toolbarText ?: ""
    /**
     * Read once here and passed to every section load.
     */
    val isBookmarkingEnabled = moduleSettings.isBookmarkingEnabled

    /**
     * Cleared at the start of each load and set when a load emits a failure.
     */
    var error: Throwable? by mutableStateOf(null)
        private set

    var sections by mutableStateOf(emptyList<PodcastHomeSection>())
        private set

    /**
     * Non-null while the episode description overlay is shown; a description click sets it and
     * onDismissPodcastInfo clears it.
     */
    var displayedPodcastInfo by mutableStateOf<PodcastInfo?>(null)
        private set

    /**
     * Lets load() cancel the previous collection, so only the newest one writes sections and
     * error.
     */
    private var loadJob: Job? = null

    /**
     * load runs before trackPageLoad, so the page load is tracked once per instance and not again
     * on refresh.
     */
    init {
        load()
        trackPageLoad()
    }

    fun onAction(
        action: PodcastHomeAction,
        sectionIndex: Int?,
    ) {
        // Section-based actions must carry the index of the section they came from.
        fun requireSectionIndex(): Int =
            checkNotNull(sectionIndex) { "Section index is required for action: $action" }

        // Album, highlight and play actions need the section index for tracking, and the others
        // ignore it. FavouriteClick, back and bookmarks go straight to events with no tracking
        // call.
        when (action) {
            is PodcastHomeAction.AlbumClick -> onAlbumClick(
                action.album,
                action.index,
                requireSectionIndex(),
            )
            is PodcastHomeAction.HighlightClick -> onHighlightClick(
                action.highlight,
                action.index,
                requireSectionIndex(),
            )
            is PodcastHomeAction.EpisodePlay -> onEpisodePlay(
                action.episode,
                action.index,
                requireSectionIndex(),
            )
            is PodcastHomeAction.EpisodeDescriptionClick -> onEpisodeDescriptionClick(action.episode)
            is PodcastHomeAction.FavouriteClick -> _eventFlow.tryEmit(
                PodcastHomeEvent.OpenPodcastSeries(id = action.favourite.id),
            )

            is PodcastHomeAction.OpenEpisodeSeries -> onOpenEpisodeSeries(action.episode)
            is PodcastHomeAction.ResetEpisodeProgress -> onResetEpisodeProgress(action.episode)
            is PodcastHomeAction.ToggleEpisodeBookmark -> onToggleEpisodeBookmark(action.episode)
            is PodcastHomeAction.BackPressed -> _eventFlow.tryEmit(PodcastHomeEvent.NavigateBack)
            is PodcastHomeAction.OpenBookmarks -> _eventFlow.tryEmit(PodcastHomeEvent.OpenBookmarks)
        }
    }

    fun onDismissPodcastInfo() {
        displayedPodcastInfo = null
    }

    fun refresh() {
        load()
    }

    /**
     * Compared with the current error, so a newer failure set after this one was shown is not
     * cleared.
     */
    fun onErrorConsumed(exception: Throwable) {
        if (error == exception) {
            this.error = null
        }
    }

    private fun onAlbumClick(
        album: PodcastAlbum,
        index: Int,
        sectionIndex: Int,
    ) {
        // Tracking runs before the emit, so the click is recorded even when no one collects the
        // event.
        tracking.onPodcastAlbumClick(album.id, index, sectionIndex, getSectionTitle(sectionIndex))
        _eventFlow.tryEmit(PodcastHomeEvent.OpenPodcastSeries(id = album.id))
    }

    private fun onHighlightClick(
        highlight: PodcastHighlight,
        index: Int,
        sectionIndex: Int,
    ) {
        val sectionTitle = getSectionTitle(sectionIndex)
        tracking.onPodcastHighlightClick(highlight.id, index, sectionIndex, sectionTitle)
        _eventFlow.tryEmit(PodcastHomeEvent.OpenPodcastSeries(id = highlight.id))
    }

    private fun onEpisodeDescriptionClick(episode: PodcastEpisode) {
        tracking.onTextExpand(episode.id)
        // Only the title, description and image are copied into the overlay state.
        displayedPodcastInfo = PodcastInfo(
            title = episode.title,
            description = episode.description,
            imageUrl = episode.imageUrl,
        )
    }

    private fun onEpisodePlay(
        episode: PodcastEpisode,
        index: Int,
        sectionIndex: Int,
    ) {
        val sectionTitle = getSectionTitle(sectionIndex)
        tracking.onEpisodePlay(episode.id, index, sectionIndex, sectionTitle)
        _eventFlow.tryEmit(PodcastHomeEvent.OpenPodcastEpisode(id = episode.id))
    }

    private fun onOpenEpisodeSeries(episode: PodcastEpisode) {
        _eventFlow.tryEmit(PodcastHomeEvent.OpenPodcastSeries(id = episode.id))
    }

    private fun onResetEpisodeProgress(episode: PodcastEpisode) {
        tracking.onContinueListeningItemRemove()
        // The reload runs only after resetProgress returns, so the new collection sees the cleared
        // progress. Tracking is recorded before that work starts.
        viewModelScope.launch(mainDispatcher) {
            resetProgress(episode.id)
            load()
        }
    }

    private fun onToggleEpisodeBookmark(episode: PodcastEpisode) {
        // The call depends on the episode snapshot passed in: isBookmarked true calls
        // removeBookmark, and false calls addBookmark. Nothing is reloaded here.
        viewModelScope.launch(mainDispatcher) {
            if (episode.isBookmarked) {
                bookmarkUsecase.removeBookmark(episode.id)
            } else {
                bookmarkUsecase.addBookmark(episode.id)
            }
        }
    }

    /**
     * Each call cancels the earlier collection and launches a new one.
     */
    private fun load() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(mainDispatcher) {
            error = null
            // Only building the flow runs on ioDispatcher. collect runs in the launched coroutine
            // on mainDispatcher, where sections and error are written.
            withContext(ioDispatcher) { collectSections(isBookmarkingEnabled) }
                .collect { result ->
                    when (result) {
                        is AmaliaResult.Success -> {
                            sections = result.value
                        }
                        is AmaliaResult.Failure -> {
                            // A failure is reported and exposed but does not clear sections, so
                            // the last loaded list stays visible.
                            podcastReporting.handleException(result.e)
                            error = result.e
                        }
                    }
                }
        }
    }

    private fun trackPageLoad() {
        tracking.onPageLoad()
    }

    /**
     * Throws IndexOutOfBoundsException when sectionIndex is outside the current list, for example
     * index 3 when only 3 sections are loaded.
     */
    private fun getSectionTitle(sectionIndex: Int) = sections[sectionIndex].title
}
