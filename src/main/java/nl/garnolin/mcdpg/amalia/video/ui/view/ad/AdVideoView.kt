/*
 * Hosts an ad video inside a frame layout and takes its player from a shared pool. Assigning
 * source drives the flow: a non-null source is set on the pooled player, and then the inflated
 * container is attached to that player. Assigning null releases a player instead. The view keeps
 * no reference to the player and looks it up from the pool on every access, keyed by the source's
 * identifier.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.common.stack.StackIndex
import nl.garnolin.mcdpg.amalia.player.common.ui.IVideoViewContainer
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgAdVideoviewContainerBinding
import org.koin.core.component.inject

internal open class AdVideoView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr),
        IVideoViewContainer,
        DefaultStateListener,
        AmaliaKoinComponent {

        open var source: AdMediaSource? = null
            set(value) {
                // The field is assigned first, so playerManager already resolves from the new
                // value; on null, release() goes to the previous source's player, if any.
                val previousPlayerManager = if (value == null) field?.let { playerManager } else null
                field = value
                // Errors from setSource or bind go to the player's onException and are not
                // rethrown, so the new source stays assigned even when setup fails.
                source?.let {
                    try {
                        playerManager.setSource(it)
                        bind()
                    } catch (exception: Exception) {
                        playerManager.onException(exception)
                    }
                } ?: (previousPlayerManager ?: playerManager).release()
            }

        val playerManager: PlayerManager
            get() {
                // Without a source the key falls back to game-ad, so all sourceless lookups share
                // one pool entry. When source is already null, setting null again releases that
                // entry's player.
                val identifier = source?.uniqueIdentifier ?: "game-ad"
                return playerManagerPool.getNewOrExistingPlayer(identifier, PlayerManagerType.Video)
            }

        val isNativeContext: Boolean
            get() = true

        // Inflated with attachToParent set to true during construction, so the ad container is
        // already a child of this view before any source is assigned.
        private val binding: McdpgAdVideoviewContainerBinding =
            McdpgAdVideoviewContainerBinding.inflate(LayoutInflater.from(context), this, true)

        // Koin resolves this lazily, so the pool is first fetched when the playerManager getter
        // runs.
        private val playerManagerPool: PlayerManagerPool by inject()
        open var playerKey: String = ""

        private fun bind() {
            // Places the ad container at the EMBED stack index. The setter calls this only after
            // setSource returns without an error.
            playerManager.addAdView(StackIndex.EMBED, binding.adVideoViewContainer)
        }
    }
