/*
 * Builds a WebView with JavaScript, DOM storage and database storage turned on. Its link
 * navigations go to onNavigateToUrl through UrlInterceptClient instead of loading in place.
 */
package app.webview

import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView

class WebViewFactory {

    companion object {
        fun create(context: Context, onNavigateToUrl: (String) -> Unit): WebView {
            return WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.databaseEnabled = true

                webViewClient = UrlInterceptClient(onNavigateToUrl)
                webChromeClient = WebChromeClient()
            }
        }
    }
}
