package nl.garnolin.mcdpg.amalia.video.ui.view.preview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.common.ui.IVideoViewContainer
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgPreviewVideoviewContainerBinding
import nl.garnolin.mcdpg.amalia.video.ui.view.video.VideoView
import org.koin.core.component.inject

/**
 * PreviewVideoView VideoView
 */
open class PreviewVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), IVideoViewContainer, DefaultStateListener, AmaliaKoinComponent {

    /**
     * Attached on inflation, so controls and videoView are available as soon as the view is
     * constructed.
     */
    private val binding = McdpgPreviewVideoviewContainerBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Resolved through Koin lazily, on first access.
     */
    private val playerManagerPool: PlayerManagerPool by inject()

    /**
     * The current Player Manager.
     */
    var playerManager: PlayerManager? = null

    /**
     * Sets the new media source, or releases the controls and the video view when it is null.
     * @param videoMediaSource The new mediaSource
     */
    open fun setSource(videoMediaSource: VideoAmaliaMediaSource?) {
        videoMediaSource?.also {
            // The pool lookup is keyed by the source's uniqueIdentifier and the Video player type.
            this.playerManager = playerManagerPool.getNewOrExistingPlayer(
                it.uniqueIdentifier,
                PlayerManagerType.Video
            )

            this.videoView.setSource(it)
            // Controls subscribe to videoView.playerManager, not to the manager stored above, and
            // only after the video view has the source.
            this.controls.setVideoView(this.videoView)
        } ?: apply {
            // Controls unregister before the video view is released; the stored playerManager is
            // left as it was.
            this.controls.release()
            this.videoView.release()
        }
    }

    /**
     * Check if the current overlay layout is from a native Android View
     */
    open fun isNativeContext() = true

    /**
     * Get the controls provider
     * @return The controls handler
     */
    val controls: PreviewControls
        get() = binding.controls

    /**
     * Get the video view
     * @return the VideoView
     */
    val videoView: VideoView
        get() = binding.videoview
}
