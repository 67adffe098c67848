/*
 * Hosts a video player in a frame layout: the inflated container supplies a video layer, and a
 * player manager from a shared pool draws into it. setSource looks the manager up by the source's
 * unique identifier and releases the previous manager when the key changes. It then registers this
 * view as the state listener, hands the manager the source and binds the video layer at the
 * current stack index. A null source, like release, detaches the listener and releases the current
 * manager.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.common.stack.StackIndex
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.resolve.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgVideoviewContainerBinding
import org.koin.core.component.inject

class VideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultStateListener, AmaliaKoinComponent {
    private val playerManagerPool: PlayerManagerPool by inject()

    /**
     * Inflated and attached to this view during construction, so the video layer exists before any
     * setSource call.
     */
    private val binding: McdpgVideoviewContainerBinding =
        McdpgVideoviewContainerBinding.inflate(LayoutInflater.from(getContext()), this, true)

    var playerManager: PlayerManager? = null
    private var src: AmaliaMediaSource? = null

    /**
     * Only bind reads this, so a change takes effect at the next setSource call with a non-null
     * source.
     */
    var stackIndex: StackIndex = StackIndex.EMBED

    val source: AmaliaMediaSource?
        get() = src

    fun setSource(source: AmaliaMediaSource?, callback: SourceResolverCallback? = null) {
        src = source
        if (source != null) {
            val previous = playerManager
            playerManager =
                playerManagerPool.getNewOrExistingPlayer(source.uniqueIdentifier, PlayerManagerType.Video)
            // The pool wraps its player anew on every call, so the same player is told by its key.
            if (previous != null && previous.key != playerManager?.key && !previous.released) {
                // The listener is removed before the release, so this view is no longer registered
                // with the manager it discards.
                previous.removeStateListener(this)
                previous.release()
            }
            playerManager?.addStateListener(this)
            playerManager?.setSource(source, callback)
            bind()
        } else {
            playerManager?.removeStateListener(this)
            playerManager?.release()
        }
    }

    fun release() {
        playerManager?.removeStateListener(this)
        playerManager?.release()
    }

    private fun bind() {
        playerManager?.updateTextureView(stackIndex, binding.videoLayer)
    }
}
