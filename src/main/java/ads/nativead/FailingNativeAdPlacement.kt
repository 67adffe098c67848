/*
 * Builds a native ad placement that never delivers an ad. Each request logs a message made from
 * the reason, or from "disabled" when the reason is null. It then posts the failure callback to
 * the main looper and returns a new random identifier.
 */
package ads.nativead

import android.os.Handler
import android.os.Looper
import java.util.UUID
import tv.teads.sdk.AdRequestSettings
import tv.teads.sdk.NativeAdListener
import tv.teads.sdk.NativeAdPlacement
import tv.teads.sdk.VideoPlaybackListener
import tv.teads.sdk.utils.logger.TeadsLog

class FailingNativeAdPlacement(private val reason: String?) : NativeAdPlacement {
    override fun requestAd(
        adRequestSettings: AdRequestSettings,
        nativeAdListener: NativeAdListener,
    ): UUID = requestAd(adRequestSettings, nativeAdListener, null)

    override fun requestAd(
        adRequestSettings: AdRequestSettings,
        nativeAdListener: NativeAdListener,
        videoPlaybackListener: VideoPlaybackListener?,
    ): UUID {
        val identifier = UUID.randomUUID()
        val message = "nativePlacement-${reason ?: "disabled"}"
        TeadsLog.d("AdPlacement", message)
        val mainHandler = Handler(Looper.getMainLooper())
        val runnable = Runnable {
            nativeAdListener.onFailToReceiveAd(message)
        }
        // Because the failure is posted and not called directly, the listener hears of it only
        // after requestAd has returned its UUID.
        mainHandler.post(runnable)
        return identifier
    }
}
