package nl.garnolin.mcdpg.amalia.video.ui.view.idle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.resolve.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.ext.isShowingAd
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgIdleViewBinding
import nl.garnolin.mcdpg.amalia.video.ui.view.combined.ControlledVideoView

/**
 * This view is visible while the content is idle and no ad is showing, and is hidden when the player state changes.
 * Clicking it sets the stored source on the [ControlledVideoView].
 */
class IdleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), DefaultStateListener {

    private val binding = McdpgIdleViewBinding.inflate(LayoutInflater.from(context), this, true)

    var controlledVideoView: ControlledVideoView? = null

    var source: VideoAmaliaMediaSource? = null

    /**
     * Stored by [setSourceKt] and passed on when this view is clicked.
     */
    private var playWithAuthCheck: (suspend (PlayerManager) -> Unit)? = null

    /**
     * Stored by [setSourceKt] and passed on when this view is clicked.
     */
    private var preAutoPlayCheck: (suspend (PlayerManager) -> Boolean)? = null

    /**
     * Resolved on first use, so Koin only has to be ready once an auth check is launched, not when
     * the view is built.
     */
    private val mainDispatcher: CoroutineDispatcher by lazy {
        AmaliaKoinContext.instance.requireKoin("Inject koin instances")
            .get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
    }

    fun getPlayerManager(): PlayerManager? {
        return controlledVideoView?.videoView?.playerManager
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Setting the listener on every attach replaces the previous one, so re-attaching does not
        // stack handlers. The source and checks are read at click time.
        binding.root.setOnClickListener {

            controlledVideoView?.setSource(
                this.source,
                callback = object : SourceResolverCallback {
                    override fun onSourceResolved(source: AmaliaMediaSource) {
                        // Non-video sources are ignored: nothing plays and the idle view stays as
                        // it is.
                        if (source !is VideoAmaliaMediaSource) return

                        if (playWithAuthCheck == null) {
                            controlledVideoView
                                ?.playerManager
                                ?.play()
                            // else execute auth check which goes to play if granted. If the auth check fails,
                            // nothing happens and the user sees an idle view
                        } else {
                            controlledVideoView
                                ?.playerManager
                                ?.let { playerManager ->
                                    CoroutineScope(mainDispatcher)
                                        .launch {
                                            // The check is read when the source resolves, not when
                                            // the view was clicked, so a setSourceKt call in
                                            // between decides which check runs.
                                            playWithAuthCheck?.invoke(playerManager)
                                        }
                                }
                        }
                    }
                },
                isAllowedToAutoPlay = this.preAutoPlayCheck,
                playVideo = this.playWithAuthCheck,
            )
        }
    }

    override fun onStateChanged(state: ContentState) {
        // Shown only for Idle content with no ad showing; every other state hides it.
        binding.root.visibility = if (!state.isShowingAd() && state is ContentState.Idle) VISIBLE else GONE
    }

    fun setControlledVideoViewKt(controlledVideoView: ControlledVideoView) {
        this.controlledVideoView = controlledVideoView
        // The state listener is registered only here, and only if a player manager exists at this
        // moment; otherwise this view never receives state changes.
        getPlayerManager()?.addStateListener(this)
    }

    /**
     * NOTE this works similar to [ControlledVideoView.setSource]. The same optional [preAutoPlayCheck] is allowed.
     * There is however this optional [playWithAuthCheck].
     *
     *
     * When this function is called, nothing actually happens except storing the configuration for the source.
     * When a user clicks this view, the configuration is used to call the [ControlledVideoView.setSource].
     * Once a video source is resolved, [playWithAuthCheck] is invoked if set, else [PlayerManager.play] is called.
     *
     * @param source the source to be loaded
     * @param preAutoPlayCheck a check that is passed on to [ControlledVideoView.setSource]
     * @param playWithAuthCheck a check that will be invoked with the player manager once the source is resolved
     */
    fun setSourceKt(
        source: VideoAmaliaMediaSource?,
        preAutoPlayCheck: (suspend (playerManager: PlayerManager) -> Boolean)? = null,
        playWithAuthCheck: (suspend (playerManager: PlayerManager) -> Unit)? = null,
    ) {
        this.source = source
        this.playWithAuthCheck = playWithAuthCheck
        this.preAutoPlayCheck = preAutoPlayCheck
    }

    /**
     * Remove the state listener.
     */
    fun release() {
        // Removes the listener from whichever player manager is current now, so it should be the
        // same one present when setControlledVideoViewKt ran.
        getPlayerManager()?.removeStateListener(this)
    }
}
