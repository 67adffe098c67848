/*
 * Shows a web page in a WebView under a toolbar, with a loading indicator. onViewCreated
 * configures the WebView, installs PageLoadClient via setupWebViewClient, then runs
 * onContentReady, loadInitialUrl and onWebViewReady in that order. loadInitialUrl prefers the URL
 * saved in onPause, or else builds one from the WEBVIEW_URL argument; it then adds a darkmode
 * parameter, resets cookies and loads the page. Links without "webview" in the URL leave the
 * WebView for an article screen or CustomTabsOpener.
 */
package app.webview

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.webkit.WebViewClientCompat
import app.browser.CustomTabsOpener
import app.dynamicconfig.DynamicConfigUtils
import app.theme.ThemeManager
import app.util.viewBinding
import com.pritefen.databinding.WebviewFragmentLayoutBinding
import com.mecom.bd.nl.R
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import nl.garnolin.mcdpg.amalia.client.api.MCDPGAmaliaPlayerManagerPool

open class WebViewFragment : Fragment(R.layout.webview_fragment_layout) {

    val binding by viewBinding(WebviewFragmentLayoutBinding::bind)
    /**
     * Read from dynamic config, falling back to the fixed live URL, and reached only through the
     * overridable getDefaultUrl.
     */
    private val defaultUrl: String =
        DynamicConfigUtils.getString(
            keys = arrayOf("nieuws_voetbalcenter_url"),
            default = "https://www.newspaper.example/voetbalcenter/webview/live"
        )
    /**
     * Set in onPause and preferred by loadInitialUrl, so a recreated view reopens the last page
     * rather than the start page.
     */
    private var savedUrl: String? = null

    companion object

    /**
     * Reports page start and finish through onPageLoading and routes links that must not load in
     * place.
     */
    private class PageLoadClient(
        private val navController: NavController,
        private val context: AppCompatActivity,
        private val onPageLoading: (Boolean) -> Unit,
    ) : WebViewClientCompat() {

        override fun onPageFinished(view: WebView?, url: String?) {
            // Adds 60px of bottom padding after each load; void 0 keeps the javascript: URL from
            // replacing the document.
            view?.loadUrl("javascript:document.body.style.marginBottom=\"60px\"; void 0")
            onPageLoading(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, bitmap: Bitmap?) {
            super.onPageStarted(view, url, bitmap)
            onPageLoading(true)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Any URL containing "webview" loads in place. Every other navigation returns true and
            // is handled by the app, even when it has no path and nothing happens.
            return if (request.url?.toString()?.contains("webview") == true) {
                false
            } else {
                request.url?.let { uri ->
                    uri.path?.let {
                        val regex = "~v?a([a-zA-Z0-9]+)" // article id pattern
                        // For a path ending in "~a7f3k", groupValues is ["~a7f3k", "7f3k"], and
                        // "7f3k" is passed on as the article id.
                        val result = Regex(regex).find(it)?.groupValues
                        if (result != null && result.size > 1) {
                            navigateToArticle(result)
                        } else {
                            CustomTabsOpener.openUrl(
                                uri.toString(),
                                null,
                                context.applicationContext
                            )
                        }
                    }
                }
                true
            }
        }

        private fun navigateToArticle(result: List<String>) {
            navController.navigate(
                R.id.action_section_screen_to_article_screen,
                bundleOf(
                    "articleIds" to arrayOf(result[1]),
                    "selectedArticleId" to result[1]
                )
            )
        }
    }

    protected open fun resolveWebViewUrl(url: String?, defaultLink: String): String {
        return url?.let {
            if (it.contains("/webview")) {
                it // URL already contains the required segment, return as is
            } else if (arguments?.getString("WEBVIEW_KEY")?.let { key -> it.contains("/$key") } != true) {
                // Without a key found in the URL the segment goes at the start of the path
                Uri.parse(it).run { buildUpon().encodedPath("/webview" + encodedPath.orEmpty()).build().toString() }
            } else {
                val index =
                    it.indexOf("/" + arguments?.getString("WEBVIEW_KEY")) +
                            (arguments?.getString("WEBVIEW_KEY")?.length ?: 0) + 1
                StringBuilder(it).apply { insert(index, "/webview") }.toString()
            }
        } ?: defaultLink
    }

    /**
     * Removes every cookie in the app's CookieManager, not only this site's, and flushes the
     * change to storage.
     */
    fun clearCookies() {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    fun applyDarkMode(inputUrl: String, isDarkModeEnabled: Boolean): String {
        var updatedUrl = inputUrl
        if (updatedUrl.endsWith("/")) {
            updatedUrl = inputUrl.dropLast(1)
        }

        return try {
            if (!updatedUrl.contains("darkmode=")) {
                val darkModeChange = if (isDarkModeEnabled) "on" else "off"
                Uri.parse(updatedUrl).buildUpon()
                    .appendQueryParameter("darkmode", darkModeChange).build().toString()
            } else {
                updatedUrl
            }
        } catch (_: Exception) {
            updatedUrl
        }
    }

    /**
     * Returns false at the first page, so the back action can fall through to the caller.
     */
    open fun goBack(): Boolean {
        val webView = binding.webview
        return if (webView.canGoBack()) {
            webView.goBack()
            true
        } else {
            false
        }
    }

    open fun loadInitialUrl() {
        val initialUrl = savedUrl ?: resolveWebViewUrl(
            arguments?.getString("WEBVIEW_URL"),
            getDefaultUrl()
        )
        val updatedUrl = applyDarkMode(
            initialUrl,
            ThemeManager.isDarkModeEnabled()
        )
        // Cookies are reset, then the theme and auth cookies are set for the target host before
        // loadUrl, so the first request carries them.
        clearCookies()
        WebCookies.run {
            setColorSchemeCookieForHost(updatedUrl)
            setAuthCookieForHost(updatedUrl)
        }
        binding.webview.loadUrl(updatedUrl)
    }

    fun visibilityFor(showLoader: Boolean) = if (showLoader) View.VISIBLE else View.GONE

    open fun setupWebViewClient(
        webView: WebView,
        navController: NavController,
        context: AppCompatActivity,
        onPageLoading: (Boolean) -> Unit
    ) {
        // Uses this fragment's nav controller and host activity, and the callback shows either the
        // WebView or the loader.
        webView.webViewClient = PageLoadClient(
            NavHostFragment.findNavController(this),
            requireActivity() as AppCompatActivity
        ) { isLoading ->
            if (this@WebViewFragment.view != null) {
                webView.visibility = visibilityFor(!isLoading)
                binding.loadingIndicator.visibility = visibilityFor(isLoading)
            }
        }
    }

    protected open fun onContentReady() {}

    protected open fun getDefaultUrl(): String = defaultUrl

    open fun onWebViewReady(webView: WebView) {
        // Hook for subclasses
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> goBack()
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stores the current page so loadInitialUrl returns to it when the view is created again.
        savedUrl = binding.webview.url
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MCDPGAmaliaPlayerManagerPool.instance.stopAllVideos()

        setHasOptionsMenu(true)

        binding.toolbarTitle.text = arguments?.getString("WEBVIEW_TITLE")

        (requireActivity() as? AppCompatActivity)?.apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = null
        }

        val webView = binding.webview
        webView.webChromeClient = WebChromeClient()

        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        setupWebViewClient(
            webView,
            NavHostFragment.findNavController(this),
            requireActivity() as AppCompatActivity
        ) { isLoading ->
            if (this@WebViewFragment.view != null) {
                webView.visibility = visibilityFor(!isLoading)
                binding.loadingIndicator.visibility = visibilityFor(isLoading)
            }
        }

        // onContentReady runs before the URL is chosen and loaded, and onWebViewReady runs after
        // loading has started.
        onContentReady()
        loadInitialUrl()
        onWebViewReady(webView)
    }
}
