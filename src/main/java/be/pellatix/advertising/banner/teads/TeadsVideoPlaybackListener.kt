/*
 * Forwards the SDK's three video playback callbacks to the AdResponseListener, each as its
 * matching playback event, and does nothing else.
 */
package be.pellatix.advertising.banner.teads

import ads.banner.AdResponseListener
import be.pellatix.advertising.banner.base.AdEvent2
import tv.teads.sdk.VideoPlaybackListener

class TeadsVideoPlaybackListener(
        private val adResponseListener: AdResponseListener
) : VideoPlaybackListener {

    override fun onVideoComplete() {
        adResponseListener.onAdResponse(AdEvent2.AdStateEvent.PlaybackEvent.PlaybackComplete)
    }

    override fun onVideoPause() {
        adResponseListener.onAdResponse(AdEvent2.AdStateEvent.PlaybackEvent.PlaybackPaused)
    }

    override fun onVideoPlay() {
        adResponseListener.onAdResponse(AdEvent2.AdStateEvent.PlaybackEvent.PlaybackStarted)
    }

    /**
     * TeadsAd.create passes this object in as the default factory for the playback listener.
     */
    object Factory {
        fun create(adResponseListener: AdResponseListener) = TeadsVideoPlaybackListener(adResponseListener)
    }
}
