/*
 * Hosts a site in a WebView, logs the user in through cookies and logs them out when the page
 * asks. setupWebViewClient installs a client that shows the loading indicator while a page loads.
 * The client keeps on-site links containing "webview" or "mijnomgeving" inside the WebView and
 * sends every other link to a custom tab. loadInitialUrl clears cookies, sets auth cookies on the
 * parent domain, registers the page's message receiver and only then loads the URL. The receiver
 * turns an "account-removed" message into a logout that also clears the stored regions.
 */
package com.pritefen.mijnomgeving

import android.graphics.Bitmap
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebViewClientCompat
import analytics.AnalyticsService2
import app.browser.CustomTabsOpener
import app.extensions.applyDarkMode
import app.privacy.ConsentManager2
import app.theme.ThemeManager
import app.webview.WebViewFragment
import authentication.AccountManager2
import com.google.gson.Gson
import com.pritefen.MainApplication
import com.pritefen.region.RegionViewModel
import androidx.navigation.NavController
import kotlinx.coroutines.launch
import java.net.URI

class MijnOmgevingFragment : HiltMijnOmgevingFragment() {

    lateinit var logoutUseCase: AccountManager2

    private val regionViewModel: RegionViewModel by activityViewModels()

    override fun getDefaultUrl(): String = ""

    private val jsInterfaceName = "MijnOmgevingMessageReceiver"

    override fun setupWebViewClient(
        webView: WebView,
        navController: NavController,
        context: AppCompatActivity,
        onPageLoading: (isLoading: Boolean) -> Unit
    ) {
        val activity = requireActivity() as AppCompatActivity
        // Swaps the WebView and loading indicator; the view check skips this when page callbacks
        // arrive after the fragment's view is gone.
        val onLoading = { isLoading: Boolean ->
            if (view != null) {
                webView.visibility = visibilityFor(!isLoading)
                binding.loadingIndicator.visibility = visibilityFor(isLoading)
            }
        }
        val initialUrl = arguments?.getString("WEBVIEW_URL") ?: getDefaultUrl()
        // A malformed URL yields a null host instead of throwing, leaving siteDomain null so every
        // link opens externally.
        val initialHost = runCatching { URI(initialUrl).host }.getOrNull()
        webView.webViewClient = MijnOmgevingWebViewClient(activity, onLoading).apply {
            // For example, "mijnomgeving.example.nl" becomes "example.nl", so the parent domain
            // and all its subdomains count as on-site.
            siteDomain = initialHost?.replace("mijnomgeving.", "")
        }
    }

    override fun onWebViewReady(webView: WebView) {
        webView.applyDarkMode()
    }

    override fun onContentReady() {
        val mijnLabels = hashMapOf(
            "page_type" to "section",
            "page_screen_name" to "mijngegevens",
            "page_navpath" to "|MijnGegevens|",
            "page_world_identifier" to "super_menu",
            "page_category" to ""
        )
        AnalyticsService2.trackScreenInfo(mijnLabels, requireContext())
    }

    override fun loadInitialUrl() {
        val externalUrl = arguments?.getString("WEBVIEW_URL") ?: getDefaultUrl()
        val urlWithDarkMode = applyDarkMode(externalUrl, ThemeManager.isDarkModeEnabled())


        clearCookies()

        val webUrl = URI(urlWithDarkMode)
        // A URL without an authority gives a null host, and assigning it to a non-null String
        // throws here.
        val host: String = webUrl.host
        // Cookies are set on the parent domain, without the "mijnomgeving." subdomain
        val domain = ".${host.replace("mijnomgeving.","")}"

        // All three cookies go to the same dot-prefixed parent domain, so the site's subdomains
        // also receive them.
        CookieManager.getInstance().setCookie(domain, "authId=${ConsentManager2.getInstallId()}")
        CookieManager.getInstance().setCookie(domain, "mo-component-client=android")
        val app = requireActivity().applicationContext as? MainApplication
        val accessToken = app?.serviceLocator?.getAccessToken()
        CookieManager.getInstance().setCookie(domain, " pip-access-token=${accessToken}")

        // This must run before loadUrl, because WebView only exposes added objects to pages loaded
        // afterwards; the lambda is handed to logOut as its clean-up step.
        binding.webview.addJavascriptInterface(
            JsMessageReceiver(requireActivity(), logoutUseCase) {
                regionViewModel.clearAllRegions()
            },
            jsInterfaceName
        )
        binding.webview.loadUrl(urlWithDarkMode)
    }

    /**
     * Parses each JSON string the page posts and acts only on the "account-removed" action.
     */
    class JsMessageReceiver(
        val activity: FragmentActivity,
        private val logoutUseCase: AccountManager2,
        private val onCleanUp: () -> Unit,
    ) {

        @JavascriptInterface
        fun postMessage(data: String) {
            val gson = Gson()
            // A message such as {"mijn-omgeving-action":"account-removed"} triggers logout; a
            // missing key leaves action null, so nothing happens.
            val messageObj =
                gson.fromJson(data, MijnOmgevingMessage::class.java)

            if(messageObj.action == "account-removed") {
                val appCompatActivity = activity as? AppCompatActivity
                if (appCompatActivity != null) {
                    // Interface calls arrive on a WebView background thread; lifecycleScope runs
                    // the logout on the main thread and cancels it if the activity is destroyed.
                    appCompatActivity.lifecycleScope.launch {
                        logoutUseCase.logOut(activity, onCleanUp)
                    }
                }
            }
        }
    }

    private class MijnOmgevingWebViewClient(
        private val context: AppCompatActivity,
        private val onPageLoading: (Boolean) -> Unit,
    ) : WebViewClientCompat() {

        /**
         * Set by setupWebViewClient after construction; while null or empty, no host counts as
         * on-site.
         */
        var siteDomain: String? = null

        private fun isSiteHost(host: String?): Boolean {
            val base = siteDomain
            if (host == null || base.isNullOrEmpty()) return false
            return host.equals(base, ignoreCase = true) ||
                host.endsWith(".$base", ignoreCase = true)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            onPageLoading(true)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // Adds a 60px bottom margin after every load; "void 0" stops the javascript: URL from
            // replacing the page with its result.
            view?.loadUrl("javascript:document.body.style.marginBottom=\"60px\"; void 0");
            onPageLoading(false)
        }

        // Only webview and mijnomgeving pages of the site stay in the WebView; other links are opened externally
        override fun shouldOverrideUrlLoading(
            view: WebView, request: WebResourceRequest
        ): Boolean {
            val uri = request.url
            val urlString = uri?.toString()

            val onSite = isSiteHost(uri?.host)

            // Returning false lets the WebView load the URL itself; the substring check covers the
            // whole URL, including path and query.
            if (onSite && urlString?.contains("webview") == true) {
                return false
            }

            if (onSite && urlString?.contains("mijnomgeving") == true) {
                return false
            }

            // URIs without a path, such as opaque ones like mailto:, are dropped; true is returned
            // either way, so the WebView never follows these links.
            if (uri != null && uri.path != null) {
                CustomTabsOpener.openUrl(
                    uri.toString(), null, context
                )
            }

            return true
        }
    }
}
