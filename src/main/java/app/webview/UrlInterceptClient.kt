/*
 * Passes each URL the WebView tries to navigate to onNavigateToUrl and returns true, so the
 * WebView never loads it itself.
 */
package app.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat

class UrlInterceptClient(
    private val onNavigateToUrl: (String) -> Unit
) : WebViewClientCompat() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val contentUrl = request.url.toString()
        onNavigateToUrl(contentUrl)
        return true
    }
}
