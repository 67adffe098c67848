/*
 * Hosts a video view together with its controls, ad container, idle, error, recommendations,
 * clickout and subtitle views, all inflated once from one binding. setSource is the entry point:
 * it takes a player manager from the pool by source key, registers this view as its state listener
 * and then wires each child view to the source or to the manager. Player callbacks then drive the
 * screen-on flag, re-showing the controls, subtitles and the video's aspect ratio. release tears
 * the children down, and passing a null source to setSource does the same.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.combined

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.text.Cue
import androidx.media3.ui.SubtitleView

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.common.ui.IVideoViewContainer
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.resolve.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.UIState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.VideoFormat
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgControlledVideoviewContainerBinding
import nl.garnolin.mcdpg.amalia.video.ui.view.clickout.ClickoutView
import nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins.ControlsContainer
import nl.garnolin.mcdpg.amalia.video.ui.view.error.ErrorView
import nl.garnolin.mcdpg.amalia.video.ui.view.idle.IdleView
import nl.garnolin.mcdpg.amalia.video.ui.view.recommendations.RecommendationsView
import nl.garnolin.mcdpg.amalia.video.ui.view.video.VideoView

import org.koin.core.component.inject

/**
 * Combines a VideoView and a ControlsContainer into a FrameLayout.
 */
open class ControlledVideoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr), IVideoViewContainer, DefaultStateListener, AmaliaKoinComponent {

    /**
     * Replaced on each non-null setSource. Here the previous manager only loses this view as a
     * state listener and is not released.
     */
    open var playerManager: PlayerManager? = null
    private val playerManagerPool: PlayerManagerPool by inject()

    /**
     * Holds the fullscreen flag of the last UIState, written in onUiStateChanged.
     */
    var previousFullscreen = false

    protected val binding = McdpgControlledVideoviewContainerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Last state seen by onStateChanged, kept so a change from playing to not playing can be
     * detected.
     */
    private var previousState: ContentState? = null

    open val isNativeContext: Boolean
        get() = true

    /**
     * For handling showing of subtitles
     */
    val subtitles: SubtitleView by lazy {
        // Applies the user's caption text size and style the first time subtitles is accessed.
        binding.subtitles.apply {
            setUserDefaultTextSize()
            setUserDefaultStyle()
        }
    }

    /**
     * Check if controls are currently visible
     */
    internal val isControlsVisible: Boolean
        get() = binding.controls.playerSkin?.isVisible ?: false

    /**
     * @return ad video view container
     */
    private val adVideoViewContainer: FrameLayout
        get() = binding.adVideoViewContainer

    /**
     * The video view
     */
    val videoView: VideoView
        get() = binding.videoview

    val idleView: IdleView
        get() = binding.idleView

    /**
     * @return The clickout view
     */
    val clickout: ClickoutView
        get() = binding.clickout

    /**
     * @return controls container view
     */
    val controls: ControlsContainer
        get() = binding.controls

    /**
     * @return error view
     */
    val errorView: ErrorView
        get() = binding.mcdpgErrorView

    /**
     * @return recommendations view
     */
    val recommendations: RecommendationsView
        get() = binding.recos

    val source: VideoAmaliaMediaSource?
        get() {
            // Null when the video view holds no source or holds one of another type.
            val mediaSource = videoView.source
            return mediaSource as? VideoAmaliaMediaSource
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reapplies the manager's current format on attach, so the aspect ratio is set even when
        // no new format event arrives.
        playerManager?.videoFormat?.let {
            onVideoFormatChanged(it)
        }
    }

    private fun setupAdContainer(playerManager: PlayerManager) {
        // Passes the video view's stack index, so the fullscreen subclass registers its ad
        // container under the fullscreen index.
        playerManager.addAdView(binding.videoview.stackIndex, adVideoViewContainer)
    }

    private fun setupRecommendations(source: VideoAmaliaMediaSource) {
        // When recommendations are disabled, the view is hidden and never bound to this container.
        if (source.controlOptions.recommendationsEnabled) {
            binding.recos.isRecommendationsEnabled = true
            binding.recos.setControlledVideoView(this)
        } else {
            binding.recos.setVisibility(View.GONE)
        }
    }

    override fun onCues(cues: List<Cue>) {
        // Makes subtitles visible again on every cue update, because release hides them.
        subtitles.setVisibility(View.VISIBLE)
        subtitles.setCues(cues)
    }

    override fun onStateChanged(state: ContentState) {
        // The screen stays on while either content or ad is ready, fetching or buffering; in any
        // other state it may turn off.
        this.keepScreenOn = state is ContentState.Ready ||
            state is ContentState.Fetching ||
            state is ContentState.Buffering ||
            state.adState is AdState.Ready ||
            state.adState is AdState.Fetching ||
            state.adState is AdState.Buffering
        // Shows the controls when playback stops while content is still ready or buffering, for
        // example when the previous isPlaying was true and the new one is false. The first
        // callback has no previous state and shows nothing.
        if (state is ContentState.Ready || state is ContentState.Buffering) {
            previousState?.let {
                if (it.isPlaying && !state.isPlaying) {
                    binding.controls.show()
                }
            }
        }

        // Stored after the check so that the next callback compares against this state.
        previousState = state
    }

    override fun onAdProgressChanged(progress: Progress) {
    }

    override fun onUiStateChanged(uiState: UIState) {
        previousFullscreen = uiState.isFullscreen
    }

    override fun onVideoFormatChanged(videoFormat: VideoFormat) {
        val layout = videoView.layoutParams
        val viewLayout = layout as ConstraintLayout.LayoutParams
        // A ratio such as 1.5 becomes the ConstraintLayout string "1.5". The cast above requires
        // the video view's parent to use ConstraintLayout params.
        viewLayout.dimensionRatio = videoFormat.widthAspectRatio.toString()
        videoView.layoutParams = viewLayout
        // Lays the children out again so the new ratio takes effect at once.
        this.forceLayoutChildren()
    }

    fun release() {
        // Releases the manager and each child view, then hides and clears subtitles. The
        // playerManager reference itself is kept.
        playerManager?.release()
        videoView.release()
        idleView.release()
        errorView.release()
        recommendations.release()
        clickout.release()
        subtitles.setVisibility(View.GONE)
        subtitles.setCues(null)
    }

    open fun setSource(
        source: VideoAmaliaMediaSource?,
        sourceId: String? = source?.uniqueIdentifier,
        callback: SourceResolverCallback? = null,
    ) {
        // This public path has no gating, because both the autoplay check and the play action are
        // null.
        setSource(source, sourceId, callback, null, null)
    }

    internal fun setSource(
        source: VideoAmaliaMediaSource?,
        sourceId: String? = source?.uniqueIdentifier,
        callback: SourceResolverCallback? = null,
        isAllowedToAutoPlay: (suspend (PlayerManager) -> Boolean)?,
        playVideo: (suspend (PlayerManager) -> Unit)?
    ) {
        // Detaches from the old manager first so its state events stop reaching this view.
        playerManager?.removeStateListener(this@ControlledVideoView)
        if (source != null) {
            // An explicit null sourceId falls back to the source's own identifier, the same as the
            // default.
            val id = sourceId ?: source.uniqueIdentifier
            // The id picks the pooled player, and the optional autoplay check is handed to the
            // pool along with it.
            val playerManager = playerManagerPool.getNewOrExistingPlayer(
                key = id,
                type = PlayerManagerType.Video,
                preAutoPlayCheck = isAllowedToAutoPlay
            )
            this@ControlledVideoView.playerManager = playerManager
            // The listener is registered before the child views are bound, so state changes during
            // binding are received.
            playerManager.addStateListener(this@ControlledVideoView)

            videoView.setSource(source, callback)
            binding.idleView.setControlledVideoViewKt(this@ControlledVideoView)
            binding.idleView.setSourceKt(
                source,
                isAllowedToAutoPlay,
                playVideo
            )
            binding.mcdpgErrorView.setPlayerManagerKt(playerManager)
            binding.controls.setVideoView(videoView)
            setupAdContainer(playerManager)
            setupRecommendations(source)
            clickout.setControlledVideoView(this)
            // Lets the clickout view react when the controls show or hide.
            controls.setControlVisibilityChangeListener(clickout)
        } else {
            // A null source clears the view rather than keeping the old content.
            release()
        }
    }
}
