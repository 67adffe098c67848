/*
 * Defines what an ad playback provider must offer the player: lifecycle control from binding
 * through release, volume and fullscreen settings, position and length readouts, the current ad
 * tag, and handling of app background and foreground changes. The nested AdsListener reports ad
 * and ad-break events back to callers, and AdType labels each break as pre-, mid- or post-roll.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.provider

import nl.garnolin.mcdpg.amalia.model.Ad
import java.net.URL

interface IAdsProvider {

    fun bind()

    fun prepare()

    fun play()

    fun pause()

    fun release(playerCleanupOnly: Boolean)

    fun setVolume(volume: Float)

    fun setIsFullscreen(isFullscreen: Boolean)

    val position: Long

    val length: Long

    fun onOpenAdLink()

    var adTag: Ad?

    fun onEnteredBackground()

    fun onEnteredForeground()

    interface AdsListener {

        fun onAdPlaybackStateChanged(isPlaying: Boolean)

        fun onAdLearnMoreClicked(vastId: String, adBreakId: String, clickUrl: URL)

        fun onAdMute(isMuted: Boolean)

        // Break, single-ad and cue-point callbacks have empty default bodies, so a listener
        // overrides only the ones it needs; the playback-state, learn-more, mute and skip
        // callbacks have no default and must be implemented.
        fun onAdBreakEnded(adBreakId: String) {
        }

        fun onAdEnded(id: String, adBreakId: String) {
        }

        fun onAdSkipped(vastId: String, adBreakId: String)

        fun onAdStarted(id: String, adBreakId: String, startTime: Double) {
        }

        fun onAdBreakStarted(
            id: String,
            startTime: Double,
            duration: Double,
            pod: Int,
            adType: AdType
        ) {
        }

        fun onAdBreaksLoaded(cuePoints: DoubleArray) {
        }
    }

    enum class AdType {

        PREROLL,
        MIDROLL,
        POSTROLL
    }

    companion object {

        const val NO_DURATION = -1.0
    }
}
