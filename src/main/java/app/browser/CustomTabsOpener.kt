package app.browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens web links in a Chrome custom tab, or in the default browser when no browser supports
 * custom tabs.
 */
object CustomTabsOpener {

    /**
     * @param browserPackage the browser to open the tab in; null or empty lets the system choose.
     * @param context any context; outside an activity the tab opens in a new task.
     */
    fun openUrl(url: String, browserPackage: String?, context: Context) {
        val uri = Uri.parse(url)
        val customTabsIntent = CustomTabsIntent.Builder()
            .setShowTitle(true)
            .build()
        customTabsIntent.intent.apply {
            if (!browserPackage.isNullOrEmpty()) setPackage(browserPackage)
            if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            customTabsIntent.launchUrl(context, uri)
        } catch (e: ActivityNotFoundException) {
            val viewIntent = Intent(Intent.ACTION_VIEW, uri).apply {
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            try {
                context.startActivity(viewIntent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
