/*
 * Turns an incoming deep link into a navigation bundle, doing all work on the IO dispatcher. The
 * web URI passes ordered checks (missing, mailto, foreign host, logged-out redirect), and each
 * check can return early with an action string. Otherwise the processor builds the bundle from the
 * final target's URL and path. isOwnHost serves both the web URI and the redirect check.
 */
package app.deeplink2

import android.net.Uri
import analytics.AnalyticsService2
import analytics.CampaignTracker
import app.network3.ApiConfig
import authentication.AuthSessionStore
import com.pritefen.MainTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeeplinkUseCase(
    private val deepLinkProcessor: DeepLinkProcessor = DeepLinkProcessor(DeepLinkRepository())
) {

    suspend fun handleDeepLink(target: DeepLinkTarget): DeepLinkNavigationBundle {
        // Early exits use return@withContext so that their bundle becomes the lambda's value and
        // the method's result.
        return withContext(Dispatchers.IO) {
            val webUri = target.webUri
            val appUri = target.appUri

            // With no web URI nothing is tracked, and an empty NO_CHANGES_NEEDED bundle is
            // returned.
            if (webUri == null) {
                return@withContext DeepLinkNavigationBundle(MainTab.NO_CHANGES_NEEDED, "", hashMapOf())
            }

            // Tracking runs before the mailto and host checks, so external and mailto links are
            // recorded as well.
            trackWebOpen(appUri, webUri)
            CampaignTracker().trackCampaign(webUri)

            if (webUri.scheme == "mailto") {
                return@withContext DeepLinkNavigationBundle(
                    MainTab.NO_CHANGES_NEEDED,
                    "HANDLE_MAILTO_NATIVELY",
                    hashMapOf("deeplink_url" to webUri.toString())
                )
            }

            if (!isOwnHost(webUri.host)) {
                return@withContext DeepLinkNavigationBundle(
                    MainTab.NO_CHANGES_NEEDED,
                    "HANDLE_EXTERNAL_DOMAIN",
                    hashMapOf("deeplink_url" to webUri.toString())
                )
            }

            val redirectParam = webUri.getQueryParameter("redirect_url")
            val redirectUri = redirectParam?.let { Uri.parse(it) }?.takeIf { isOwnRedirect(it) }
            val navigationTarget = redirectUri ?: webUri

            // A logged-out user with an accepted redirect gets a login action that carries the
            // redirect, keyed by the action string itself.
            if (redirectUri != null && !AuthSessionStore.isLoggedIn()) {
                return@withContext DeepLinkNavigationBundle(
                    MainTab.NO_CHANGES_NEEDED,
                    "HANDLE_LOGIN",
                    hashMapOf("HANDLE_LOGIN" to redirectUri.toString())
                )
            }

            val path = navigationTarget.path.orEmpty()
            val originalUrl = navigationTarget.toString()
            val bundle = deepLinkProcessor.process(originalUrl, path, target.label)

            // The widget marker is read from the original web URI, not from the redirect target.
            if (isWidgetUrl(webUri)) {
                bundle.payload["fromWidgetOpen"] = "true"
            }

            bundle
        }
    }

    // Whether the host belongs to one of the app's own domains.
    private fun isOwnHost(host: String?): Boolean {
        if (host == null) return false
        // Lowercasing and dropping a trailing dot make "News.Example." compare equal to
        // "news.example".
        val normalizedHost = host.lowercase().trimEnd('.')
        if (isSameOrSubdomain(normalizedHost, "news.example")) return true

        // The list holds one entry here, but split and trim allow a comma-separated list.
        val whitelist = "regional-paper.example".split(",")
        for (item in whitelist) {
            if (item.isNotEmpty() && isSameOrSubdomain(normalizedHost, item.trim().lowercase())) return true
        }

        // Also accepts exactly the host of the URL that ApiConfig.serverUrl returns for this
        // default, with no subdomains.
        val baseMobileUrl = ApiConfig.serverUrl("https://mobileapi.news.example/mobile/")
        if (Uri.parse(baseMobileUrl).host?.lowercase() == normalizedHost) return true

        return false
    }

    private fun isSameOrSubdomain(host: String, domain: String): Boolean {
        // The dot prefix rejects look-alikes, so "evilnews.example" fails while "m.news.example"
        // passes.
        return host == domain || host.endsWith(".$domain")
    }

    // A redirect target is either a path within the same site or a URL on one of the app's own domains.
    private fun isOwnRedirect(uri: Uri): Boolean {
        // A relative path has neither scheme nor host; "//other.example/x" has a host, so it falls
        // through and fails the scheme test.
        if (uri.scheme == null && uri.host == null) return true
        val scheme = uri.scheme?.lowercase()
        return (scheme == "http" || scheme == "https") && isOwnHost(uri.host)
    }

    // Reports an app open coming from a web page; the referrer is also sent in 96-character parts.
    private fun trackWebOpen(referrer: Uri?, deeplink: Uri) {
        val referrerScheme = referrer?.scheme
        // Only http or https referrers are reported; a null referrer or one with another scheme
        // sends no event.
        if (referrer != null && (referrerScheme == "http" || referrerScheme == "https")) {
            val params = hashMapOf<String, Any?>(
                "url" to deeplink.toString().take(96),
                "referrer" to referrer.toString().take(96),
                "authority" to referrer.authority
            )
            // Each chunk gets its own key; for example, a 200-character referrer yields
            // referrerPart_0 and referrerPart_1 of 96 characters and referrerPart_2 of 8.
            val referrerChunks = referrer.toString().chunked(96)
            for (i in referrerChunks.indices) {
                params["referrerPart_$i"] = referrerChunks[i]
            }
            AnalyticsService2.trackEvent(
                "open_from_web",
                params
            )
        }
    }

    private fun isWidgetUrl(url: Uri): Boolean {
        // This is a plain substring test on the raw query; a missing query counts as false.
        return url.query?.contains("context=widget") ?: false
    }

    companion object
}
