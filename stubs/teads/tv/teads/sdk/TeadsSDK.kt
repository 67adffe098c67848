// Stand-in for tv.teads.sdk.TeadsSDK of the Teads SDK (library not served). When the system property
// `content.server.url` names the local content server, an in-read request reads the placement's answer from it
// (GET teads/<pid>/<last path segment of the page URL>: {"html": ..., "ratio": width/height}) and delivers it as an InReadAdView showing the HTML in a
// web view; otherwise, or when there is none, every request reports "no fill" to its listener on the main thread,
// as the SDK does when it has none.
package tv.teads.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlin.concurrent.thread
import org.json.JSONObject
import tv.teads.sdk.renderer.InReadAdView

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
                val server = System.getProperty("content.server.url")?.trimEnd('/')
                thread(isDaemon = true, name = "teads-ad-request") {
                    val page = adRequestSettings.pageUrl?.trimEnd('/')?.substringAfterLast('/').orEmpty()
                    val document = server?.takeIf { page.isNotEmpty() }?.let { fetch("$it/teads/$pid/$page") }
                    Handler(Looper.getMainLooper()).post {
                        val html = document?.optString("html").orEmpty()
                        if (html.isEmpty()) {
                            listener.onFailToReceiveAd(NO_FILL)
                        } else {
                            val view = InReadAdView(context)
                            view.addView(WebView(context).apply { loadDataWithBaseURL(null, html, "text/html", "UTF-8", null) })
                            listener.onAdReceived(view, AdRatio(document!!.optDouble("ratio", 16.0 / 9).toFloat()))
                        }
                    }
                }
                return id
            }
        }

    private fun fetch(url: String): JSONObject? = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 5_000
        connection.readTimeout = 5_000
        try {
            if (connection.responseCode == 200) JSONObject(connection.inputStream.bufferedReader().use { it.readText() }) else null
        } finally {
            connection.disconnect()
        }
    } catch (e: Exception) {
        null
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
