// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdView of play-services-ads (classes not served).
// No request reaches Google. When the system property `content.server.url` names the local content server,
// loadAd reads the ad unit's answer from it (GET dfp/<ad unit id>: {"html": ..., "width": ..., "height": ...})
// on a background thread and shows the HTML in a web view; otherwise, or when there is none, it reports
// "no fill" to the listener on the main thread, as the library does when the ad server returns nothing.
package com.google.android.gms.ads.admanager

import android.webkit.WebView
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread
import org.json.JSONObject
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError

class AdManagerAdView(context: Context) : FrameLayout(context) {
    var adListener: AdListener? = null

    var adUnitId: String? = null

    private var adSizes: Array<out AdSize> = emptyArray()

    /** The size of the loaded ad; null while none is loaded. */
    var adSize: AdSize? = null
        private set

    private var destroyed = false

    fun setAdSizes(vararg sizes: AdSize) {
        adSizes = sizes
    }

    fun getAdSizes(): Array<out AdSize> = adSizes

    fun loadAd(request: AdRequest) {
        if (destroyed) return
        val server = System.getProperty("content.server.url")?.trimEnd('/')
        val unit = adUnitId?.trim('/')
        if (server == null || unit.isNullOrEmpty()) {
            deliver(null)
        } else {
            thread(isDaemon = true, name = "dfp-ad-request") { deliver(fetch("$server/dfp/$unit")) }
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

    private fun deliver(document: JSONObject?) {
        Handler(Looper.getMainLooper()).post {
            if (destroyed) return@post
            val html = document?.optString("html").orEmpty()
            if (html.isEmpty()) {
                adListener?.onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."))
                return@post
            }
            removeAllViews()
            addView(
                WebView(context).apply { loadDataWithBaseURL(null, html, "text/html", "UTF-8", null) },
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT),
            )
            adSize = AdSize(document!!.optInt("width"), document.optInt("height"))
            adListener?.onAdLoaded()
            adListener?.onAdImpression()
        }
    }

    fun pause() {}

    fun resume() {}

    fun destroy() {
        destroyed = true
        adListener = null
        removeAllViews()
    }
}
