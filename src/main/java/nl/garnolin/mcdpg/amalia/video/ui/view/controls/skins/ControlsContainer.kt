/*
 * Hosts a video player's controls: it inflates the controls layout and redraws it each time the
 * player state changes. setVideoView registers this view as a state listener on the video's player
 * manager. Each onStateChanged may first build and bind a new skin through PlayerSkinFactory, then
 * updates the loader, the thumbnail visibility and image, the duration label and the skin's
 * visibility. It finishes by saving the state in lastState, which the next update's thumbnail
 * logic reads. Any skin assigned to playerSkin is bound back to this container, and changes in
 * control visibility are passed to an optional listener.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.assets.setMcdpgFont
import nl.garnolin.mcdpg.amalia.common.view.ext.loadUrl
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.duration
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.productionInfo
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgControlsContainerAmaliaBinding
import nl.garnolin.mcdpg.amalia.video.ui.view.fonts.AmaliaVideoUiFontsProvider
import nl.garnolin.mcdpg.amalia.video.ui.view.video.VideoView
import org.koin.core.component.inject

/**
 * JvmOverloads creates the one, two and three argument constructors that XML layout inflation
 * calls.
 */
class ControlsContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), DefaultStateListener, AmaliaKoinComponent {

    //region private variables
    private var controlVisibilityListener: AmaliaControlsContainerVisibilityListener? = null
    /**
     * Inflating with attachToParent set to true makes the layout's views children of this
     * FrameLayout.
     */
    val binding: McdpgControlsContainerAmaliaBinding = McdpgControlsContainerAmaliaBinding.inflate(LayoutInflater.from(context),
        this,
        true)
    private val fontsProvider: AmaliaVideoUiFontsProvider by inject()
    private val moduleRegistry: AmaliaModuleRegistry by inject()
    /**
     * Read once at construction; updateDurationContainerText uses it to decide whether children
     * are laid out again after the label text changes.
     */
    private val containsRn: Boolean = moduleRegistry.hasInstalledContainingRn
    //endregion

    init {
        // The duration font is set once here; state updates only change the label's text and
        // visibility.
        binding.durationLabel.setMcdpgFont(fontsProvider.duration)
    }

    //region public variables
    var video: VideoView? = null
    /**
     * Called from updatePlayerSkin after a newly created skin has been bound.
     */
    var onPlayerSkinCreated: (() -> Unit)? = null

    // endregion
    var playerSkin: PlayerSkin? = null
        set(value) {
            // Every non-null skin assigned here is bound to this container; assigning null only
            // clears the field.
            field = value
            value?.bindWith(this)
        }

    /**
     * Written last in onStateChanged, so during an update it still holds the previous state.
     */
    var lastState: ContentState? = null

    //region private methods
    private fun isLoadingState(state: ContentState) =
        state is ContentState.Buffering || state is ContentState.Fetching

    private fun isLoadingState(state: AdState) =
        state is AdState.Buffering || state is AdState.Fetching

    /**
     * Controls are hidden only while an ad is Buffering or Ready; for example, an ad in Ready
     * calls setVisibility(false).
     */
    private fun updateControlsVisibility(state: ContentState) {
        val hideControls = state.adState.run {
            this is AdState.Buffering || this is AdState.Ready
        }
        playerSkin?.setVisibility(!hideControls)
    }

    private fun updateDurationContainerState(state: ContentState) {
        // Visibility is set before the text because the text is only updated while the container
        // is VISIBLE.
        updateDurationContainerVisibility(state)
        updateDurationContainerText(state)
    }

    private fun updateDurationContainerText(state: ContentState) {
        if (binding.duration.visibility == View.VISIBLE) {
            val mediaSourceDuration = state.mediaSource.duration
            // A duration of zero or less clears the label and hides the container, even if
            // visibility was just set to VISIBLE.
            if (mediaSourceDuration > 0L) {
                binding.durationLabel.text = mediaSourceDuration.toHHmSS()
                if (containsRn) {
                    // Children are laid out again after a text change only when containsRn is set.
                    forceLayoutChildren()
                }
            } else {
                binding.durationLabel.text = ""
                binding.duration.visibility = View.INVISIBLE
            }
        }
    }

    private fun updateDurationContainerVisibility(state: ContentState) {
        // No duration label without a skin or for the Ziggo skin
        if (playerSkin == null || playerSkin is ZiggoUsecasePlayerSkin) {
            binding.duration.visibility = View.INVISIBLE
            return
        }
        val adReady = state.adState is AdState.Ready
        binding.duration.visibility = if (adReady || state.adState is AdState.Buffering) {
            if (state.adState is AdState.Idle || state.adState is AdState.Fetching) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        } else if (state is ContentState.Idle || state is ContentState.Completed) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    private fun updateLoaderState(state: ContentState) {
        // The loader shows when either the content or the ad is Buffering or Fetching.
        if (isLoadingState(state) || isLoadingState(state.adState)) {
            binding.loaderContainer.visibility = View.VISIBLE
        } else {
            binding.loaderContainer.visibility = View.INVISIBLE
        }
    }

    private fun updatePlayerSkin(skin: PlayerSkin) {
        playerSkin = skin
        skin.bindWith(this)
        onPlayerSkinCreated?.invoke()
    }

    private fun updateThumbnailImage(state: ContentState) {
        // The image is not reloaded while content is Ready or Buffering, so the current thumbnail
        // stays during playback and rebuffering.
        if (state !is ContentState.Ready && state !is ContentState.Buffering) {
            val mediaSource = state.mediaSource
            when (mediaSource) {
                is UrlMediaSource -> {
                    // Posting defers the work until the view is laid out, so width holds a
                    // measured size for the image URL; if thumbnailImage is null, the plain
                    // thumbnail field is used.
                    binding.thumbnail.post {
                        val imageWidth = binding.thumbnail.width
                        binding.thumbnail.loadUrl(mediaSource.thumbnailImage?.buildUrl(imageWidth)
                            ?: mediaSource.thumbnail ?: "")
                    }
                }
                is MyChannelsMediaSource -> {
                    setThumbnailImageFromProductionInfo(mediaSource.extra?.productionInfo)
                }
                is ProductionMediaSource -> {
                    setThumbnailImageFromProductionInfo(mediaSource.productionInfo)
                }
                else -> Unit
            }
        }
    }

    /**
     * Returns null when no production info is given, otherwise the result of post; callers ignore
     * the return value.
     */
    private fun setThumbnailImageFromProductionInfo(it: ProductionInfo?): Boolean? {
        return it?.let {
            binding.thumbnail.post {
                val imageWidth = binding.thumbnail.width
                binding.thumbnail.loadUrl(it.image?.buildUrl(imageWidth) ?: "")
            }
        }
    }

    private fun updateThumbnailVisibility(state: ContentState) {
        val hideThumbnail = state.adState.run {
            this is AdState.Ready
        }
        // An ad in Ready hides the thumbnail, while an ad in Buffering or Fetching shows it,
        // whatever the content state.
        binding.thumbnail.visibility = if (hideThumbnail ||
            state.adState is AdState.Buffering || state.adState is AdState.Fetching
        ) {
            if (state.adState is AdState.Idle ||
                state.adState is AdState.Fetching ||
                state.adState is AdState.Buffering
            ) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        } else if (state is ContentState.Idle || state is ContentState.Fetching || state is ContentState.Completed) {
            View.VISIBLE
        } else if (state is ContentState.Buffering) {
            // During content buffering the thumbnail shows unless the previous state was Ready, so
            // a rebuffer mid-playback keeps the video frame visible.
            if (lastState !is ContentState.Ready) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        } else {
            // In the remaining content states the thumbnail shows only for a live source that is
            // not playing.
            if (isLive() && !state.isPlaying) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
    }

    override fun onStateChanged(state: ContentState) {

        // The factory may return null, and then the current skin is kept.
        PlayerSkinFactory.create(this, state)?.also {
            updatePlayerSkin(it)
            updateDurationContainerState(state)
        }

        updateLoaderState(state)
        updateThumbnailVisibility(state)
        updateThumbnailImage(state)
        updateDurationContainerState(state)
        updateControlsVisibility(state)
        // Saved after all updates so that updateThumbnailVisibility compared against the previous
        // state.
        lastState = state
    }
    //endregion

    //region public methods
    fun setVideoView(videoView: VideoView) {
        video = videoView
        // The listener is registered only if the video has a player manager, and the current skin
        // is then bound again.
        video?.playerManager?.let {
            it.addStateListener(this)
            playerSkin?.bindWith(this)
        }
    }

    fun isLive(): Boolean {
        // Returns false when there is no video, player manager or source.
        return video?.playerManager?.src?.let {
            it.isLive
        } ?: false
    }

    internal fun notifyControlsVisibilityChange(isVisible: Boolean) {
        // Does nothing if no listener has been set.
        controlVisibilityListener?.onControlsContainerVisibilityChanged(isVisible)
    }

    internal fun setControlVisibilityChangeListener(
        listener: AmaliaControlsContainerVisibilityListener,
    ) {
        controlVisibilityListener = listener
    }

    fun show() {
        // Does nothing while no skin exists.
        playerSkin?.show()
    }

    //endregion
}
