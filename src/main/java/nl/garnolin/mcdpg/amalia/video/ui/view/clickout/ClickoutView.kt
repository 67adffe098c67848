/*
 * Shows a clickout bar over a video near the end of the content and hands the clickout's URL to
 * MCDPGClickoutHandler when its button is tapped. The view listens to a PlayerManager: Ready
 * states bind or clear the clickout, and progress ticks decide whether showing it is allowed.
 * Every change passes through updateClickoutVisibility, which also hides the bar while the
 * ControlledVideoView's controls are shown. Without a controlled view set through
 * setControlledVideoView the bar always stays hidden, and release detaches from and releases the
 * player manager.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.clickout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.assets.setMcdpgFont
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.model.Clickout
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.clickout
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.resolvedContentId
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgClickoutViewBinding
import nl.garnolin.mcdpg.amalia.video.ui.tracking.VideoUiInteractionTracking
import nl.garnolin.mcdpg.amalia.video.ui.view.combined.ControlledVideoView
import nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins.AmaliaControlsContainerVisibilityListener
import nl.garnolin.mcdpg.amalia.video.ui.view.fonts.AmaliaVideoUiFontsProvider
import org.koin.core.component.inject

class ClickoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DefaultStateListener, AmaliaControlsContainerVisibilityListener, AmaliaKoinComponent {

    private val engineLegacyModule: AmaliaPlayerCommonModule by inject()
    private val videoUiInteractionTracking: VideoUiInteractionTracking by inject()
    private val fontsProvider: AmaliaVideoUiFontsProvider by inject()
    private val moduleRegistry: AmaliaModuleRegistry by inject()

    private val binding = McdpgClickoutViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Read once at construction; when true, each update that leaves the view visible also forces
     * the controlled video view to lay out its children.
     */
    private val containsRn = moduleRegistry.hasInstalledContainingRn
    private var currentClickout: Clickout? = null

    private var playerManager: PlayerManager? = null
    private var controlledVideoView: ControlledVideoView? = null
    /**
     * Set by progress checks and cleared by a Ready state without a clickout; this is one of two
     * conditions for being visible.
     */
    private var clickoutVisibleAllowed = false
    /**
     * Starts at 0, so progress reported at second 0 is ignored until the whole-second position
     * changes.
     */
    private var lastSeconds: Int = 0

    private fun allowClickout() {
        clickoutVisibleAllowed = true
        updateClickoutVisibility()
    }

    private fun disallowClickout() {
        clickoutVisibleAllowed = false
        updateClickoutVisibility()
    }

    private fun updateClickoutState(state: ContentState) {
        when (state) {
            is ContentState.Ready -> {
                val clickout = state.mediaSource?.clickout

                // Comparing hashes skips rebinding when repeated Ready states carry the same
                // clickout. A Ready state without a clickout clears the previous one.
                if (clickout != null && currentClickout?.toHash() != clickout.toHash()) {
                    currentClickout = clickout
                    binding.clickoutText.text = clickout.title
                    // The listener captures this clickout's URL and is replaced only when a
                    // clickout with a different hash arrives.
                    binding.clickoutButton.setOnClickListener {
                        playerManager?.pause()
                        playerManager?.src?.resolvedContentId?.let { videoUiInteractionTracking.onClickoutClicked(it) }
                        MCDPGClickoutHandler.handle(clickout.url)
                    }
                } else if (clickout == null) {
                    currentClickout = null
                    clickoutVisibleAllowed = false
                }
            }

            else -> {
            }
        }
        // Runs for every state, including ones other than Ready, so each state change recomputes
        // visibility.
        updateClickoutVisibility()
    }

    private fun updateClickoutVisibility() {
        // Visible only when allowed and a controlled view is set whose controls are hidden; with
        // no controlled view the result is false.
        val isVisible = if (clickoutVisibleAllowed) {
            controlledVideoView?.let {
                it.isControlsVisible.not()
            } ?: false
        } else {
            false
        }

        visibility = if (isVisible) {
            VISIBLE
        } else {
            GONE
        }

        // This re-layout happens on every call that leaves the view visible, not only when it
        // first becomes visible.
        if (visibility == VISIBLE && containsRn) {
            controlledVideoView?.forceLayoutChildren()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        binding.clickoutText.setMcdpgFont(fontsProvider.clickout)
    }

    override fun onProgressChanged(progress: Progress) {
        // Limits the check to once per change of the whole-second position.
        if (progress.positionInSeconds != lastSeconds) {
            val clickout = currentClickout
            if (clickout != null) {
                // Show the clickout once the remaining time falls within the clickout's offset
                val show = progress.remaining <= clickout.timeOffsetMs + engineLegacyModule.settings.progressionInterval
                if (show) {
                    allowClickout()
                } else {
                    disallowClickout()
                }
            } else {
                disallowClickout()
            }
            lastSeconds = progress.positionInSeconds
        }
    }

    /**
     * Detaches this view and releases the player manager; the reference itself is kept.
     */
    fun release() {
        playerManager?.removeStateListener(this)
        playerManager?.release()
    }

    fun setControlledVideoView(videoView: ControlledVideoView) {
        controlledVideoView = videoView
        setPlayerManager(videoView.playerManager)
    }

    /**
     * Moves the state listener from the previous manager to the new one; passing null releases the
     * current manager instead.
     */
    fun setPlayerManager(playerManager: PlayerManager?) {
        if (playerManager != null) {
            this.playerManager?.removeStateListener(this)
            this.playerManager = playerManager
            playerManager.addStateListener(this)
        } else {
            release()
        }
    }

    /**
     * Controls appearing hide the clickout and controls disappearing may reveal it again, without
     * changing whether it is allowed.
     */
    override fun onControlsContainerVisibilityChanged(visible: Boolean) {
        updateClickoutVisibility()
    }

    override fun onStateChanged(state: ContentState) {
        updateClickoutState(state)
    }
}
