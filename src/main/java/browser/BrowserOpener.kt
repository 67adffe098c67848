/*
 * Routes a clicked URL either to the in-app browser activity or to a deep link, with the title
 * flag and toolbar color fixed at construction. handleUrl returns false only when the context or
 * URL is null. Otherwise it returns true and notifies the listener with isDeepLink false,
 * whichever route was taken.
 */
package browser

import android.content.Context
import android.graphics.Color
import tv.teads.sdk.utils.browser.BrowserActivity

class BrowserOpener(
    private val showTitle: Boolean,
    private val toolBarBackgroundColor: Int = Color.WHITE,
) {
    interface UrlHandler {
        fun handle(url: String, isDeepLink: Boolean)
    }

    private var listener: UrlHandler? = null

    fun handleUrl(context: Context?, url: String?): Boolean {
        context ?: return false
        url ?: return false

        UrlUtils.dispatchUrl(
            url,
            object : UrlCallback {
                override fun onWebUrl(url: String) {
                    openBrowser(context, url)
                }

                override fun onOtherUrl(url: String) {
                    UrlUtils.openDeepLink(context, url)
                }
            }
        )

        listener?.handle(url, false)
        return true
    }

    private fun openBrowser(context: Context, url: String) {
        BrowserActivity.p.a(
            context,
            url,
            showTitle,
            toolBarBackgroundColor
        )
    }

    companion object
}
