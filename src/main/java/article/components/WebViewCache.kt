/*
 * Keeps WebViews in an AdViewCache keyed by the hash code of their HTML, or of their URL when
 * there is no HTML. A repeat request then reuses the loaded view instead of building a new one. As
 * a ViewModel, the pool outlives configuration changes.
 */
package article.components

import android.content.Context
import android.content.MutableContextWrapper
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import app.extensions.applyDarkMode
import app.section.api.AdViewCache
import app.webview.UrlInterceptClient
import app.webview.WebCookies
import app.webview.WebViewFactory
import app.webview.loadHtml

class WebViewCache : ViewModel() {

    private val pool = AdViewCache()

    fun getWebView(html: String?, url: String?, context: Context, onHyperLinkClicked: (url: String) -> Unit): WebView {

        // With no url, both the cookies and the HTML base URL fall back to this default host.
        val lastUrl = url ?: "https://www.news.example"
        WebCookies.setAllCookies(lastUrl)

        // HTML takes priority over the URL as the key, in the same order as the store below. If
        // both are null the key is 0; when nothing sits under 0, a new view is created but is
        // never stored or loaded.
        val code = html?.hashCode() ?: url?.hashCode() ?: 0
        var adWebView = pool.getView(code = code) as? WebView

        if (adWebView == null) {

            // The MutableContextWrapper is what lets a reused view be rebound to another context
            // in the else branch.
            adWebView = WebViewFactory.create(MutableContextWrapper(context)) { onHyperLinkClicked(it) }

            adWebView.applyDarkMode()

            if (html != null) {
                pool.putView(code = html.hashCode(), webView = adWebView)
                adWebView.loadHtml(html = html, baseUrl = lastUrl)
            } else if (url != null) {
                pool.putView(code = url.hashCode(), webView = adWebView)
                adWebView.loadUrl(url)
            }
        } else {
            // A pooled view may come from a screen since recreated: give it this screen's context
            // and link callback, so it holds nothing of the old one.
            (adWebView.context as MutableContextWrapper).baseContext = context
            adWebView.webViewClient = UrlInterceptClient(onHyperLinkClicked)
        }

        return adWebView
    }
}
