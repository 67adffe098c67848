package com.pritefen.settings.dynamic.view

import app.webview.WebViewFragment

class ZalbeNorWebViewFragment : WebViewFragment() {
    // The given link is loaded as-is; the default link is not used.
    override fun resolveWebViewUrl(url: String?, defaultLink: String): String {
        // Throws NullPointerException on a null url, so a link must always be supplied.
        return url!!
    }
}
