/*
 * Adapts a PlayerManagerLegacy to the PlayerManagerDelegate contract by forwarding each member,
 * and keeps no state of its own. Many calls go straight to the legacy manager, while others route
 * through its sub-objects. The state machine handles fullscreen, controls, exceptions and video
 * format, the two stack managers hold views, and the track manager answers track queries. Reads
 * therefore reflect the legacy manager's current values.
 */
package nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate

import android.view.TextureView
import android.view.ViewGroup
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.common.stack.StackIndex
import nl.garnolin.mcdpg.amalia.player.compat.trackmanager.TrackManagerDelegateLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo.ExoPlayerWrapper
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.resolve.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.StateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.VideoFormat
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType

class PlayerManagerDelegateLegacy(
    val playerManager: PlayerManagerLegacy,
) : PlayerManagerDelegate {

    override val type: PlayerManagerType
        get() = playerManager.type

    override var src: AmaliaMediaSource?
        get() = playerManager.src
        set(value) {
            playerManager.src = value
        }

    override val key: String
        get() = playerManager.key

    override val released: Boolean
        get() = playerManager.released

    override fun updateFullscreen(isFullscreen: Boolean) {
        playerManager.stateMachine.updateFullscreen(isFullscreen)
    }

    override fun play() {
        playerManager.play()
    }

    override fun pause() {
        playerManager.pause()
    }

    override fun togglePlayPause() {
        playerManager.toggle()
    }

    override fun seek(seekPosition: Long) {
        playerManager.seek(seekPosition)
    }

    override fun setVolume(volume: Float) {
        // The legacy manager exposes volume as a writable property, so the interface's setter
        // method becomes an assignment here.
        playerManager.volume = volume
    }

    /**
     * No default appears here; the null callback default comes from the interface declaration.
     */
    override fun setSource(source: AmaliaMediaSource, sourceResolverCallback: SourceResolverCallback?) {
        playerManager.setSource(source, sourceResolverCallback)
    }

    override fun addStateListener(stateListener: StateListener) {
        playerManager.addStateListener(stateListener)
    }

    override fun removeStateListener(stateListener: StateListener) {
        playerManager.removeStateListener(stateListener)
    }

    override fun addAdView(index: StackIndex, adView: ViewGroup) {
        // Ad views are pushed onto the ad player's stack at the given index, and popLastAdView
        // removes from that same stack. Texture views live in a separate stack on the manager
        // itself.
        playerManager.adPlayerManager.adStackManager.addToStack(index, adView)
    }

    override fun popLastAdView() {
        playerManager.adPlayerManager.adStackManager.popLast()
    }

    override fun popLastTextureView() {
        playerManager.textureViewStackManager.popLast()
    }

    override fun release() {
        playerManager.release()
    }

    override val adState: AdState
        get() = playerManager.adState
    override val contentState: ContentState
        get() = playerManager.contentState
    override val videoFormat: VideoFormat
        get() = playerManager.stateMachine.videoFormat

    override val length: Long
        get() = playerManager.length

    override val position: Long
        get() = playerManager.position

    override var playbackSpeed: Float
        get() = playerManager.playbackSpeed
        set(value) {
            playerManager.playbackSpeed = value
        }

    /**
     * Each read builds a new wrapper around the same legacy track manager, so two reads return
     * different objects over shared state.
     */
    override val trackManager: TrackManagerDelegateLegacy
        get() = TrackManagerDelegateLegacy(playerManager.trackManager)

    override fun updateTextureView(index: StackIndex, textureView: TextureView) {
        playerManager.updateTextureView(index, textureView)
    }

    override fun onControlClicked(control: Control) {
        playerManager.stateMachine.onControlClicked(control)
    }

    override fun onException(exception: Exception) {
        playerManager.stateMachine.onException(exception)
    }

    override fun setPlayerReleaseListener(onRelease: (() -> Unit)?) {
        // With no current player, the call returns early and changes nothing, so a listener passed
        // now is not stored for a later player.
        val player = playerManager.player ?: return
        if (onRelease == null) {
            player.onReleaseListener = null
            return
        }
        // The lambda is wrapped in an OnReleaseListener. The ExoPlayerWrapper handed back on
        // release is ignored, and the lambda runs with no arguments.
        player.onReleaseListener = object : ExoPlayerWrapper.OnReleaseListener {
            override fun onRelease(exoPlayerWrapper: ExoPlayerWrapper) {
                onRelease()
            }
        }
    }

    override fun hasVideoTracks(): Boolean {
        // This returns true only when the legacy track manager lists at least one video track; an
        // empty list gives false.
        return playerManager.trackManager.getVideoTrackInfos().isNotEmpty()
    }

    override fun hasSubtitleTracks(): Boolean {
        return playerManager.trackManager.getSubtitleTrackInfos().isNotEmpty()
    }

    override fun areSubtitlesOn(): Boolean {
        // Subtitles count as on when the lookup for the selected subtitle track returns non-null.
        // Whether any subtitle tracks exist at all is answered separately by hasSubtitleTracks.
        return playerManager.trackManager.getSelectedTrackInfo(AmaliaTrackInfoType.Subtitle) != null
    }

    class Factory(
        private val playerManagerLegacyFactory: PlayerManagerLegacy.Factory,
    ) {
        fun create(
            key: String,
            type: PlayerManagerType,
            block: (suspend PlayerManagerLegacy.() -> Boolean)? = null,
        ) {
            // The arguments, including the optional suspending block with PlayerManagerLegacy as
            // receiver, pass unchanged to the legacy factory, and nothing is returned.
            playerManagerLegacyFactory.create(key, type, block)
        }
    }
}
