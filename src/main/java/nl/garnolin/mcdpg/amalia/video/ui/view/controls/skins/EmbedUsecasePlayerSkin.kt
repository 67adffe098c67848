/*
 * Draws the embedded-video controls as a FrameLayout over a player and keeps them in step with
 * player state. bindWith takes the player manager from a ControlsContainer and registers this view
 * as its state listener. From then on, onStateChanged runs every handle method to set icons,
 * visibility and the shader, then rebuilds click listeners around that state. onProgressChanged
 * fills the seekbar and time labels. Showing and hiding go through toggleVisibility, which posts a
 * delayed hide on the main-thread handler. Colours come from the EmbedUsecase branch picked by the
 * media source's auth level.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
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
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.model.Control.FullscreenEnter
import nl.garnolin.mcdpg.amalia.model.Control.FullscreenExit
import nl.garnolin.mcdpg.amalia.model.Control.Pause
import nl.garnolin.mcdpg.amalia.model.Control.Play
import nl.garnolin.mcdpg.amalia.model.Control.Replay
import nl.garnolin.mcdpg.amalia.model.Control.SeekRelease
import nl.garnolin.mcdpg.amalia.model.Control.SeekStart
import nl.garnolin.mcdpg.amalia.model.Control.Stop
import nl.garnolin.mcdpg.amalia.model.Control.VolumeOff
import nl.garnolin.mcdpg.amalia.model.Control.VolumeOn
import nl.garnolin.mcdpg.amalia.model.Control.VolumeOnAlt
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.koin.AmaliaKoinModuleQualifiers
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.EmbedUsecase
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.ext.setMuted
import nl.garnolin.mcdpg.amalia.player.compat.router.AmaliaRouter
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.authLevel
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState.Completed
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState.Fetching
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState.Idle
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState.Ready
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.UIState
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgContentControlsSkinDefaultBinding
import nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins.component.QualityToggleUIComponent
import nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins.component.SubtitleUIComponent
import nl.garnolin.mcdpg.amalia.video.ui.view.fonts.AmaliaVideoUiFontsProvider

class EmbedUsecasePlayerSkin : FrameLayout, PlayerSkin, DefaultStateListener, AmaliaKoinComponent {
    companion object {
        const val TYPE = "Default"
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Kotlin runs property initializers before this body, so binding is already inflated and the
     * injected providers can be read here.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {

        binding.seekbar.setOnSeekChangeListener(seekbarListener)
        binding.unmuteText.setMcdpgFont(fontsProvider.volumeLabel)
        binding.progress.setMcdpgFont(fontsProvider.duration)
        binding.progressionSeperator.setMcdpgFont(fontsProvider.duration)
        binding.duration.setMcdpgFont(fontsProvider.duration)
        binding.liveIndicatorText.setMcdpgFont(fontsProvider.liveIndicator)
        binding.liveIndicatorText.text = stringProvider(StringKey.Media.Playback.Live)
        binding.unmuteText.text = stringProvider(StringKey.Media.Video.ControlUnmute)
    }

    /**
     * Tracks whether the controls container is shown; only toggleVisibility writes it, and calling
     * toggleVisibility with no argument flips it.
     */
    override var isVisible: Boolean = false
    /**
     * Set in bindWith; until then visibility changes are not reported to any container.
     */
    private var notifyControlsContainerVisibilityChange: ((Boolean) -> Unit)? = null

    private var playerManager: PlayerManager? = null
    /**
     * Each assignment reapplies the theme at once; a null value makes applyTheme fall back to
     * EmbedUsecase.createDefault().
     */
    var usecase: EmbedUsecase? = null
        set(value) {
            field = value
            applyTheme()
        }
    /**
     * Inflated with attachToParent true, so the layout's views become direct children of this
     * FrameLayout.
     */
    val binding: McdpgContentControlsSkinDefaultBinding =
        McdpgContentControlsSkinDefaultBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )

    // The UI module is registered as an AmaliaModule under its own qualifier
    private val uiModule: AmaliaVideoUiModule by lazy(KoinPlatformTools.defaultLazyMode()) {
        // The cast throws ClassCastException if the module under that qualifier is not an
        // AmaliaVideoUiModule; it is lazy, so this first happens when the hide interval is read.
        getKoin().get<AmaliaModule<*>>(
            AmaliaKoinModuleQualifiers.getQualifier(AmaliaVideoUiModule::class),
        ) as AmaliaVideoUiModule
    }
    private val fontsProvider by inject<AmaliaVideoUiFontsProvider>()
    private val stringProvider by inject<StringProvider>()
    private val amaliaResources by inject<AmaliaResources>()
    private val moduleRegistry by inject<AmaliaModuleRegistry>()

    /**
     * Read once during construction, which resolves the lazily injected registry right away. When
     * true, forceLayoutChildren is called after text or visibility changes.
     */
    private val containsRn = moduleRegistry.hasInstalledContainingRn

    override var type: String = TYPE

    /**
     * Bound to the main looper, so the hide runnable always runs on the UI thread.
     */
    var visibilityHandler = Handler(Looper.getMainLooper())
    var isTrackingSeekbar: Boolean = false
    /**
     * Holds the uniqueIdentifier of the media source last seen by handleTheme; a null source is
     * stored as an empty string.
     */
    private var lastMediaSource = ""
    /**
     * Tints the play/pause and replay icons; handlePlayPauseState applies it again after each icon
     * swap.
     */
    var iconColor: Int = 0
        set(value) {
            field = value
            binding.playPause.setColorFilter(value)
            binding.replay.setColorFilter(value)
        }

    /**
     * Tints the play/pause and replay backgrounds and the seekbar. The first two seekbar colours
     * are both this value and the last two are fixed whites.
     */
    var primaryColor: Int = 0
        set(value) {
            field = value
            binding.playPause.backgroundTintList =
                ColorStateList.valueOf(value)
            binding.replay.backgroundTintList =
                ColorStateList.valueOf(value)
            binding.seekbar.roundedCorners = true
            binding.seekbar.setColors(
                field,
                field,
                amaliaResources.getColor(R.color.white),
                amaliaResources.getColor(R.color.white_80),
            )
        }

    /**
     * Reassigned at the start of every onStateChanged from the media source. It decides the stop
     * icon, the live layout and which play/pause listener is installed.
     */
    var isLive: Boolean = false
        set(value) {
            if (field != value) {
                field = value
            }
        }

    /**
     * Hides only while content is playing and the user is not dragging the seekbar, so paused or
     * idle content keeps its controls. Any exception thrown here is swallowed.
     */
    private val hide = Runnable {
        try {
            val isPlaying = playerManager?.contentState?.isPlaying ?: false
            if (isPlaying && !isTrackingSeekbar) this@EmbedUsecasePlayerSkin.hide()
        } catch (e: Exception) {
        }
    }

    /**
     * Created on first access, which happens in bindWith once a player manager exists.
     */
    private val subtitleComponent = lazy {
        SubtitleUIComponent(binding.toggleSubtitles)
    }

    private val qualityComponent = lazy {
        QualityToggleUIComponent(binding.toggleQuality)
    }

    val seekbarListener = object : OnSeekChangeListener {
        override fun onSeeking(seekParams: SeekParams) {
            // Only user drags update the time label; programmatic moves are written by
            // onProgressChanged instead.
            if (seekParams.fromUser) {
                binding.progress.text = seekParams.progress.toHHmSS()
                if (containsRn) this@EmbedUsecasePlayerSkin.forceLayoutChildren()
            }
        }

        // Cancels the pending hide so the controls stay up during the whole drag.
        override fun onStartTrackingTouch(seekBar: MCDPGSeekbar) {
            isTrackingSeekbar = true
            visibilityHandler.removeCallbacks(hide)
            notifyControlClicked(playerManager, SeekStart)
        }

        override fun onStopTrackingTouch(seekBar: MCDPGSeekbar) {
            // The player seeks only on release, to the final position. The hide timer is then
            // re-armed with the module's interval.
            playerManager?.seek(seekBar.progress)
            isTrackingSeekbar = false
            visibilityHandler.postDelayed(
                hide,
                uiModule.settings.controlsHideInterval,
            )
            notifyControlClicked(playerManager, SeekRelease)
        }
    }

    /**
     * Picks colours from the usecase by auth level. "authenticated" uses the auth colours,
     * "subscribed" uses the subscribed colours, and any other value or a missing media source uses
     * the default ones. Color.parseColor throws IllegalArgumentException on a string it cannot
     * parse.
     */
    private fun applyTheme() {
        val usecase = usecase ?: EmbedUsecase.createDefault()
        val mediaSource = playerManager?.contentState?.mediaSource
        val authLevel = mediaSource?.let { it.authLevel }

        primaryColor =
            Color.parseColor(
                when (authLevel) {
                    "authenticated" -> usecase.authPrimaryColor
                    "subscribed" -> usecase.subscribedPrimaryColor
                    else -> usecase.primaryColor
                },
            )

        iconColor =
            Color.parseColor(
                when (authLevel) {
                    "authenticated" -> usecase.authIconColor
                    "subscribed" -> usecase.subscribedIconColor
                    else -> usecase.iconColor
                },
            )
    }

    /**
     * Forces the controls visible in Idle and Completed so play or replay is reachable; other
     * states leave visibility to the timer.
     */
    private fun handleContainerState(state: ContentState) {
        if (state is Idle || state is Completed) {
            show()
        }
    }

    /**
     * The icon reads fullscreen from the player manager's current UI state, not from the state
     * passed in.
     */
    private fun handleFullscreenState(state: ContentState) {
        binding.fullscreen.setImageResource(
            if (isFullscreen()) R.drawable.mcdpg_ic_fullscreen_exit else R.drawable.mcdpg_ic_fullscreen_enter,
        )
        binding.fullscreen.visibility =
            if (state is Idle || state is Fetching || state is Completed) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Mute controls are hidden while Idle, Fetching or Completed. Otherwise toggleMute is shown,
     * and the larger unmute prompt appears only while muted.
     */
    private fun handleMuteUnmuteState(state: ContentState) {
        binding.toggleMute.setImageResource(
            if (state.isMuted) R.drawable.mcdpg_ic_volume_off else R.drawable.mcdpg_ic_volume_on,
        )
        if (state is Idle || state is Fetching || state is Completed) {
            binding.unmuteAlt.visibility = View.INVISIBLE
            binding.toggleMute.visibility = View.INVISIBLE
        } else {
            binding.unmuteAlt.visibility = if (state is Completed) View.INVISIBLE else if (state.isMuted) View.VISIBLE else View.INVISIBLE
            binding.toggleMute.visibility = View.VISIBLE
        }
    }

    /**
     * Visible in Ready, and in Idle only when a media source is set; hidden in every other state.
     * The icon is play when not playing, otherwise stop for live and pause for on-demand; a live
     * stream that is playing shows stop.
     */
    private fun handlePlayPauseState(state: ContentState) {
        if (state is Idle) {
            binding.playPause.visibility = if (state.mediaSource != null) View.VISIBLE else View.INVISIBLE
        } else if (state is Ready) {
            binding.playPause.visibility = View.VISIBLE
        } else {
            binding.playPause.visibility = View.INVISIBLE
        }
        if (!state.ui.isFullscreen) {
            binding.playPause.scaleX = 1f
            binding.playPause.scaleY = 1f
        }
        binding.playPause.setImageResource(
            when {
                !state.isPlaying -> R.drawable.mcdpg_ic_play
                this.isLive -> R.drawable.mcdpg_ic_stop
                else -> R.drawable.mcdpg_ic_pause
            },
        )
        binding.playPause.setColorFilter(iconColor)
    }

    /**
     * Live content swaps the progress row and seekbar for the live indicator, because a live
     * stream has no position to seek. In both layouts everything is hidden while Idle, Fetching or
     * Completed.
     */
    private fun handleProgressContainerState(state: ContentState) {
        if (isLive.not()) {
            binding.progressContainer.visibility =
                if (state is Idle || state is Fetching || state is ContentState.Completed) View.INVISIBLE else View.VISIBLE
            binding.seekbar.visibility =
                if (state is Idle || state is Fetching || state is ContentState.Completed) View.INVISIBLE else View.VISIBLE
            binding.liveContainer.visibility = View.INVISIBLE
        } else {
            binding.liveContainer.visibility =
                if (state is Idle || state is Fetching || state is ContentState.Completed) View.INVISIBLE else View.VISIBLE
            binding.progressContainer.visibility = View.INVISIBLE
            binding.seekbar.visibility = View.INVISIBLE
        }
    }

    private fun handleReplayState(state: ContentState) {
        if (state is ContentState.Completed) {
            binding.replay.visibility = View.VISIBLE
        } else {
            binding.replay.visibility = View.INVISIBLE
        }
    }

    /**
     * Transparent in Idle and Completed, dimmed in the other states.
     */
    private fun handleShaderState(state: ContentState) {
        if (state is Idle || state is Completed) {
            binding.shader.setBackgroundColor(amaliaResources.getColor(R.color.black_00))
        } else {
            binding.shader.setBackgroundColor(amaliaResources.getColor(R.color.black_60p))
        }
    }

    /**
     * The theme is reapplied only when the source identifier changes. Two states for the same
     * source retheme once; a switch to another source retheme again.
     */
    private fun handleTheme(state: ContentState) {
        val ms = state.mediaSource?.uniqueIdentifier ?: ""
        if (ms != lastMediaSource) {
            applyTheme()
        }
        lastMediaSource = ms
    }

    /**
     * Runs on every state change because each listener captures this state. A click therefore acts
     * on the state from the latest onStateChanged, not on a fresh read.
     */
    private fun setupClickListeners(state: ContentState) {
        setupPlayPauseClickListener(state)
        setupReplayClickListener(state)
        setupContainerClickListener(state)
        setupMuteUnmuteClickListener(state)
        setupFullScreenClickListener()
    }

    /**
     * The container and the hotspot share one listener. It toggles visibility and then starts
     * playback from Idle, from paused Ready, or from Completed, where it reports Replay instead of
     * Play.
     */
    private fun setupContainerClickListener(state: ContentState) {
        val clickListener = OnClickListener {
            toggleVisibility()
            if (state is Idle) {
                playerManager?.play()
                notifyControlClicked(playerManager, Play)
            } else if (state is Ready && state.isPlaying.not()) {
                playerManager?.play()
                notifyControlClicked(playerManager, Play)
            } else if (state is Completed) {
                playerManager?.play()
                notifyControlClicked(playerManager, Replay)
            }
        }
        binding.controlsContainer.setOnClickListener(clickListener)
        binding.hotspot.setOnClickListener(clickListener)
    }

    /**
     * The reported control and the new mute value both come from the captured state: muted becomes
     * VolumeOn and unmute. The unmute prompt's listener is installed only while muted.
     */
    private fun setupMuteUnmuteClickListener(state: ContentState) {
        binding.toggleMute.setOnClickListener {
            if (state.isMuted) notifyControlClicked(
                playerManager,
                VolumeOn,
            ) else notifyControlClicked(playerManager, VolumeOff)
            playerManager?.setMuted(!state.isMuted)
        }
        if (state.isMuted) {
            binding.unmuteAlt.setOnClickListener {
                notifyControlClicked(playerManager, VolumeOnAlt)
                playerManager?.setMuted(false)
                show()
            }
        }
    }

    /**
     * For Ready, a click pauses if playing, or hides the controls and plays if not. For Idle, it
     * shows the controls and plays. In other states the click only reports the control. The live
     * branch reports Stop instead of Pause and seeks to Long.MIN_VALUE before playing.
     */
    private fun setupPlayPauseClickListener(state: ContentState) {
        if (isLive.not()) {
            binding.playPause.setOnClickListener {
                notifyControlClicked(playerManager, if (state.isPlaying) Pause else Play)
                when {
                    state is Ready -> {
                        if (state.isPlaying) playerManager?.pause() else {
                            hide()
                            playerManager?.play()
                        }
                    }
                    state is Idle -> {
                        show()
                        playerManager?.play()
                    }
                }
            }
        } else {
            binding.playPause.setOnClickListener {
                notifyControlClicked(playerManager, if (state.isPlaying) Stop else Play)
                when {
                    state is Ready -> {
                        if (state.isPlaying) playerManager?.pause() else {
                            hide()
                            playerManager?.seek(Long.MIN_VALUE)
                            playerManager?.play()
                        }
                    }
                    state is Idle -> {
                        show()
                        playerManager?.play()
                    }
                }
            }
        }
    }

    /**
     * Replay is reported on every click, but playback restarts only when the captured state is
     * Completed.
     */
    private fun setupReplayClickListener(state: ContentState) {
        binding.replay.setOnClickListener {
            notifyControlClicked(playerManager, Replay)
            if (state is Completed) {
                playerManager?.play()
            }
        }
    }

    /**
     * The visibility callback is stored before the null check, so container notifications work
     * even without a player. Without a player, no listener is registered and the subtitle and
     * quality components are not created.
     */
    override fun bindWith(controlsContainer: ControlsContainer) {
        notifyControlsContainerVisibilityChange = controlsContainer::notifyControlsVisibilityChange

        val playerManager = controlsContainer.video?.playerManager
        this.playerManager = playerManager
        if (playerManager == null) return
        playerManager.addStateListener(this)

        subtitleComponent.value.setPlayerManager(playerManager)
        qualityComponent.value.setPlayerManager(playerManager)
    }

    /**
     * Skipped while dragging so incoming progress does not pull the thumb from under the user's
     * finger. The secondary progress multiplies bufferedProgress by the duration, so the buffered
     * value is read as a share of it.
     */
    override fun onProgressChanged(progress: Progress) {
        if (!isTrackingSeekbar) {
            binding.seekbar.max = progress.duration
            binding.seekbar.progress = progress.position
            binding.seekbar.secondaryProgress = progress.bufferedProgress * progress.duration
            binding.progress.text = progress.position.toHHmSS()
            binding.duration.text = progress.duration.toHHmSS()
            binding.progressionSeperator.text = "/"
            if (containsRn) this.forceLayoutChildren()
        }
    }

    /**
     * isLive is set first because the play/pause and progress handlers and the play/pause listener
     * read it. The theme check runs last, after the visuals are updated.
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
     * When the window becomes visible again with Ready content that is paused, the controls are
     * shown so the user can resume.
     */
    override fun onWindowVisibilityChanged(windowVisibility: Int) {
        super.onWindowVisibilityChanged(windowVisibility)
        if (windowVisibility == VISIBLE && playerManager?.contentState != null && playerManager?.contentState is ContentState.Ready && playerManager?.contentState?.isPlaying == false) {
            show()
        }
    }

    /**
     * Changes this whole view's visibility and notifies the container. Unlike toggleVisibility, it
     * leaves isVisible, the controls container and the hide timer untouched.
     */
    override fun setVisibility(v: Boolean) {
        this.visibility = if (v) VISIBLE else INVISIBLE
        notifyControlsContainerVisibilityChange?.invoke(v)
    }

    /**
     * Each call cancels the pending hide and re-arms it only when showing. Repeated shows
     * therefore restart the countdown; for example, a show two seconds before the hide would fire
     * delays it by the full interval again.
     */
    fun toggleVisibility(newVisibility: Boolean = !this.isVisible) {
        this.isVisible = newVisibility

        binding.controlsContainer.visibility = if (newVisibility) View.VISIBLE else View.INVISIBLE
        notifyControlsContainerVisibilityChange?.invoke(newVisibility)

        visibilityHandler.removeCallbacks(hide)
        if (this.isVisible) {
            visibilityHandler.postDelayed(hide, uiModule.settings.controlsHideInterval)
        }

        // The play/pause button follows the current content state on every toggle.
        playerManager?.contentState?.let { handlePlayPauseState(it) }
        if (newVisibility && containsRn) this.forceLayoutChildren()
    }

    /**
     * False when there is no player manager or no content state.
     */
    private fun isFullscreen() = playerManager?.contentState?.ui?.isFullscreen == true

    /**
     * Hides the controls first. Entering asks AmaliaRouter for fullscreen, while exiting only
     * reports the control.
     */
    private fun setupFullScreenClickListener() {
        binding.fullscreen.setOnClickListener {
            hide()
            if (!isFullscreen()) {
                notifyControlClicked(playerManager, FullscreenEnter)
                AmaliaRouter.requestFullscreen(playerManager)
            } else {
                notifyControlClicked(playerManager, FullscreenExit)
            }
        }
    }

    /**
     * Reinstalls the fullscreen listener whenever the UI state changes, next to the reinstall done
     * on every content state change.
     */
    override fun onUiStateChanged(uiState: UIState) {
        setupFullScreenClickListener()
    }

    /**
     * Routes through toggleVisibility, so the hide timer is cancelled and not re-armed.
     */
    override fun hide() {
        toggleVisibility(false)
    }

    /**
     * Routes through toggleVisibility, so the auto-hide countdown starts again from the full
     * interval.
     */
    override fun show() {
        toggleVisibility(true)
    }
}
