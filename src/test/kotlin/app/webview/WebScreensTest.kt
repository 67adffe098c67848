package app.webview

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import article.components.WebViewCache
import com.mecom.bd.nl.R
import com.pritefen.MainActivity
import com.pritefen.MainScreen
import com.pritefen.MainScreen.current
import com.pritefen.MainScreen.open
import com.pritefen.MainScreen.texts
import com.pritefen.article.ArticlePagerFragment
import com.pritefen.tvguide.DigitalPaperFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The web-content screens in MainActivity, opened as their deep-link handlers open them, with URLs on the
 * content server. Robolectric's WebView loads nothing: the URL handed to it is checked.
 */
@RunWith(RobolectricTestRunner::class)
class WebScreensTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = MainScreen.start()
        @AfterClass @JvmStatic fun stop() = MainScreen.stop()
    }

    @After
    fun next() = MainScreen.reset()

    private val server get() = MainScreen.server.url()
    private val webView: (Fragment) -> WebView = { it.requireView().findViewById(R.id.webview)!! }

    private fun MainActivity.openWeb(destination: Int, url: String, title: String, key: String? = null) =
        open(destination, bundleOf("WEBVIEW_URL" to url, "WEBVIEW_TITLE" to title, "WEBVIEW_KEY" to key))

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun eachWebScreenLoadsItsUrlWithItsTitle() {
        val main = MainScreen.launch()
        val https = server.replace("http://", "https://")
        fun opens(destination: Int, url: String, title: String, expected: String, key: String? = null) {
            val screen = main.openWeb(destination, url, title, key)
            assertEquals(expected, shadowOf(webView(screen)).lastLoadedUrl)
            assertEquals(listOf(title), texts(screen))
        }
        // The TV guide's page is always asked for over https, in its webview form.
        opens(R.id.action_to_tvguide, server + "tv-gids", "TV-gids", https + "webview/tv-gids?darkmode=off")
        opens(R.id.action_to_in_digital_paper, server + "krant", "Krant", server + "krant")
        // Without a key "/webview" goes in front of the path.
        opens(R.id.action_to_vacancies_screen, server + "vacatures", "Vacatures", server + "webview/vacatures?darkmode=off")
        opens(R.id.user_profile, server + "mijnomgeving", "Mijn omgeving", server + "mijnomgeving?darkmode=off")
        opens(R.id.action_to_football_center, server + "voetbalcenter/live", "Voetbal", server + "voetbalcenter/webview/live?darkmode=off", "voetbalcenter")
        opens(R.id.action_to_in_integration_page, server + "webview/actie", "Actie", server + "webview/actie?darkmode=off")
        opens(R.id.action_to_webview_fragment, server + "klantenservice", "Klantenservice", server + "klantenservice?darkmode=off")
        // The super menu opens my environment with no URL: it loads its own page.
        assertEquals("https://mijnomgeving.news.example?darkmode=off", shadowOf(webView(main.open(R.id.user_profile))).lastLoadedUrl)
    }

    // A football page outside the key's path gets "/webview" in front of its path, as a page without a key does.
    @Test
    fun aKeyNotInTheUrlPutsTheWebviewSegmentInFrontOfThePath() {
        val screen = MainScreen.launch().openWeb(R.id.action_to_football_center, server + "sport/voetbal", "Voetbal", "voetbalcenter")
        assertEquals(server + "webview/sport/voetbal?darkmode=off", shadowOf(webView(screen)).lastLoadedUrl)
    }

    @Test
    fun webviewLinksStayArticleLinksOpenTheNativeReaderOtherLinksACustomTab() {
        val main = MainScreen.launch()
        val page = main.openWeb(R.id.action_to_in_integration_page, server + "webview/actie", "Actie")
        val client = shadowOf(webView(page)).webViewClient
        val app = shadowOf(RuntimeEnvironment.getApplication())

        assertFalse(client.shouldOverrideUrlLoading(webView(page), request(server + "webview/actie/stap-2")))
        assertNull(app.nextStartedActivity)

        val other = "https://www.example.org/voorwaarden"
        assertTrue(client.shouldOverrideUrlLoading(webView(page), request(other)))
        val tab = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals(other, tab.dataString)

        assertTrue(client.shouldOverrideUrlLoading(webView(page), request("https://www.news.example/sport/~a10004/")))
        MainScreen.settle()
        val reader = main.current()
        assertTrue(reader is ArticlePagerFragment)
        assertEquals("10004", reader.requireArguments().getString("selectedArticleId"))
        assertNull(app.nextStartedActivity)
    }

    @Test
    fun theDigitalPaperWritesTheConsentIntoLocalStorageAndOpensLinksItsPagePosts() {
        val main = MainScreen.launch()
        val paper = main.openWeb(R.id.action_to_in_digital_paper, server + "krant", "Krant")
        val web = webView(paper)
        shadowOf(web).webViewClient.onPageStarted(web, server + "krant", null)
        val script = shadowOf(web).lastEvaluatedJavascript
        assertTrue(script, script.startsWith("Object.assign(window.localStorage, {"))
        assertTrue(script, "\"consentManager_shown\":\"true\"" in script)

        val bridge = shadowOf(web).getJavascriptInterface(DigitalPaperFragment.JsBridge.NAME) as DigitalPaperFragment.JsBridge
        bridge.postMessage("""{"url": "/api/print/2026-12-17.pdf"}""")
        val tab = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("https://epaper.example/api/print/2026-12-17.pdf", tab.dataString)
    }

    // A pooled embed handed out again after its screen is recreated runs in the new screen and sends links to its callback.
    @Test
    fun aPooledEmbedMovesToTheRecreatedScreenAndItsLinkCallback() {
        val cache = WebViewCache()
        val links = mutableListOf<String>()
        val old = Robolectric.buildActivity(Activity::class.java).setup().get()
        val new = Robolectric.buildActivity(Activity::class.java).setup().get()
        cache.getWebView("<p>embed</p>", null, old) { links += "old $it" }
        val view = cache.getWebView("<p>embed</p>", null, new) { links += "new $it" }
        assertSame(new, (view.context as ContextWrapper).baseContext)
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, request("https://www.example.org/"))
        assertEquals(listOf("new https://www.example.org/"), links)
    }
}
