/*
 * Shows the TV guide in a WebView, rewriting incoming links to its webview variant over https, and
 * reports fixed screen analytics.
 */
package com.pritefen.tvguide

import android.webkit.WebView
import analytics.AnalyticsService
import app.extensions.applyDarkMode
import app.webview.WebViewFragment
import com.mecom.bd.nl.R

class TVGuideFragment : WebViewFragment() {
    /**
     * Lazy because getString needs an attached fragment, which the first read must happen after.
     */
    private val guideKey by lazy { getString(R.string.key_tvguide) }

    override fun getDefaultUrl(): String = ""

    override fun resolveWebViewUrl(url: String?, defaultLink: String): String {
        // Use defaultLink if url is null
        var result = url ?: return defaultLink

        if (!result.startsWith("https://")) {
            result = result.replaceFirst("http", "https")
        }

        // Add /webview if it's not in the url
        if (!result.contains("/webview") && result.contains("/$guideKey")) {
            val index = result.indexOf("/$guideKey", 0)
            result = StringBuilder(result).insert(index, "/webview").toString()
        }

        return result
    }

    override fun onContentReady() {
        val data = hashMapOf<String, Any?>(
            "page_type" to "section",
            "page_screen_name" to "tvguide",
            "page_navpath" to "|TVGuide|",
            "page_world_identifier" to "super_menu",
            "page_category" to "",
        )
        AnalyticsService.trackScreenInfo(data, requireContext())
    }

    override fun onWebViewReady(webView: WebView) {
        webView.applyDarkMode()
    }
}
