// Stand-in for tv.teads.sdk.InReadAdPlacement of the Teads SDK (library not served).
package tv.teads.sdk

import java.util.UUID

interface InReadAdPlacement {
    fun requestAd(adRequestSettings: AdRequestSettings, listener: InReadAdViewListener): UUID

    fun requestAd(
        adRequestSettings: AdRequestSettings,
        listener: InReadAdViewListener,
        videoPlaybackListener: VideoPlaybackListener?,
    ): UUID
}
