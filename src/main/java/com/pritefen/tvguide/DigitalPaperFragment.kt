/*
 * Shows the digital newspaper in a WebView, passes the page login cookies and consent flags, and
 * opens links the page sends back in a Custom Tab. loadInitialUrl sets the install id and access
 * token cookies for the target URL and then loads it. PageLoadWebViewClient writes consent flags
 * into localStorage at each page start and reports loading state to the visibility callback from
 * setupWebViewClient. JsBridge parses messages from the page and hands resolved URLs to handleUrl.
 */
package com.pritefen.tvguide

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.webkit.WebViewClientCompat
import analytics.AnalyticsService
import app.extensions.applyDarkMode
import app.privacy.ConsentManager2
import app.webview.WebViewFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pritefen.MainApplication

class DigitalPaperFragment : WebViewFragment() {

    override fun getDefaultUrl(): String = ""

    override fun setupWebViewClient(
        webView: WebView,
        navController: NavController,
        context: AppCompatActivity,
        onPageLoading: (Boolean) -> Unit
    ) {
        webView.webViewClient = PageLoadWebViewClient {
            // The client can call back after the fragment's view is destroyed, so binding is
            // touched only while a view exists.
            if (this@DigitalPaperFragment.view != null) {
                // Show content if page finished loading
                webView.visibility = visibilityFor(!it)
                binding.loadingIndicator.visibility = visibilityFor(it)
            }
        }

        val routerCallback = { url: String -> handleUrl(url) }
        // Page scripts reach postMessage as window.JsBridge.postMessage, and each URL it extracts
        // goes to handleUrl.
        webView.addJavascriptInterface(JsBridge(routerCallback), JsBridge.NAME)
    }

    override fun loadInitialUrl() {
        val url = arguments?.getString("WEBVIEW_URL") ?: getDefaultUrl()
        val application = requireActivity().applicationContext as? MainApplication
        // If the cast fails or no token is returned, the template below writes the text null as
        // the cookie value.
        val token = application?.serviceLocator?.getAccessToken()
        clearCookies()
        with(CookieManager.getInstance()) {
            setCookie(url, "authId=${ConsentManager2.getInstallId()}")
            setCookie(url, "dpg-component-at=$token")
        }
        binding.webview.loadUrl(url)
    }

    override fun onContentReady() {
        val data = hashMapOf<String, Any?>(
            "page_type" to "section",
            "page_screen_name" to "inapp_krant",
            "page_navpath" to "|InAppKrant|",
            "page_world_identifier" to "super_menu",
            "page_category" to "",
        )
        AnalyticsService.trackScreenInfo(data, requireContext())
    }

    override fun onWebViewReady(webView: WebView) {
        webView.applyDarkMode()
    }

    override fun resolveWebViewUrl(url: String?, defaultLink: String): String {
        // Use defaultLink if url is null
        return url ?: defaultLink
    }

    /**
     * Leaves the fragment through the navigation back stack rather than WebView history, returning
     * true whether or not a destination was popped.
     */
    override fun goBack(): Boolean {
        findNavController().popBackStack()
        return true
    }

    private class PageLoadWebViewClient(private val onPageLoading: (Boolean) -> Unit) :
        WebViewClientCompat() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Reported before the scripts run, so the WebView hides and the indicator shows as
            // each new page begins.
            onPageLoading(true)

            // Build consent values for localStorage
            val cookieValue = hashMapOf(
                "consent_performance" to ConsentManager2.hasConsentString().toString(),
                "consent_targeting" to ConsentManager2.hasFullConsent().toString(),
                "consentManager_shown" to "true",
            ).let {
                // Gson turns the map into a JSON object pasted into the script as a literal, e.g.
                // {"consent_performance":"true","consent_targeting":"false","consentManager_shown":"true"},
                // with key order following the HashMap.
                Gson().toJson(it)
            }
            // Clear previous localStorage values
            view?.evaluateJavascript("window.localStorage.clear();") { onClearResult(it) }
            // Store consent values in localStorage
            view?.evaluateJavascript("Object.assign(window.localStorage, $cookieValue);") {
                onAssignResult(
                    it
                )
            }
        }

        private fun onClearResult(it: String) {}
        private fun onAssignResult(it: String) {}

        override fun onPageFinished(view: WebView?, url: String?) {
            onPageLoading(false)
        }
    }

    // Open a link in a custom tab
    private fun handleUrl(url: String) {
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
    }

    /**
     * JavaScript code in the web frontend can call postMessage on the
     * "JsBridge" interface to push URLs back to the app.
     */
    class JsBridge(private val handleUrl: (String) -> Unit) {

        companion object {
            const val NAME = "JsBridge"
        }

        /**
         * JS Interface callback function that is tied to the window object and available via
         * `com.pritefen.tvguide.JsBridge.postMessage(message)`
         *
         * @param message that was posted back to native by the web app.
         */
        @JavascriptInterface
        fun postMessage(message: String) {
            try {
                Gson().fromJson(message, DigitalPaperMessage::class.java).url?.let {
                    handleUrl(resolveUrl(it))
                }
            } catch (e: Exception) {
                // Bad JSON, a null parse result and any failure while opening the tab are recorded
                // here instead of escaping the bridge call.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        /**
         * Turn relative paths back into full urls to open.
         */
        private fun resolveUrl(url: String): String = if (url.startsWith("/api/print")) {
            "https://epaper.example$url"
        } else {
            // Absolute URLs and relative paths outside /api/print pass through unchanged.
            url
        }

        /**
         * Exposing toString to JavaScript makes the bridge object report the same name it is
         * registered under.
         */
        @JavascriptInterface
        override fun toString(): String = NAME
    }
}
