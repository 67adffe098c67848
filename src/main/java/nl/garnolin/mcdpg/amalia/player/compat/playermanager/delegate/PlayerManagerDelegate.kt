/*
 * Declares the operations and readable state that a player manager offers callers: playback
 * control, source and listener management, stacks of ad and texture views, track queries and
 * release. Implementations such as the legacy adapter forward each member to an underlying engine,
 * so callers can depend on this interface alone. Only src and playbackSpeed are writable
 * properties; every other change goes through a method.
 */
package nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate

import android.view.TextureView
import android.view.ViewGroup
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.common.stack.StackIndex
import nl.garnolin.mcdpg.amalia.player.compat.trackmanager.TrackManagerDelegate
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.resolve.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.StateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.VideoFormat

interface PlayerManagerDelegate {
    val type: PlayerManagerType
    /**
     * This property is writable separately from setSource, which also accepts a resolver callback.
     */
    var src: AmaliaMediaSource?
    val key: String
    val released: Boolean
    val adState: AdState
    val contentState: ContentState
    val videoFormat: VideoFormat
    val length: Long
    val position: Long
    var playbackSpeed: Float
    val trackManager: TrackManagerDelegate

    fun updateFullscreen(isFullscreen: Boolean)

    fun play()

    fun pause()

    fun togglePlayPause()

    fun seek(seekPosition: Long)

    fun setVolume(volume: Float)

    /**
     * Every override inherits the null default for the callback, because Kotlin does not let
     * overrides redeclare default values.
     */
    fun setSource(source: AmaliaMediaSource, sourceResolverCallback: SourceResolverCallback? = null)

    fun addStateListener(stateListener: StateListener)

    fun removeStateListener(stateListener: StateListener)

    fun addAdView(index: StackIndex, adView: ViewGroup)

    fun popLastAdView()

    fun popLastTextureView()

    fun updateTextureView(index: StackIndex, textureView: TextureView)

    fun onControlClicked(control: Control)

    fun onException(exception: Exception)

    /**
     * Null is allowed here, and the legacy implementation then clears its release listener.
     */
    fun setPlayerReleaseListener(onRelease: (() -> Unit)?)

    fun hasVideoTracks(): Boolean

    fun hasSubtitleTracks(): Boolean

    fun areSubtitlesOn(): Boolean

    fun release()
}
