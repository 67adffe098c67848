/*
 * Drives a video control overlay that follows the player's state and draws play/pause, replay,
 * mute, fullscreen, the seekbar and a live indicator. bindWith stores the container callback and
 * the PlayerManager, and registers this view as a state listener. Each onStateChanged then
 * recomputes the icons and visibilities and reinstalls every click listener around that state
 * snapshot, and onProgressChanged fills the seekbar and time labels unless the user is dragging.
 * Visibility goes through toggleVisibility, which posts a delayed hide Runnable on a main-looper
 * Handler; seek drags cancel that timer and restart it. Theme colours come from the usecase when
 * it is assigned and whenever the media id changes.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import org.koin.core.component.inject
import org.koin.mp.KoinPlatformTools

import nl.garnolin.mcdpg.amalia.assets.AmaliaResources
import nl.garnolin.mcdpg.amalia.assets.setMcdpgFont
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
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
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.ext.setMuted
import nl.garnolin.mcdpg.amalia.player.compat.router.AmaliaRouter
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.UIState
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgContentControlsSkinDefaultBinding
import nl.garnolin.mcdpg.amalia.video.ui.tracking.VideoUiInteractionTracking
import nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins.component.QualityToggleUIComponent
import nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins.component.SubtitleUIComponent
import nl.garnolin.mcdpg.amalia.video.ui.view.fonts.AmaliaVideoUiFontsProvider

/**
 * This is a default implementation of [PlayerSkin] which can be used out of the box
 */
class NativeOverlayUsecasePlayerSkin :
    FrameLayout,
    PlayerSkin,
    DefaultStateListener,
    AmaliaKoinComponent {
    /**
     * Reset to TYPE on every state change, so a value assigned from outside lasts only until the
     * next onStateChanged.
     */
    override var type: String = TYPE
    /**
     * Assigning applies the usecase colours at once, even before any state arrives; assigning null
     * keeps the current colours.
     */
    var usecase: NativeOverlayUsecase? = null
        set(value) {
            field = value
            applyTheme()
        }
    /**
     * Set only by toggleVisibility and follows the inner controls container; setVisibility changes
     * the whole view without touching this flag.
     */
    override var isVisible: Boolean = false
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is set,
     * onProgressChanged skips all updates and the hide Runnable does not hide.
     */
    var isTrackingSeekbar: Boolean = false

    // Resolves the video UI module registered under its own module qualifier
    private val uiModule: AmaliaVideoUiModule by lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().get<AmaliaModule<*>>(
            AmaliaKoinModuleQualifiers.getQualifier(AmaliaVideoUiModule::class),
        ) as AmaliaVideoUiModule
    }
    private val fontsProvider: AmaliaVideoUiFontsProvider by inject()
    private val stringProvider: StringProvider by inject()
    private val amaliaResources: AmaliaResources by inject()
    private val moduleRegistry: AmaliaModuleRegistry by inject()
    /**
     * Read once during construction, so later registry changes are not seen. When true, text and
     * visibility updates are followed by forceLayoutChildren.
     */
    private val containsRn = moduleRegistry.hasInstalledContainingRn
    /**
     * Derived from the media source on every state change. It picks the play/pause click
     * behaviour, the stop icon, and whether the progress row or the live row is shown.
     */
    var isLive: Boolean = false
        set(value) {
            if (field != value) {
                field = value
            }
        }

    /**
     * Inflated and attached to this view as a property initializer, so it exists before the init
     * block and before any colour setter can touch its views.
     */
    private val binding =
        McdpgContentControlsSkinDefaultBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Tints the play/pause and replay backgrounds and the first two seekbar colours. The last two
     * seekbar colours are fixed white resources that do not depend on the primary colour.
     */
    var primaryColor: Int = 0
        set(value) {
            field = value
            val colorTint = ColorStateList.valueOf(primaryColor)
            binding.playPause.backgroundTintList = colorTint
            binding.replay.backgroundTintList = colorTint
            binding.seekbar.setRoundedCorners(true)
            binding.seekbar.setColors(
                primaryColor,
                primaryColor,
                amaliaResources.getColor(R.color.white),
                amaliaResources.getColor(R.color.white_80),
            )
        }
    /**
     * Applied as a colour filter, and reapplied by handlePlayPauseState after each icon swap.
     */
    var iconColor: Int = 0
        set(value) {
            field = value
            binding.playPause.setColorFilter(value)
            binding.replay.setColorFilter(value)
        }
    /**
     * Runs the hide Runnable on the main thread. Handler.removeCallbacks only cancels posts made
     * on the same Handler instance.
     */
    var visibilityHandler: Handler = Handler(Looper.getMainLooper())
    private val hardwareInfo: HardwareInfo =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<HardwareInfo>()
    /**
     * Starts empty, and a state without a media source also maps to an empty id. Moving between
     * two source-less states therefore never reapplies the theme.
     */
    private var lastMediaSource: String = ""
    /**
     * Created lazily, on first use in bindWith, so the binding views already exist.
     */
    private val subtitleComponent by lazy { SubtitleUIComponent(binding.toggleSubtitles) }
    private val qualityComponent by lazy { QualityToggleUIComponent(binding.toggleQuality) }

    companion object {
        const val TYPE = "Default"
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    )

    // Hides the controls only while content is playing and the user is not seeking
    private val hide = Runnable {
        try {
            if (playerManager?.contentState?.isPlaying == true &&
                !isTrackingSeekbar
            ) {
                hide()
            }
        } catch (e: Exception) {
        }
    }

    private val interactionTracking by inject<VideoUiInteractionTracking>()
    private var playerManager: PlayerManager? = null
    /**
     * Stays null until bindWith. Visibility changes made before binding are not reported to the
     * container.
     */
    private var notifyControlsContainerVisibilityChange: ((Boolean) -> Unit)? = null

    /**
     * The container callback is stored even when no PlayerManager is available. In that case
     * playerManager becomes null, no listener is registered and the subtitle and quality
     * components are left untouched.
     */
    override fun bindWith(controlsContainer: ControlsContainer) {
        notifyControlsContainerVisibilityChange =
            controlsContainer::notifyControlsVisibilityChange

        val playerManager = controlsContainer.video?.playerManager
        this.playerManager = playerManager
        if (playerManager == null) return

        playerManager.addStateListener(this)
        subtitleComponent.setPlayerManager(playerManager)
        qualityComponent.setPlayerManager(playerManager)
    }

    /**
     * When the window becomes visible again while content is ready but paused, the controls are
     * shown so the user can resume.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == VISIBLE) {
            val contentState = playerManager?.contentState
            if (contentState is ContentState.Ready && !contentState.isPlaying) {
                show()
            }
        }
    }

    /**
     * isLive is set first because handlePlayPauseState, setupPlayPauseClickListener and
     * handleProgressContainerState all read it. handleContainerState may call show, which runs
     * handlePlayPauseState a second time with the player manager's current state.
     */
    override fun onStateChanged(state: ContentState) {
        isLive = state.mediaSource?.isLive ?: false

        type = TYPE

        handleMuteUnmuteState(state)
        handlePlayPauseState(state)
        handleReplayState(state)
        handleContainerState(state)
        handleFullscreenState(state)
        handleProgressContainerState(state)
        handleShaderState(state)
        setupClickListeners(state)
        handleTheme(state)
    }

    /**
     * Example: a media id going from "a" to "b" reapplies the usecase colours, while repeated
     * states for "b" do not.
     */
    private fun handleTheme(state: ContentState) {
        val mediaId = state.mediaSource?.uniqueIdentifier ?: ""
        if (mediaId != lastMediaSource) {
            applyTheme()
        }
        lastMediaSource = mediaId
    }

    private fun applyTheme() {
        usecase?.let { usecase ->
            primaryColor = usecase.primaryColor
            iconColor = usecase.iconColor
        }
    }

    /**
     * Every listener closes over this state, so listeners are rebuilt on each state change to act
     * on the latest snapshot.
     */
    private fun setupClickListeners(state: ContentState) {
        setupPlayPauseClickListener(state)
        setupReplayClickListener(state)
        setupContainerClickListener(state)
        setupMuteUnmuteClickListener(state)
        setupFullScreenClickListener()
    }

    /**
     * Also reinstalled from onUiStateChanged, and isFullscreen is read at click time. The enter
     * path tracks the click and asks the router for fullscreen; the exit path here only reports
     * the control.
     */
    private fun setupFullScreenClickListener() {
        binding.fullscreen.setOnClickListener {
            hide()
            if (!isFullscreen) {
                notifyControlClicked(playerManager, Control.FullscreenEnter)
                interactionTracking.onClickToFullscreenFromOverlay(
                    playerManager?.contentState ?: ContentState.Idle(),
                )

                // The startup mode string depends on whether the device counts as tablet-sized;
                // see overlayFullscreenStartupMode.
                AmaliaRouter.requestFullscreen(
                    playerManager,
                    overlayFullscreenStartupMode,
                )
            } else {
                notifyControlClicked(playerManager, Control.FullscreenExit)
            }
        }
    }

    /**
     * The toggle flips the captured isMuted value. The unmuteAlt listener is installed only for
     * muted states, and it unmutes and then shows the controls, which restarts the hide timer.
     */
    private fun setupMuteUnmuteClickListener(state: ContentState) {
        binding.toggleMute.setOnClickListener {
            if (state.isMuted) {
                notifyControlClicked(playerManager, Control.VolumeOn)
            } else {
                notifyControlClicked(playerManager, Control.VolumeOff)
            }
            playerManager?.setMuted(!state.isMuted)
        }

        if (state.isMuted) {
            binding.unmuteAlt.setOnClickListener {
                notifyControlClicked(playerManager, Control.VolumeOnAlt)
                playerManager?.setMuted(false)
                show()
            }
        }
    }

    /**
     * The same listener serves the controls container and the hotspot. A tap always toggles
     * visibility, and it starts playback from Idle, paused Ready or Completed, with Completed
     * reported as Replay. A tap on playing Ready content only toggles.
     */
    private fun setupContainerClickListener(state: ContentState) {
        val listener: View.OnClickListener = View.OnClickListener {
            toggleVisibility()

            if (state is ContentState.Idle) {
                playerManager?.play()
                notifyControlClicked(playerManager, Control.Play)
            } else if (state is ContentState.Ready) {
                if (!state.isPlaying) {
                    playerManager?.play()
                    notifyControlClicked(playerManager, Control.Play)
                }
            } else if (state is ContentState.Completed) {
                playerManager?.play()
                notifyControlClicked(playerManager, Control.Replay)
            }
        }

        binding.controlsContainer.setOnClickListener(listener)
        binding.hotspot.setOnClickListener(listener)
    }

    /**
     * Replay is always reported, but playback starts only when the captured state is Completed.
     */
    private fun setupReplayClickListener(state: ContentState) {
        binding.replay.setOnClickListener {
            notifyControlClicked(playerManager, Control.Replay)
            if (state is ContentState.Completed) {
                playerManager?.play()
            }
        }
    }

    /**
     * Both branches pause playing Ready content, and both hide and play paused Ready content or
     * show and play Idle content. The live branch reports Stop instead of Pause and seeks with
     * Long.MIN_VALUE before resuming.
     */
    private fun setupPlayPauseClickListener(state: ContentState) {
        if (!isLive) {
            binding.playPause.setOnClickListener {
                notifyControlClicked(playerManager, if (state.isPlaying) Control.Pause else Control.Play)
                if (state is ContentState.Ready) {
                    if (state.isPlaying) {
                        playerManager?.pause()
                    } else {
                        hide()
                        playerManager?.play()
                    }
                } else if (state is ContentState.Idle) {
                    show()
                    playerManager?.play()
                }
            }
        } else {
            binding.playPause.setOnClickListener {
                notifyControlClicked(playerManager, if (state.isPlaying) Control.Stop else Control.Play)
                if (state is ContentState.Ready) {
                    if (state.isPlaying) {
                        playerManager?.pause()
                    } else {
                        hide()
                        playerManager?.seek(Long.MIN_VALUE)
                        playerManager?.play()
                    }
                } else if (state is ContentState.Idle) {
                    show()
                    playerManager?.play()
                }
            }
        }
    }

    /**
     * Secondary progress is bufferedProgress times duration. For example, 0.5 and 600000 give
     * 300000. Labels are formatted with toHHmSS, and the separator is rewritten on every update.
     */
    override fun onProgressChanged(progress: Progress) {
        if (isTrackingSeekbar.not()) {
            binding.seekbar.setMax(progress.duration)
            binding.seekbar.setProgress(progress.position)
            binding.seekbar.setSecondaryProgress(
                progress.bufferedProgress * progress.duration,
            )

            binding.progress.text = progress.position.toHHmSS()
            binding.duration.text = progress.duration.toHHmSS()
            binding.progressionSeperator.text = "/"

            if (containsRn) {
                forceLayoutChildren()
            }
        }
    }

    /**
     * Changes the visibility of the whole skin and notifies the container. isVisible is not
     * updated and the hide timer is not rescheduled.
     */
    override fun setVisibility(isVisible: Boolean) {
        visibility = if (isVisible) VISIBLE else INVISIBLE
        notifyControlsContainerVisibilityChange?.invoke(isVisible)
    }

    override fun hide() = toggleVisibility(false)

    override fun show() = toggleVisibility(true)

    /**
     * With no argument it flips the current state. The pending hide is always removed first and
     * posted again only when visible, so each show restarts the full controlsHideInterval.
     */
    fun toggleVisibility(isVisible: Boolean = !this.isVisible) {
        this.isVisible = isVisible
        binding.controlsContainer.visibility =
            if (isVisible) VISIBLE else INVISIBLE

        notifyControlsContainerVisibilityChange?.invoke(isVisible)

        visibilityHandler.removeCallbacks(hide)

        if (this.isVisible) {
            visibilityHandler.postDelayed(
                hide,
                uiModule.settings.controlsHideInterval,
            )
        }

        // playPause follows the current content state on every toggle, including hide.
        playerManager?.contentState?.let { handlePlayPauseState(it) }
        // Extra layout pass only on show when the registry flag is set, matching the other text
        // and visibility updates.
        if (isVisible && containsRn) {
            forceLayoutChildren()
        }
    }

    /**
     * Idle and Completed force the controls to show. Other states leave visibility to taps and the
     * hide timer.
     */
    private fun handleContainerState(state: ContentState) {
        if (state is ContentState.Idle) {
            show()
        } else if (state is ContentState.Completed) {
            show()
        }
    }

    /**
     * The icon and the fullscreen check come from the player manager's UI state, not from the
     * passed state. The button is hidden in Idle, Fetching and Completed.
     */
    private fun handleFullscreenState(state: ContentState) {
        binding.fullscreen.setImageResource(
            if (isFullscreen) {
                R.drawable.mcdpg_ic_fullscreen_exit
            } else {
                R.drawable.mcdpg_ic_fullscreen_enter
            },
        )

        binding.fullscreen.visibility =
            if (state is ContentState.Idle || state is ContentState.Fetching || state is ContentState.Completed) {
                INVISIBLE
            } else {
                VISIBLE
            }
    }

    /**
     * Replay is visible only in Completed, so it never shows at the same time as play/pause, which
     * is hidden in that state.
     */
    private fun handleReplayState(state: ContentState) {
        if (state is ContentState.Completed) {
            binding.replay.visibility = VISIBLE
        } else {
            binding.replay.visibility = INVISIBLE
        }
    }

    /**
     * The button is visible for Ready, or for Idle with a media source. The icon is play when not
     * playing, stop when live content is playing, and pause otherwise.
     */
    private fun handlePlayPauseState(state: ContentState) {
        if (state is ContentState.Idle) {
            if (state.mediaSource != null) {
                binding.playPause.visibility = VISIBLE
            } else {
                binding.playPause.visibility = INVISIBLE
            }
        } else if (state is ContentState.Ready) {
            binding.playPause.visibility = VISIBLE
        } else {
            binding.playPause.visibility = INVISIBLE
        }

        // The scale is reset only outside fullscreen; in fullscreen any existing scale is kept.
        if (!isFullscreen) {
            binding.playPause.scaleX = 1.0f
            binding.playPause.scaleY = 1.0f
        }

        binding.playPause.setImageResource(
            if (!state.isPlaying) {
                R.drawable.mcdpg_ic_play
            } else if (isLive) {
                R.drawable.mcdpg_ic_stop
            } else {
                R.drawable.mcdpg_ic_pause
            },
        )

        binding.playPause.setColorFilter(iconColor)
    }

    /**
     * False when no player manager is bound or it has no UI state.
     */
    private val isFullscreen: Boolean
        get() = playerManager?.contentState?.ui?.isFullscreen ?: false

    private val overlayFullscreenStartupMode: String
        get() = if (hardwareInfo.isTabletSize) {
            "STARTUP_MODE_FROM_CONTROLS"
        } else {
            "STARTUP_MODE_FROM_CONTROLS_OR_ROTATION"
        }

    /**
     * The icon follows isMuted. The inline unmute button appears only outside Idle, Fetching and
     * Completed, and only while muted; toggleMute is visible in those same states.
     */
    private fun handleMuteUnmuteState(state: ContentState) {
        binding.toggleMute.setImageResource(
            if (state.isMuted) {
                R.drawable.mcdpg_ic_volume_off
            } else {
                R.drawable.mcdpg_ic_volume_on
            },
        )

        if (state is ContentState.Idle || state is ContentState.Fetching || state is ContentState.Completed
        ) {
            binding.unmuteAlt.visibility = INVISIBLE
            binding.toggleMute.visibility = INVISIBLE
        } else {
            binding.unmuteAlt.visibility = if (state is ContentState.Completed) INVISIBLE else if (state.isMuted) VISIBLE else INVISIBLE
            binding.toggleMute.visibility = VISIBLE
        }
    }

    /**
     * The shader is transparent in Idle and Completed and dimmed in all other states.
     */
    private fun handleShaderState(state: ContentState) {
        if (state is ContentState.Idle || state is ContentState.Completed) {
            binding.shader.setBackgroundColor(amaliaResources.getColor(R.color.black_00))
        } else {
            binding.shader.setBackgroundColor(amaliaResources.getColor(R.color.black_60p))
        }
    }

    /**
     * For non-live content the progress row and seekbar are shown outside Idle, Fetching and
     * Completed. Live content shows the live row under the same rule and always hides the progress
     * row and seekbar.
     */
    private fun handleProgressContainerState(state: ContentState) {
        if (!isLive) {
            binding.progressContainer.visibility =
                if (state is ContentState.Idle || state is ContentState.Fetching || state is ContentState.Completed
                ) {
                    INVISIBLE
                } else {
                    VISIBLE
                }

            binding.seekbar.visibility =
                if (state is ContentState.Idle || state is ContentState.Fetching || state is ContentState.Completed
                ) {
                    INVISIBLE
                } else {
                    VISIBLE
                }

            binding.liveContainer.visibility = INVISIBLE
        } else {
            binding.liveContainer.visibility =
                if (state is ContentState.Idle || state is ContentState.Fetching || state is ContentState.Completed
                ) {
                    INVISIBLE
                } else {
                    VISIBLE
                }
            binding.progressContainer.visibility = INVISIBLE
            binding.seekbar.visibility = INVISIBLE
        }
    }

    /**
     * Only the fullscreen listener is rebuilt, because it reads isFullscreen when clicked. Icons
     * refresh on the next content state change.
     */
    override fun onUiStateChanged(uiState: UIState) {
        setupFullScreenClickListener()
    }

    /**
     * During a drag only the position label follows the thumb, and only for user-driven changes.
     * The player is asked to seek once, when the touch is released.
     */
    val seekbarListener = object : OnSeekChangeListener {
        override fun onSeeking(seekParams: SeekParams) {
            if (seekParams.fromUser) {
                binding.progress.text = seekParams.progress.toHHmSS()
                if (containsRn) {
                    forceLayoutChildren()
                }
            }
        }

        // Cancels the pending auto-hide so the controls stay up for the whole drag.
        override fun onStartTrackingTouch(seekBar: MCDPGSeekbar) {
            isTrackingSeekbar = true
            visibilityHandler.removeCallbacks(hide)
            notifyControlClicked(playerManager, Control.SeekStart)
        }

        override fun onStopTrackingTouch(seekBar: MCDPGSeekbar) {
            // The seek is issued before the flag clears, so progress updates resume only after the
            // new position has been requested. The hide timer then restarts from the full
            // interval.
            playerManager?.seek(seekBar.progress)
            isTrackingSeekbar = false
            visibilityHandler.postDelayed(
                hide,
                uiModule.settings.controlsHideInterval,
            )
            notifyControlClicked(playerManager, Control.SeekRelease)
        }
    }

    /**
     * Placed after seekbarListener and the other property initializers, which Kotlin runs in
     * declaration order, so the listener is already built when it is registered. Fonts and
     * localized labels are set once here and never refreshed.
     */
    init {
        binding.seekbar.setOnSeekChangeListener(
            seekbarListener,
        )

        binding.unmuteText.setMcdpgFont(fontsProvider.volumeLabel)
        binding.progress.setMcdpgFont(fontsProvider.duration)
        binding.progressionSeperator.setMcdpgFont(fontsProvider.duration)
        binding.duration.setMcdpgFont(fontsProvider.duration)
        binding.liveIndicatorText.setMcdpgFont(fontsProvider.liveIndicator)

        binding.liveIndicatorText.text = stringProvider.invoke(StringKey.Media.Playback.Live)
        binding.unmuteText.text = stringProvider.invoke(StringKey.Media.Video.ControlUnmute)
    }
}
