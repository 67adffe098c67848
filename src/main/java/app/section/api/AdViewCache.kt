package app.section.api

import android.view.View
import android.webkit.WebView

/**
 * Keeps created web views by content hash, so content that scrolls back into view is not loaded
 * again.
 */
class AdViewCache {

    private val views = HashMap<Int, View>()

    fun getView(code: Int): View? = views[code]

    fun putView(code: Int, webView: WebView) {
        views[code] = webView
    }
}
