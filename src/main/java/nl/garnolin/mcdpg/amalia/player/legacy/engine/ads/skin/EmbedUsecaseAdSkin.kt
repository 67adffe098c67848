/*
 * Draws embedded ad controls (play/pause, mute, fullscreen) and keeps them in step with player
 * state once bindWith registers it as a listener. On a content-state change, it shows the control
 * container only while the ad is Ready and hides the buttons the source's control options disable.
 * On an ad-state change, it refreshes the play/pause and mute icons and their click handlers. On a
 * UI-state change, it swaps the fullscreen icon. Clicks first report a tracking event through the
 * manager's state machine, then act on the player or ad player manager.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.skin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.legacy.engine.R
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.AdPlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.core.AmaliaRouterLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.databinding.McdpgAdSkinEmbedBinding
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.UIState
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren

class EmbedUsecaseAdSkin @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet), AdSkin, DefaultStateListener {

    /**
     * Inflated with attachToParent true, so the layout's views are children of this FrameLayout
     * from construction.
     */
    private val binding: McdpgAdSkinEmbedBinding =
        McdpgAdSkinEmbedBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Mirrors whether the controls container is shown; it starts false, so the first show()
     * changes the container.
     */
    var isVisible = false
    var playerManager: PlayerManagerLegacy? = null
    /**
     * Besides storing the value, the setter registers with the current manager and replays its
     * contentState at once, so the buttons match the present state without waiting for the next
     * change. With no manager bound it only stores the value.
     */
    var source: AmaliaMediaSource? = null
        set(value) {
            field = value
            playerManager?.apply {
                addStateListener(this@EmbedUsecaseAdSkin)
                this@EmbedUsecaseAdSkin.onStateChanged(contentState)
            }
        }

    /**
     * Set once an ad CLICKED event arrives; nothing in this class clears it.
     */
    var clickedReadMore = false

    val adPlayerManager: AdPlayerManager?
        get() = playerManager?.adPlayerManager

    override fun onStateChanged(state: ContentState) {
        handleButtonVisibility(state)
    }

    override fun onAdStateChanged(key: String, adState: AdState) {
        updatePlayPauseState(adState)
        updateMuteState(adState)

        // The event arrives as a string, so it is compared with the enum constant's toString().
        if (adState.adEvent == AdEvent.AdEventType.CLICKED.toString()) {
            clickedReadMore = true
        }
    }

    override fun onUiStateChanged(uiState: UIState) {
        handleFullscreenState()
    }

    /**
     * Removing before adding means a repeat call with the same manager ends with one registration
     * rather than two.
     */
    override fun bindWith(playerManager: PlayerManagerLegacy) {
        this.playerManager = playerManager
        this.playerManager?.removeStateListener(this)
        this.playerManager?.addStateListener(this)
    }

    private fun handleButtonVisibility(state: ContentState) {
        // Any ad state other than Ready, including null, hides the controls.
        if (state.adState is AdState.Ready) {
            show()
        } else {
            hide()
        }

        val controlOptions = state.mediaSource?.controlOptions

        // Without a media source or control options, both buttons stay visible; only an explicit
        // false hides one, and only then is layout forced.
        if (controlOptions != null && !controlOptions.fullscreenEnabled) {
            binding.adSkinFullscreen.visibility = View.GONE
            this.forceLayoutChildren()
        } else {
            binding.adSkinFullscreen.visibility = View.VISIBLE
        }

        if (controlOptions != null && !controlOptions.playPauseEnabled) {
            binding.adSkinPlayPause.visibility = View.GONE
            this.forceLayoutChildren()
        } else {
            binding.adSkinPlayPause.visibility = View.VISIBLE
        }
    }

    private fun handleFullscreenState() {
        val imageRes = if (isFullscreen()) {
            R.drawable.mcdpg_ic_ad_fullscreen_exit
        } else {
            R.drawable.mcdpg_ic_ad_fullscreen_enter
        }
        binding.adSkinFullscreen.setImageResource(imageRes)
        // The listener is replaced on every UI change. Exit only notifies the state machine, while
        // enter also asks the router for fullscreen.
        binding.adSkinFullscreen.setOnClickListener {
            if (isFullscreen()) {
                notifyControlClicked(playerManager, Control.FullscreenExit)
            } else {
                notifyControlClicked(playerManager, Control.FullscreenEnter)
                AmaliaRouterLegacy.requestFullscreen(playerManager)
            }
        }
    }

    /**
     * A missing manager, content state or UI state counts as not fullscreen.
     */
    private fun isFullscreen() = playerManager?.contentState?.ui?.isFullscreen == true

    /**
     * Does nothing when already in the requested state. isInvisible keeps the container's layout
     * space instead of collapsing it.
     */
    private fun toggleVisibility(shouldBeVisible: Boolean = !isVisible) {
        if (isVisible == shouldBeVisible) return

        isVisible = shouldBeVisible
        binding.adPlaybackControlsContainer.isInvisible = !isVisible
    }

    fun hide() = toggleVisibility(false)

    fun show() = toggleVisibility(true)

    override fun provideFriendlyObstructions() = arrayListOf(
        ImaSdkFactory.getInstance().createFriendlyObstruction(
            binding.adSkinPlayPause,
            FriendlyObstructionPurpose.VIDEO_CONTROLS,
            "This is the players playback toggle button"
        ),
        ImaSdkFactory.getInstance().createFriendlyObstruction(
            binding.adSkinFullscreen,
            FriendlyObstructionPurpose.VIDEO_CONTROLS,
            "This is the players fullscreen toggle button"
        ),
        ImaSdkFactory.getInstance().createFriendlyObstruction(
            binding.adSkinMute,
            FriendlyObstructionPurpose.VIDEO_CONTROLS,
            "This is the players mute toggle button"
        ),
        ImaSdkFactory.getInstance().createFriendlyObstruction(
            binding.adPlaybackControlsContainer,
            FriendlyObstructionPurpose.VIDEO_CONTROLS,
            "This is the players ad controls container"
        )
    )

    /**
     * The click listener captures this adState. With isMuted true, a click tracks an unmute and
     * calls setMuted(false).
     */
    private fun updateMuteState(adState: AdState) {
        val image = if (adState.isMuted) {
            R.drawable.mcdpg_ic_ad_volume_off
        } else {
            R.drawable.mcdpg_ic_ad_volume_on
        }

        binding.adSkinMute.setImageResource(image)
        binding.adSkinMute.setOnClickListener {
            if (adState.isMuted) {
                this.playerManager?.stateMachine?.tracking?.onUnmuteAdClicked()
            } else {
                this.playerManager?.stateMachine?.tracking?.onMuteAdClicked()
            }

            playerManager?.setMuted(!adState.isMuted)
        }
    }

    /**
     * The click acts on the captured adState: if playing, it tracks and pauses; otherwise it
     * tracks and calls maybePlay on the ad player manager.
     */
    private fun updatePlayPauseState(adState: AdState) {
        val image = if (adState.isPlaying) {
            R.drawable.mcdpg_ic_ad_pause
        } else {
            R.drawable.mcdpg_ic_ad_play
        }

        binding.adSkinPlayPause.setImageResource(image)
        binding.adSkinPlayPause.setOnClickListener {
            if (adState.isPlaying) {
                this.playerManager?.stateMachine?.tracking?.onPauseAdClicked()
                adPlayerManager?.pause()
            } else {
                this.playerManager?.stateMachine?.tracking?.onPlayAdClicked()
                adPlayerManager?.maybePlay()
            }
        }
    }
}
