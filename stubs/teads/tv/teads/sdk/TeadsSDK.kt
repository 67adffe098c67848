// Stand-in for tv.teads.sdk.TeadsSDK of the Teads SDK (library not served). Placements fetch no ad:
// every request reports "no fill" to its listener on the main thread, as the SDK does when it has none.
package tv.teads.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

object TeadsSDK {
    private const val NO_FILL = "No fill"

    @JvmStatic
    fun createInReadPlacement(context: Context, pid: Int, settings: AdPlacementSettings): InReadAdPlacement =
        object : InReadAdPlacement {
            override fun requestAd(adRequestSettings: AdRequestSettings, listener: InReadAdViewListener): UUID =
                requestAd(adRequestSettings, listener, null)

            override fun requestAd(
                adRequestSettings: AdRequestSettings,
                listener: InReadAdViewListener,
                videoPlaybackListener: VideoPlaybackListener?,
            ): UUID {
                val id = UUID.randomUUID()
                Handler(Looper.getMainLooper()).post { listener.onFailToReceiveAd(NO_FILL) }
                return id
            }
        }

    @JvmStatic
    fun createNativePlacement(context: Context, pid: Int, settings: AdPlacementSettings): NativeAdPlacement =
        object : NativeAdPlacement {
            override fun requestAd(adRequestSettings: AdRequestSettings, nativeAdListener: NativeAdListener): UUID =
                requestAd(adRequestSettings, nativeAdListener, null)

            override fun requestAd(
                adRequestSettings: AdRequestSettings,
                nativeAdListener: NativeAdListener,
                videoPlaybackListener: VideoPlaybackListener?,
            ): UUID {
                val id = UUID.randomUUID()
                Handler(Looper.getMainLooper()).post { nativeAdListener.onFailToReceiveAd(NO_FILL) }
                return id
            }
        }
}
