/*
 * Hosts a video player and a recommendations list in one frame, and passes player state changes on
 * to callbacks set by the owner. setSource swaps the player source and registers this view as a
 * state listener on the new manager; release detaches it and frees the video. Each content state
 * update refreshes the title and date in the list once the source is fetched. It then fires the
 * first-frame, item-started or completion callbacks, and after those the general state and mute
 * callbacks. Recommendations are pushed in from outside, and the loading flag is cleared when they
 * arrive.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import org.koin.core.component.KoinScopeComponent

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.router.AmaliaRouter
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.title
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.ext.isShowingAd
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.video.overlay.data.getDisplayDate
import nl.garnolin.mcdpg.amalia.video.overlay.data.OverlayRecommendation
import nl.garnolin.mcdpg.amalia.video.overlay.data.VideoInfo
import nl.garnolin.mcdpg.amalia.video.overlay.databinding.McdpgVideoOverlayContentViewBinding

@Suppress("TooManyFunctions", "OutdatedDocumentation")
class VideoOverlayContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    DefaultStateListener,
    AmaliaKoinComponent {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * at construction.
     */
    private val binding = McdpgVideoOverlayContentViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Resolved on first use, from the view's own Koin scope if it is a scope component, else from
     * the global Koin instance.
     */
    private val monitor: Monitor by lazy {
        if (this is KoinScopeComponent) {
            scope.get<Monitor>()
        } else {
            getKoin().get<Monitor>()
        }
    }

    /**
     * Player key for which the first-frame callback last fired, so repeated Ready states for the
     * same item do not fire it again.
     */
    private var lastPlayerKeyFirstFrameDisplayed: String? = null
    private var onContentStateChangeListener: ((ContentState) -> Unit)? = null
    private var onItemStartedListener: ((String, ContentState) -> Unit)? = null
    private var onMute: ((Boolean) -> Unit)? = null
    private var onVideoComplete: ((VideoAmaliaMediaSource) -> Unit)? = null
    private var onVideoFirstFrameDisplayed: ((VideoAmaliaMediaSource) -> Unit)? = null

    val b get() = binding
    /**
     * Null when no player manager is attached or its source is not a VideoAmaliaMediaSource.
     */
    val source: VideoAmaliaMediaSource? get() = getPlayerManager()?.src as? VideoAmaliaMediaSource

    /**
     * Only sends an exception when manager is null; a non-null manager passes through with no
     * effect.
     */
    private fun reportExceptionIfNeeded(manager: PlayerManager?) {
        manager ?: monitor.sendException(AmaliaIllegalStateException("Expected PlayerManager is null"))
    }

    private fun MyChannelsMediaSource.toVideoInfo(): VideoInfo? {
        // Yields null until the source's fetch state is Ready, so title and date are never built
        // from an unfetched source.
        return if (fetchState == NetworkState.Ready) VideoInfo(title = title, dateText = getDisplayDate()) else null
    }

    private fun updateViewData(source: MyChannelsMediaSource) {
        // When the source is not fetched yet, the list keeps whatever video info it showed before.
        val videoInfo = source.toVideoInfo() ?: return
        binding.recommendationRecyclerView.setVideoInfo(videoInfo)
    }

    override fun onAdStateChanged(key: String, adState: AdState) {
        val playerManager = getPlayerManager() ?: return
        when (adState) {
            is AdState.Ready -> {
                // Reports the current content state as an item start when an ad becomes ready,
                // with the manager's key instead of the listener key.
                onItemStartedListener?.invoke(playerManager.key, playerManager.contentState)
            }
            else -> Unit
        }
    }

    override fun onStateChanged(state: ContentState) {
        // States whose media source is not a MyChannelsMediaSource are ignored, so none of the
        // callbacks below fire for them.
        val source = state.mediaSource as? MyChannelsMediaSource ?: return

        updateViewData(source)

        when (state) {
            is ContentState.Ready -> {
                // Example: Ready for key A fires once, a second Ready for A does not, and Ready
                // for B fires again. While an ad is showing, the key is not stored, so the
                // callback still fires once the ad ends.
                if (state.isShowingAd().not() && lastPlayerKeyFirstFrameDisplayed != state.playerKey) {
                    onVideoFirstFrameDisplayed?.invoke(source)
                    lastPlayerKeyFirstFrameDisplayed = state.playerKey
                }
                // Unlike the first-frame callback, this fires on every Ready state.
                getPlayerManager()?.let {
                    onItemStartedListener?.invoke(it.key, it.contentState)
                }
            }

            is ContentState.Completed -> {
                onVideoComplete?.invoke(source)
            }
            else -> Unit
        }
        // Fires for every state of a MyChannelsMediaSource, after the specific callbacks above.
        onContentStateChangeListener?.invoke(state)
        onMute?.invoke(state.isMuted)
    }

    fun setRecommendations(recommendations: List<OverlayRecommendation>) {
        binding.recommendationRecyclerView.run {
            // Clears the loading flag before the list is replaced, so callers need not reset it
            // themselves.
            setLoadingRecommendations(false)
            setRecommendations(recommendations)
        }
    }

    fun markLoadingRecommendations() {
        binding.recommendationRecyclerView.setLoadingRecommendations(true)
    }

    fun setOnRecommendationClickedListener(action: ((OverlayRecommendation) -> Unit)?) {
        binding.recommendationRecyclerView.setOnRecommendationClickedListener(action)
    }

    fun openFullscreenByRotation() {
        getPlayerManager()?.let {
            AmaliaRouter.requestFullscreen(it, "STARTUP_MODE_FROM_CONTROLS_OR_ROTATION")
        }
    }

    fun setSource(playerKey: String, source: VideoAmaliaMediaSource) {
        // Release the previous PlayerManager and detach this listener from it before switching source.
        binding.video.playerManager?.release()
        binding.video.playerManager?.removeStateListener(this)

        // After this call the view holds a new player manager, which is why the listener is added
        // only afterwards.
        binding.video.setSource(source, playerKey, null)
        getPlayerManager()?.addStateListener(this)
    }

    fun setOnContentStateChangedListener(listener: ((ContentState) -> Unit)?) {
        onContentStateChangeListener = listener
    }

    fun setOnMuteListener(listener: ((Boolean) -> Unit)?) {
        onMute = listener
    }

    fun setOnItemStartedListener(listener: ((String, ContentState) -> Unit)?) {
        onItemStartedListener = listener
    }

    fun setOnVideoCompleteListener(listener: ((VideoAmaliaMediaSource) -> Unit)?) {
        onVideoComplete = listener
    }

    fun setOnVideoFirstFrameDisplayedListener(listener: ((VideoAmaliaMediaSource) -> Unit)?) {
        onVideoFirstFrameDisplayed = listener
    }

    /**
     * Detaches this view as state listener and releases the video.
     */
    fun release() {
        getPlayerManager()?.removeStateListener(this)
        binding.video.release()
    }

    /**
     * Every lookup that finds no player manager reports an exception to the monitor, even when the
     * caller then just skips the work.
     */
    private fun getPlayerManager(): PlayerManager? =
        binding.video.playerManager.also { reportExceptionIfNeeded(it) }
}
