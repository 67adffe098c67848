// Stand-in for tv.teads.sdk.utils.browser.BrowserActivity of the Teads SDK (library not served):
// the SDK's in-app browser. Here the page opens in the device's browser instead, so no activity
// needs declaring; showTitle and the toolbar colour have nothing to style.
package tv.teads.sdk.utils.browser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

class BrowserActivity : Activity() {
    companion object {
        @JvmStatic
        fun start(context: Context, url: String, showTitle: Boolean, toolbarBackgroundColor: Int) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.w("BrowserActivity", "No browser to open $url", e)
            }
        }
    }
}
