/*
 * Drives the video overlay screen through one StateFlow of ViewState, which holds the playing
 * media source, the recommendation list and share data. It swaps the media source when a teaser is
 * picked or a video ends. Construction initialises the property providers, builds the source for
 * initialMcId, then loads recommendations on the main dispatcher. Until that load finishes,
 * recommendationsState is Loading and auto-advance finds nothing. Mute and content state are kept
 * in plain fields and read only when a new source is built or a rotation is tracked. Player
 * lifecycle callbacks are forwarded to the ad and tracking providers.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.overlay.data.AmaliaVideoOverlayAdPropertiesProvider
import nl.garnolin.mcdpg.amalia.video.overlay.data.AmaliaVideoOverlayMediaSourceFactory
import nl.garnolin.mcdpg.amalia.video.overlay.data.AmaliaVideoOverlayTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.video.overlay.data.OverlayRecommendation
import nl.garnolin.mcdpg.amalia.video.overlay.data.OverlayRecommendationRepository
import nl.garnolin.mcdpg.amalia.video.overlay.tracking.VideoOverlayInteractionTracker
import nl.garnolin.mcdpg.amalia.video.ui.tracking.VideoUiInteractionTracking

internal class AmaliaVideoOverlayViewModel(
    userId: String?,
    initialMcId: String,
    private val adPropertiesProvider: AmaliaVideoOverlayAdPropertiesProvider,
    private val trackingPropertiesProvider: AmaliaVideoOverlayTrackingPropertiesProvider,
    recommendationRepository: OverlayRecommendationRepository,
    private val mediaSourceFactory: AmaliaVideoOverlayMediaSourceFactory,
    private val shareInfoStateMapper: AmaliaShareInfoStateMapper,
    private val interactionTracking: VideoOverlayInteractionTracker,
    private val videoUiTracking: VideoUiInteractionTracking,
    mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Read only when the next media source is created; changing it does not rebuild the current
     * source.
     */
    private var isMuted: Boolean = false
    /**
     * The last reported content state, passed through when a screen rotation is tracked.
     */
    private var contentState: ContentState = ContentState.Idle()
    private val mutableViewState: MutableStateFlow<ViewState>

    val viewState: StateFlow<ViewState>

    /**
     * Order matters: mutableViewState must be assigned before viewState and before the launch,
     * because updateViewState reads both.
     */
    init {
        adPropertiesProvider.onInit()
        trackingPropertiesProvider.onInit()

        val mediaSource = mediaSourceFactory.createMyChannelsMediaSource(initialMcId, isMuted)
        mutableViewState = MutableStateFlow(ViewState(mediaSource = mediaSource))
        viewState = mutableViewState.asStateFlow()

        // Recommendations are fetched once in viewModelScope, so the load is cancelled if the view
        // model is cleared first.
        viewModelScope.launch(mainDispatcher) {
            recommendationRepository.getRecommendations(userId, mediaSource).also(::updateViewState)
        }
    }

    fun onMute(isMuted: Boolean) {
        this.isMuted = isMuted
    }

    fun onContentStateChanged(contentState: ContentState) {
        this.contentState = contentState
    }

    fun onRecommendationSelected(recommendation: OverlayRecommendation) {
        // The recommendation index is 0-based and tracking gets a 1-based position, so index 0 is
        // reported as 1.
        setNewMediaSource(recommendation.mcId)
        interactionTracking.onTeaserClicked(
            recommendation.mcId,
            recommendation.index + 1,
            recommendation.recoResponseId
        )
    }

    fun onBindSource(playerKey: String) {
        trackingPropertiesProvider.onSourceBound(playerKey)
        adPropertiesProvider.onSourceBound(playerKey)
    }

    fun onVideoFirstFrameDisplayed() {
        adPropertiesProvider.onVideoFirstFrameDisplayed()
    }

    fun onVideoCompleted(mediaSource: VideoAmaliaMediaSource) {
        // Only MyChannels sources carry an mcId; other source types are ignored.
        val mcId = (mediaSource as? MyChannelsMediaSource)?.mcId ?: return
        val recommendations = getRecommendations()

        // While the list is still loading, or when the finished video is the last one, nothing is
        // set and the ended source stays in place.
        findNextVideoToPlay(recommendations, mcId)?.also(::setNewMediaSource)
    }

    fun onShareClicked() {
        // Uses the source currently in the view state, so the share is tracked for whatever is
        // playing now.
        interactionTracking.onVideoOverlayShareClicked(viewState.value.mediaSource.mcId)
    }

    fun onScreenRotation() {
        videoUiTracking.onRotateToFullscreenFromOverlay(contentState)
    }

    override fun onCleared() {
        adPropertiesProvider.onCleared()
    }

    /**
     * Rebuilding the state re-marks which recommendation isPlaying and recomputes share info for
     * the new mcId. If the list is still Loading, the state becomes Ready with an empty list.
     */
    private fun setNewMediaSource(mcId: String) {
        mediaSourceFactory.createMyChannelsMediaSource(mcId, isMuted).also { mediaSource ->
            mutableViewState.value =
                viewState.value.copy(
                    mediaSource = mediaSource,
                    recommendationsState =
                        RecommendationsState.Ready(
                            markPlayingVideo(
                                getRecommendations(),
                                mcId
                            )
                        ),
                    currentShareInfo =
                        shareInfoStateMapper.getCurrentShareInfo(
                            getRecommendations(),
                            mcId
                        )
                )
        }
    }

    private fun updateViewState(result: AmaliaResult<List<OverlayRecommendation>>) {
        // A failed load is shown as Ready with no items instead of staying in Loading, and the
        // share info is left as it was.
        when (result) {
            is AmaliaResult.Failure ->
                mutableViewState.value.copy(
                    recommendationsState = RecommendationsState.Ready(
                        recommendations = emptyList()
                    )
                )
            is AmaliaResult.Success -> mutableViewState.value.copy(
                recommendationsState =
                    RecommendationsState.Ready(
                        markPlayingVideo(
                            result.value,
                            viewState.value.mediaSource.mcId
                        )
                    ),
                currentShareInfo =
                    shareInfoStateMapper.getCurrentShareInfo(
                        result.value,
                        viewState.value.mediaSource.mcId
                    )
            )
        }.also { updateState ->
            mutableViewState.value = updateState
        }
    }

    // Starts from the first recommendation when the current video is not listed; null after the last one.
    private fun findNextVideoToPlay(
        recommendations: List<OverlayRecommendation>,
        currentMcId: String
    ): String? {
        // For ids [a, b, c]: current b gives c, current c gives null, and an unlisted x gives a.
        return recommendations.indexOfFirst { it.mcId == currentMcId }.let { position ->
            if (position == NOT_FOUND_INDEX) {
                recommendations.firstOrNull()?.mcId
            } else if (position == recommendations.lastIndex) {
                null
            } else {
                recommendations[position + 1].mcId
            }
        }
    }

    private fun getRecommendations(): List<OverlayRecommendation> {
        return when (val state = viewState.value.recommendationsState) {
            // Loading reads as an empty list, so callers need no separate branch.
            RecommendationsState.Loading -> listOf()
            is RecommendationsState.Ready -> state.recommendations
        }
    }

    private fun markPlayingVideo(
        recommendations: List<OverlayRecommendation>,
        currentMcId: String,
    ): List<OverlayRecommendation> {
        // Each item is copied with isPlaying set, so every entry whose mcId matches currentMcId is
        // flagged, including duplicates.
        return recommendations.map {
            it.copy(
                isPlaying = currentMcId == it.mcId,
            )
        }
    }

    companion object {
        private const val NOT_FOUND_INDEX = -1
    }

    /**
     * This is the only state exposed. mediaSource is always present, while recommendations start
     * as Loading and share info starts as null.
     */
    data class ViewState(
        val mediaSource: MyChannelsMediaSource,
        val recommendationsState: RecommendationsState = RecommendationsState.Loading,
        val currentShareInfo: ShareInfo? = null
    )

    sealed class RecommendationsState {
        object Loading : RecommendationsState()
        data class Ready(val recommendations: List<OverlayRecommendation>) : RecommendationsState()
    }
}
