/*
 * Opens a URL in a Custom Tab that shows the page title and can take a toolbar color, and falls
 * back to a plain ACTION_VIEW intent if launching the tab throws. openBrowser parses the string
 * once and passes the same Uri to both paths. The fallback is handed over as a callback, so
 * openCustomTab only decides when to run it. If the fallback also throws, the failure is only
 * logged.
 */
package nl.garnolin.mcdpg.amalia.util.platform.intentrouter

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

class BrowserIntentRouter {

    fun openBrowser(
        context: Context,
        url: String,
        toolbarColor: Int? = null,
    ) {
        val uri = Uri.parse(url)
        openCustomTab(context, uri, toolbarColor) {
            openFallbackBrowser(context, uri)
        }
    }

    private fun openCustomTab(
        context: Context,
        uri: Uri,
        toolbarColor: Int?,
        callbackOnFailure: () -> Unit,
    ) {
        val customTabsIntent = CustomTabsIntent.Builder()
            .setShowTitle(true)
            .setToolbarColor(toolbarColor)
            .build()
        try {
            customTabsIntent.launchUrl(context, uri)
        } catch (e: Throwable) {
            callbackOnFailure()
        }
    }

    private fun openFallbackBrowser(context: Context, uri: Uri) {
        val browserIntent = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(browserIntent)
        } catch (e: Throwable) {
            log("Opening custom tab and fallback browser failed: $e")
        }
    }

    private fun CustomTabsIntent.Builder.setToolbarColor(
        toolbarColorResource: Int?,
    ): CustomTabsIntent.Builder {
        // A null color leaves the builder unchanged, so the tab keeps its default colors.
        toolbarColorResource?.let {
            val intColorValue = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(toolbarColorResource)
                .build()
            intColorValue?.let { intColor -> setDefaultColorSchemeParams(intColor) }
        }
        return this
    }
}
