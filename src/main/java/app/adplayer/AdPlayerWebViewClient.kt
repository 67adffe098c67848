/*
 * Takes over navigation once the player page has loaded: each URL the page tries to open goes to
 * adCoreInput.e, and returning true keeps the WebView itself from navigating.
 */
package app.adplayer

import android.webkit.WebResourceRequest
import android.webkit.WebView
import tv.teads.sdk.core.a_2
import webview.CrashSafeWebViewClient

class AdPlayerWebViewClient(private val adCoreInput: a_2) : CrashSafeWebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {

        // A null request turns into the string "null" here, and that string is still passed on.
        val url = request?.url.toString()
        adCoreInput.e(url)
        return true
    }

    /**
     * This older overload is used by WebViews before API 24; a null URL is skipped, but navigation
     * is still blocked.
     */
    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if(url != null){
            adCoreInput.e(url)
        }
        return true
    }
}
