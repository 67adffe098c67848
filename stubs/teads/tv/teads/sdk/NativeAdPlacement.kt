// Stand-in for tv.teads.sdk.NativeAdPlacement of the Teads SDK (library not served).
package tv.teads.sdk

import java.util.UUID

interface NativeAdPlacement {
    fun requestAd(adRequestSettings: AdRequestSettings, nativeAdListener: NativeAdListener): UUID

    fun requestAd(
        adRequestSettings: AdRequestSettings,
        nativeAdListener: NativeAdListener,
        videoPlaybackListener: VideoPlaybackListener?,
    ): UUID
}
