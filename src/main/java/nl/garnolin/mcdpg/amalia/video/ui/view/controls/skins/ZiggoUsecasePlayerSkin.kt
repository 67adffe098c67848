/*
 * Draws a video control overlay that mirrors the player's content state and turns taps into player
 * commands. After bindWith hands over the container's player manager and registers this view as a
 * state listener, onStateChanged repaints every control and re-installs click listeners that
 * capture that state, while onProgressChanged feeds the seekbar and time labels. Control
 * visibility is kept in isVisible and driven by show, hide and toggleControlsContainer. These
 * schedule the hide runnable on a main-thread handler, so the controls hide after the configured
 * interval while content plays. A seekbar drag suspends both progress updates and auto-hide until
 * release, when the seek is issued.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.assets.AmaliaResources
import nl.garnolin.mcdpg.amalia.assets.setMcdpgFont
import nl.garnolin.mcdpg.amalia.common.view.seekbar.MCDPGSeekbar
import nl.garnolin.mcdpg.amalia.common.view.seekbar.OnSeekChangeListener
import nl.garnolin.mcdpg.amalia.common.view.seekbar.SeekParams
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.koin.AmaliaKoinModuleQualifiers
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.NativeOverlayUsecase
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.ZiggoUsecase
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.ext.setMuted
import nl.garnolin.mcdpg.amalia.player.compat.router.AmaliaRouter
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.UIState
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiSettings
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgContentControlsSkinZiggoBinding
import nl.garnolin.mcdpg.amalia.video.ui.tracking.VideoUiInteractionTracking
import nl.garnolin.mcdpg.amalia.video.ui.view.fonts.AmaliaVideoUiFontsProvider
import org.koin.core.component.inject
import org.koin.mp.KoinPlatformTools

/**
 * Reacts to playback only after bindWith; until then playerManager is null and every player call
 * is skipped through safe calls.
 */
class ZiggoUsecasePlayerSkin @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), PlayerSkin, DefaultStateListener, AmaliaKoinComponent {

    override var type: String = "Ziggo"

    /**
     * Tracks whether the inner controls container is shown, as toggled by show and hide;
     * setVisibility changes the whole view without touching this flag.
     */
    override var isVisible: Boolean = false

    /**
     * Inflated with this view as parent and attached at once, so the layout's children exist
     * before the init block installs the seek listener and fonts.
     */
    private val binding = McdpgContentControlsSkinZiggoBinding.inflate(LayoutInflater.from(context), this, true)

    // The UI module is registered as an AmaliaModule under its own qualifier
    private val uiModule: AmaliaVideoUiModule by lazy(KoinPlatformTools.defaultLazyMode()) {
        // Resolved only on first use, which is the first seek release or the first time the
        // controls are shown, since both read controlsHideInterval from its settings.
        getKoin().get<AmaliaModule<*>>(
            AmaliaKoinModuleQualifiers.getQualifier(AmaliaVideoUiModule::class)
        ) as AmaliaVideoUiModule
    }
    private val amaliaResources: AmaliaResources by inject()
    private val fontsProvider: AmaliaVideoUiFontsProvider by inject()
    private val moduleRegistry: AmaliaModuleRegistry by inject()
    /**
     * Read once at construction; when true, every progress update, seek drag and show forces a
     * layout pass on the children through forceLayoutChildren.
     */
    private val containsRn = moduleRegistry.hasInstalledContainingRn

    /**
     * Set only by bindWith, and still null after it if the container has no video.
     */
    private var playerManager: PlayerManager? = null

    /**
     * Forwards visibility changes to the bound container; before bindWith it is null and the
     * invoke calls do nothing.
     */
    private var notifyControlsContainerVisibilityChange: ((Boolean) -> Unit)? = null

    /**
     * Bound to the main looper, so the posted hide runnable runs on the UI thread; removeCallbacks
     * with the same runnable cancels a pending auto-hide.
     */
    var visibilityHandler = Handler(Looper.getMainLooper())

    /**
     * True while the user drags the seekbar; it keeps player progress from moving the thumb and
     * stops auto-hide from closing the controls.
     */
    var isTrackingSeekbar: Boolean = false

    var usecase: ZiggoUsecase? = null

    /**
     * Auto-hide task: it hides the controls only when content is playing and no drag is in
     * progress, so paused content keeps its controls on screen. An exception while reading the
     * state leaves the controls as they are.
     */
    private val hide = Runnable {
        try {
            val contentState = playerManager?.contentState
            if (playerManager != null &&
                contentState != null &&
                contentState.isPlaying
            ) {
                if (!isTrackingSeekbar) hide()
            }
        } catch (ex: Exception) {
        }
    }

    private val seekbarListener = object : OnSeekChangeListener {
        override fun onSeeking(seekParams: SeekParams) {
            val progress = seekParams.seekBar.getProgress()
            // During a drag the elapsed label follows the thumb instead of the player position.
            binding.progress.text = progress.toHHmSS()
            if (containsRn) this@ZiggoUsecasePlayerSkin.forceLayoutChildren()
        }

        override fun onStartTrackingTouch(seekBar: MCDPGSeekbar) {
            isTrackingSeekbar = true
            // Cancels any pending auto-hide so the controls stay visible for the whole drag.
            visibilityHandler.removeCallbacks(hide)
            this@ZiggoUsecasePlayerSkin.notifyControlClicked(playerManager, Control.SeekStart)
        }

        override fun onStopTrackingTouch(seekBar: MCDPGSeekbar) {
            // The seek is sent only on release, with the thumb's final position; clearing the flag
            // afterward lets the next progress update move the seekbar again, and the auto-hide
            // timer starts over.
            playerManager?.seek(seekBar.getProgress())
            isTrackingSeekbar = false
            visibilityHandler.postDelayed(
                hide,
                (uiModule.settings as AmaliaVideoUiSettings).controlsHideInterval
            )
            this@ZiggoUsecasePlayerSkin.notifyControlClicked(playerManager, Control.SeekRelease)
        }
    }

    /**
     * Read from the Koin context at construction time rather than on first use like the injected
     * fields.
     */
    private val hardwareInfo: HardwareInfo =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()

    private val interactionTracking: VideoUiInteractionTracking by inject()

    /**
     * Picks the startup mode passed to the router for overlay fullscreen requests: tablet-sized
     * devices get the controls-only mode, other devices the mode that also names rotation.
     */
    private fun getOverlayFullscreenStartupMode(): String = when (hardwareInfo.isTabletSize) {
        true -> "STARTUP_MODE_FROM_CONTROLS"
        false -> "STARTUP_MODE_FROM_CONTROLS_OR_ROTATION"
    }

    init {
        binding.seekbar.setOnSeekChangeListener(seekbarListener)

        binding.progress.setMcdpgFont(fontsProvider.ziggoDuration)
        binding.progressionSeperator.setMcdpgFont(fontsProvider.ziggoDuration)
        binding.duration.setMcdpgFont(fontsProvider.ziggoDuration)
    }

    /**
     * Stores the container's visibility callback, takes the player manager from the container's
     * video and subscribes this view as a state listener.
     */
    override fun bindWith(controlsContainer: ControlsContainer) {
        notifyControlsContainerVisibilityChange = controlsContainer::notifyControlsVisibilityChange
        this.playerManager = controlsContainer.video?.playerManager
        this.playerManager?.addStateListener(this)
    }

    override fun onProgressChanged(progress: Progress) {
        // Skipped while dragging so player updates do not fight the user's thumb. The secondary
        // bar shows the buffered amount, computed as bufferedProgress multiplied by the duration.
        if (!isTrackingSeekbar) {
            binding.seekbar.setMax(progress.duration)
            binding.seekbar.setProgress(progress.position)
            binding.seekbar.setSecondaryProgress(progress.bufferedProgress * progress.duration)

            binding.progress.text = progress.position.toHHmSS()
            binding.duration.text = progress.duration.toHHmSS()
            if (containsRn) this.forceLayoutChildren()
        }
    }

    /**
     * Each state change repaints all controls and then re-creates the click listeners, because
     * those listeners capture this state and branch on it when tapped.
     */
    override fun onStateChanged(state: ContentState) {
        handleMuteUnmuteState(state)
        handlePlayPauseState(state)
        handleReplayState(state)
        handleContainerState(state)
        handleFullscreenState(state)
        handleProgressContainerState(state)
        handleShaderState(state)
        handleReplayState(state)
        setupClickListeners(state)
    }

    /**
     * When the window becomes visible again with content Ready but paused, the controls are shown
     * so the user can resume.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        if (visibility == View.VISIBLE) {
            val contentState = playerManager?.contentState

            if (contentState != null && contentState is ContentState.Ready) {
                val isPlaying = contentState.isPlaying
                if (!isPlaying) show()
            }
        }
    }

    /**
     * Changes the whole skin view, using INVISIBLE so it keeps its layout space, and informs the
     * container; isVisible is left unchanged.
     */
    override fun setVisibility(isVisible: Boolean) {
        visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        notifyControlsContainerVisibilityChange?.invoke(isVisible)
    }

    /**
     * With no argument it flips the current state. An equal request returns early, so no callback
     * fires and no timer is re-posted. Showing cancels any pending auto-hide and posts a fresh one
     * after controlsHideInterval; hiding only cancels it. Example: show() on hidden controls sets
     * isVisible to true, notifies the container with true and schedules hide.
     */
    fun toggleControlsContainer(visible: Boolean = !isVisible) {
        if (isVisible == visible) return

        isVisible = visible
        binding.controlsContainer.visibility = if (visible) View.VISIBLE else View.INVISIBLE

        notifyControlsContainerVisibilityChange?.invoke(visible)
        visibilityHandler.removeCallbacks(hide)
        if (isVisible) visibilityHandler.postDelayed(hide, uiModule.settings.controlsHideInterval)

        if (visible) if (containsRn) this.forceLayoutChildren()
    }

    private fun handleMuteUnmuteState(state: ContentState) {
        binding.toggleMute.setImageResource(if (state.isMuted) R.drawable.mcdpg_ic_ziggo_volume_off else R.drawable.mcdpg_ic_ziggo_volume_on)
        // The mute button stays hidden while content is Fetching or Idle.
        when (state) {
            is ContentState.Fetching, is ContentState.Idle -> binding.toggleMute.visibility = View.INVISIBLE
            else -> binding.toggleMute.visibility = View.VISIBLE
        }
    }

    private fun handlePlayPauseState(state: ContentState) {
        binding.playPauseIcon.setImageResource(if (state.isPlaying) R.drawable.mcdpg_ic_ziggo_pause_orange else R.drawable.mcdpg_ic_ziggo_play_orange)

        // The small play/pause toggle appears only in Ready, the big play button only in Idle.
        if (state is ContentState.Ready) binding.playPause.visibility = View.VISIBLE else binding.playPause.visibility = View.INVISIBLE
        if (state is ContentState.Idle) binding.bigPlayButton.visibility = View.VISIBLE else binding.bigPlayButton.visibility = View.INVISIBLE
    }

    private fun handleFullscreenState(state: ContentState) {
        // The icon follows the manager's current UI state through isFullscreen, not the state
        // passed in.
        binding.fullscreen.setImageResource(if (isFullscreen()) R.drawable.mcdpg_ic_ziggo_fullscreen_exit else R.drawable.mcdpg_ic_ziggo_fullscreen_enter)
        binding.fullscreen.visibility = if (state is ContentState.Idle || state is ContentState.Fetching) View.INVISIBLE else View.VISIBLE
    }

    private fun handleProgressContainerState(state: ContentState) {
        val isIdleOrFetching = state is ContentState.Idle || state is ContentState.Fetching
        binding.seekbar.visibility = if (isIdleOrFetching) View.INVISIBLE else View.VISIBLE
        binding.progressContainer.visibility = if (isIdleOrFetching) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Both calls replace the view's background, so the later one wins: Idle ends with
     * mcdpg_drawable_null, every other state with the black_60p colour.
     */
    private fun handleShaderState(state: ContentState) {
        if (state is ContentState.Idle) {
            binding.shader.setBackgroundColor(amaliaResources.getColor(R.color.black_00))
            binding.shader.setBackgroundResource(R.drawable.mcdpg_drawable_null)
        } else {
            binding.shader.setBackgroundResource(R.drawable.mcdpg_drawable_null)
            binding.shader.setBackgroundColor(amaliaResources.getColor(R.color.black_60p))
        }
    }

    private fun handleReplayState(state: ContentState) {
        if (state is ContentState.Completed) binding.replayContainer.visibility = View.VISIBLE else binding.replayContainer.visibility = View.INVISIBLE
    }

    /**
     * Refreshes the fullscreen listener on UI changes as well; it reads isFullscreen at tap time,
     * so it needs no captured state.
     */
    override fun onUiStateChanged(uiState: UIState) {
        setupFullScreenClickListener()
    }

    override fun show() = toggleControlsContainer(true)

    override fun hide() = toggleControlsContainer(false)

    /**
     * Overlay use cases are tracked as overlay-to-fullscreen clicks, with an Idle state when none
     * is available, and pass the device-dependent startup mode; all other use cases call the
     * router without a startup mode.
     */
    private fun requestFullscreen() {
        if (usecase?.clientUsecase is NativeOverlayUsecase) {
            interactionTracking.onClickToFullscreenFromOverlay(playerManager?.contentState ?: ContentState.Idle())
            AmaliaRouter.requestFullscreen(
                playerManager = playerManager,
                startupMode = getOverlayFullscreenStartupMode(),
            )
        } else {
            AmaliaRouter.requestFullscreen(playerManager = playerManager)
        }
    }

    /**
     * False when unbound or when the state carries no UI information.
     */
    private fun isFullscreen(): Boolean {
        val state = playerManager?.contentState
        return state?.ui?.isFullscreen ?: false
    }

    private fun setupClickListeners(state: ContentState) {
        setupPlayPauseClickListener(state)
        setupReplayClickListener(state)
        setupContainerClickListener(state)
        setupMuteUnmuteClickListener(state)
        setupFullScreenClickListener()
    }

    private fun setupReplayClickListener(state: ContentState) {
        binding.replay.setOnClickListener {
            notifyControlClicked(playerManager, Control.Replay)
            // The click is always reported, but playback restarts only if the captured state was
            // Completed.
            if (state is ContentState.Completed) {
                hide()
                playerManager?.play()
            }
        }
    }

    private fun setupPlayPauseClickListener(state: ContentState) {
        binding.playPause.setOnClickListener {
            // The reported control comes from the captured state: Pause if it was playing,
            // otherwise Play.
            notifyControlClicked(
                playerManager,
                if (state.isPlaying) Control.Pause else Control.Play
            )
            // Ready and playing pauses; Ready but paused hides the controls and plays. Idle shows
            // the controls before playing, and Completed hides them and restarts playback.
            if (state is ContentState.Ready) {
                if (state.isPlaying) playerManager?.pause()
                else {
                    hide()
                    playerManager?.play()
                }
            } else if (state is ContentState.Idle) {
                show()
                playerManager?.play()
            } else if (state is ContentState.Completed) {
                hide()
                playerManager?.play()
            }
        }
    }

    private fun setupFullScreenClickListener() {
        binding.fullscreen.setOnClickListener {
            // Entering fullscreen goes through requestFullscreen; when already fullscreen, only
            // FullscreenExit is reported.
            if (!isFullscreen()) {
                notifyControlClicked(playerManager, Control.FullscreenEnter)
                requestFullscreen()
            } else notifyControlClicked(playerManager, Control.FullscreenExit)
        }
    }

    private fun setupMuteUnmuteClickListener(state: ContentState) {
        binding.toggleMute.setOnClickListener {
            if (state.isMuted) {
                this@ZiggoUsecasePlayerSkin.notifyControlClicked(playerManager, Control.VolumeOn)
            } else {
                this@ZiggoUsecasePlayerSkin.notifyControlClicked(playerManager, Control.VolumeOff)
            }
            // Toggles relative to the captured state: if that state was muted, the tap unmutes.
            playerManager?.setMuted(!state.isMuted)
        }
    }

    private fun setupContainerClickListener(state: ContentState) {
        // Shared by the controls container and the hotspot. In Idle a tap starts playback and
        // toggles the controls; in Ready it toggles them and also starts playback if paused. Taps
        // in other states do nothing.
        val listener = OnClickListener {
            if (state is ContentState.Idle) {
                playerManager?.play()
                this@ZiggoUsecasePlayerSkin.notifyControlClicked(playerManager, Control.Play)
                toggleControlsContainer()
            } else if (state is ContentState.Ready) {
                toggleControlsContainer()
                if (!state.isPlaying) {
                    playerManager?.play()
                    this@ZiggoUsecasePlayerSkin.notifyControlClicked(playerManager, Control.Play)
                }
            }
        }

        binding.controlsContainer.setOnClickListener(listener)
        binding.hotspot.setOnClickListener(listener)
    }

    /**
     * Controls are forced visible in Idle and Completed; in other states visibility is left to
     * taps and the auto-hide timer.
     */
    private fun handleContainerState(state: ContentState) {
        if (state is ContentState.Idle) {
            show()
        } else if (state is ContentState.Completed) {
            show()
        }
    }
}
