/*
 * Overlays a playing ad with play/pause, mute and fullscreen buttons and keeps them in step with
 * the player's state. Once bindWith or the source setter registers the view as a state listener,
 * content-state changes decide whether the controls container shows and which buttons take space.
 * Ad-state changes refresh the play/pause and mute icons and click handlers, and UI-state changes
 * refresh the fullscreen button. Clicks report to the state machine's tracking, then act through
 * the player or ad player manager. The buttons and container are also handed to the IMA SDK as
 * friendly obstructions.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.skin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.FriendlyObstruction
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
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
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren

@Suppress("TooManyFunctions")
class NativeOverlayUsecaseAdSkin @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), AdSkin, DefaultStateListener {

    private val binding = McdpgAdSkinEmbedBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Resolved once, while the view is constructed, so the Koin context must already be available
     * when this view is inflated.
     */
    private val hardwareInfo =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<HardwareInfo>()

    var playerManager: PlayerManagerLegacy? = null
    /**
     * Records the last visibility applied by toggleVisibility, which compares against it to skip
     * redundant updates.
     */
    var isVisible = false

    val adPlayerManager: AdPlayerManager?
        get() = playerManager?.adPlayerManager

    private var _source: AmaliaMediaSource? = null

    var source: AmaliaMediaSource?
        get() = _source
        set(value) {
            _source = value

            // With no manager bound yet, the source is only stored; with one, the current content
            // state is replayed at once so the buttons match it without waiting for the next
            // change.
            playerManager?.let {
                it.addStateListener(this)
                onStateChanged(it.contentState)
            }
        }

    private var clickedReadMore = false

    /**
     * Tablets open the overlay fullscreen from the controls only, while other devices also allow
     * rotation to trigger it; the string is passed to the router on fullscreen enter.
     */
    private fun getOverlayFullscreenStartupMode(): String =
        when (hardwareInfo.isTabletSize) {
            true -> "STARTUP_MODE_FROM_CONTROLS"
            else -> "STARTUP_MODE_FROM_CONTROLS_OR_ROTATION"
        }

    private fun handleButtonVisibility(contentState: ContentState) {
        // Only a Ready ad state shows the controls container; every other ad state hides it.
        when (contentState.adState) {
            is AdState.Ready -> show()
            else -> hide()
        }

        // Only an explicit false hides a button, so a missing media source or null control options
        // leaves it visible. After a button goes GONE, the children are laid out again so the
        // remaining buttons reposition.
        if (contentState.mediaSource?.controlOptions?.fullscreenEnabled == false) {
            binding.adSkinFullscreen.visibility = GONE
            forceLayoutChildren()
        } else {
            binding.adSkinFullscreen.visibility = VISIBLE
        }

        if (contentState.mediaSource?.controlOptions?.playPauseEnabled == false) {
            binding.adSkinPlayPause.visibility = GONE
            forceLayoutChildren()
        } else {
            binding.adSkinPlayPause.visibility = VISIBLE
        }
    }

    private fun handleFullscreenState() {
        // The icon reflects fullscreen at the time of the UI change, but the click handler
        // re-reads it when tapped.
        binding.adSkinFullscreen.setImageResource(
            if (isFullscreen()) R.drawable.mcdpg_ic_ad_fullscreen_exit
            else R.drawable.mcdpg_ic_ad_fullscreen_enter,
        )
        binding.adSkinFullscreen.setOnClickListener {
            // Exiting only reports the control click, while entering also asks the router for
            // fullscreen.
            if (isFullscreen()) {
                notifyControlClicked(playerManager, Control.FullscreenExit)
            } else {
                notifyControlClicked(playerManager, Control.FullscreenEnter)
                AmaliaRouterLegacy.requestFullscreen(playerManager, getOverlayFullscreenStartupMode())
            }
        }
    }

    /**
     * A missing manager, content state or UI state all count as not fullscreen.
     */
    private fun isFullscreen(): Boolean = playerManager?.contentState?.ui?.isFullscreen == true

    // Without an argument the current visibility is flipped
    private fun toggleVisibility(override: Boolean? = null) {
        // For example, with isVisible false and no argument the target is true; calling hide()
        // while already hidden returns here without touching the view.
        val targetIsVisible = override ?: !isVisible
        if (isVisible == targetIsVisible) {
            return
        }
        isVisible = targetIsVisible
        // INVISIBLE rather than GONE keeps the container's space in the layout while hidden.
        binding.adPlaybackControlsContainer.visibility = if (isVisible) VISIBLE else INVISIBLE
    }

    private fun updateMuteState(adState: AdState) {
        binding.adSkinMute.setImageResource(
            if (adState.isMuted) R.drawable.mcdpg_ic_ad_volume_off
            else R.drawable.mcdpg_ic_ad_volume_on,
        )
        // The listener captures this adState; since a new listener is installed on every ad state
        // change, the captured value matches the icon shown. Tracking is reported before the mute
        // flip.
        binding.adSkinMute.setOnClickListener {
            if (adState.isMuted) {
                playerManager?.stateMachine?.tracking?.onUnmuteAdClicked()
            } else {
                playerManager?.stateMachine?.tracking?.onMuteAdClicked()
            }

            playerManager?.setMuted(!adState.isMuted)
        }
    }

    private fun updatePlayPauseState(adState: AdState) {
        binding.adSkinPlayPause.setImageResource(
            if (adState.isPlaying) R.drawable.mcdpg_ic_ad_pause
            else R.drawable.mcdpg_ic_ad_play,
        )
        // Pausing goes to the ad player's pause, while resuming uses maybePlay rather than a
        // direct play.
        binding.adSkinPlayPause.setOnClickListener {
            if (adState.isPlaying) {
                playerManager?.stateMachine?.tracking?.onPauseAdClicked()
                adPlayerManager?.pause()
            } else {
                playerManager?.stateMachine?.tracking?.onPlayAdClicked()
                adPlayerManager?.maybePlay()
            }
        }
    }

    override fun bindWith(playerManager: PlayerManagerLegacy) {
        // The manager is stored before registering, because the source setter and every click
        // handler read it from this field.
        this.playerManager = playerManager

        this.playerManager?.removeStateListener(this)
        this.playerManager?.addStateListener(this)
    }

    override fun onAdStateChanged(key: String, adState: AdState) {
        updatePlayPauseState(adState)
        updateMuteState(adState)
        // The ad event is held as a string, so the enum's string form is compared.
        if (adState.adEvent == AdEvent.AdEventType.CLICKED.toString()) {
            clickedReadMore = true
        }
    }

    fun hide() {
        toggleVisibility(false)
    }

    fun show() {
        toggleVisibility(true)
    }

    /**
     * All four views are declared as video controls, so IMA viewability measurement does not count
     * them as covering the ad.
     */
    override fun provideFriendlyObstructions(): ArrayList<FriendlyObstruction> {
        val friendlyObstructions = ArrayList<FriendlyObstruction>()
        friendlyObstructions.add(
            ImaSdkFactory.getInstance().createFriendlyObstruction(
                binding.adSkinPlayPause,
                FriendlyObstructionPurpose.VIDEO_CONTROLS,
                "This is the players playback toggle button",
            ),
        )
        friendlyObstructions.add(
            ImaSdkFactory.getInstance().createFriendlyObstruction(
                binding.adSkinFullscreen,
                FriendlyObstructionPurpose.VIDEO_CONTROLS,
                "This is the players fullscreen toggle button",
            ),
        )
        friendlyObstructions.add(
            ImaSdkFactory.getInstance().createFriendlyObstruction(
                binding.adSkinMute,
                FriendlyObstructionPurpose.VIDEO_CONTROLS,
                "This is the players mute toggle button",
            ),
        )
        friendlyObstructions.add(
            ImaSdkFactory.getInstance().createFriendlyObstruction(
                binding.adPlaybackControlsContainer,
                FriendlyObstructionPurpose.VIDEO_CONTROLS,
                "This is the players ad controls container",
            ),
        )
        return friendlyObstructions
    }

    override fun onStateChanged(contentState: ContentState) {
        handleButtonVisibility(contentState)
    }

    override fun onUiStateChanged(uiState: UIState) {
        // The passed UI state is not used; fullscreen is read again from the player manager's
        // content state.
        handleFullscreenState()
    }
}
