package analytics

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pritefen.MainActivity
import com.pritefen.MainScreen
import com.pritefen.analytics.snowplow.SnowplowEventTransmitter
import com.pritefen.onboarding.OnboardingPrefs
import contentserver.ContentServer
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.ServedApp
import tracking2.TrackingStarter

/**
 * App 28 in the running app: opening a section sends its screen view to the analytics strategies (Firebase among
 * them) and, through the Snowplow transmitter Tag Manager calls, to the Snowplow collector on this machine; the media
 * SDK's tracking events reach the same strategies while MainActivity runs.
 */
@RunWith(RobolectricTestRunner::class)
class SectionScreenViewTest {
    companion object {
        private lateinit var server: ContentServer
        private val collected = CopyOnWriteArrayList<JSONObject>()

        @BeforeClass @JvmStatic
        fun startServer() {
            // The served data, with the sport section's screen info as the news API gives it.
            server = ServedApp.start { data ->
                val sport = data.resolve("mobile/sections/sport.json")
                val screenInfo = JSONObject(mapOf("page_type" to "section", "page_screen_name" to "sport", "page_navpath" to "|sport|", "page_category" to "sport"))
                Files.writeString(sport, JSONObject(Files.readString(sport)).put("trackingEvents", JSONArray().put(JSONObject().put("value", screenInfo))).toString())
            }
            server.handle("/com.snowplowanalytics.snowplow/tp2") { exchange ->
                val events = JSONObject(exchange.requestBody.readAllBytes().toString(Charsets.UTF_8)).getJSONArray("data")
                (0 until events.length()).forEach { collected += events.getJSONObject(it) }
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
        }

        @AfterClass @JvmStatic
        fun stopServer() = ServedApp.stop(server)
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun next() = MainScreen.reset()

    private fun clickable(view: View, text: String): SemanticsNode? = when {
        view is ViewRootForTest -> clickable(view.semanticsOwner.unmergedRootSemanticsNode, text)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it), text) }
        else -> null
    }

    private fun clickable(node: SemanticsNode, text: String): SemanticsNode? =
        node.children.firstNotNullOfOrNull { clickable(it, text) }
            ?: node.takeIf { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == text }
                ?: node.takeIf { SemanticsActions.OnClick in it.config && it.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == text } }

    @Test
    fun openingASectionSendsItsScreenViewToFirebaseAndTheSnowplowCollector() {
        OnboardingPrefs(app).setOnboardingComplete(true)
        // What the tracking start worker does once the privacy wall is answered.
        runBlocking { TrackingStarter(app).initializeTracking() }
        // Tag Manager's part (not served): a screen_info event of Firebase Analytics calls the Snowplow transmitter.
        // Strategies stay for the JVM's life: this one acts during this test only.
        var active = true
        val seen = CopyOnWriteArrayList<Pair<String, Map<String, Any?>>>()
        AnalyticsService.addStrategy(object : AnalyticsStrategy {
            override fun trackEvent(event: String, params: HashMap<String, Any?>) {
                if (!active) return
                seen += event to HashMap(params)
                if (event == "screen_info") {
                    SnowplowEventTransmitter().execute(mapOf("method" to "page_view", "screen_name" to (params["page_screen_name"] ?: "")))
                }
            }
            override fun setUserProperty(key: String, value: String) {}
            override fun setCollectionEnabled(enabled: Boolean) {}
        })

        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            assertTrue(ServedApp.idleUntil { clickable(activity.window.decorView, "Sport") != null })
            clickable(activity.window.decorView, "Sport")!!.config[SemanticsActions.OnClick].action!!.invoke()

            assertTrue(ServedApp.idleUntil { seen.any { it.first == "screen_info" && it.second["page_screen_name"] == "sport" } })
            assertTrue(ServedApp.idleUntil { collected.any { it.optString("e") == "ue" && "\"sport\"" in it.optString("ue_pr") } })
        } finally {
            active = false
        }
    }

    @Test
    fun aMediaSdkEventWhileMainActivityRunsReachesTheAnalyticsStrategies() {
        OnboardingPrefs(app).setOnboardingComplete(true)
        var active = true
        val seen = CopyOnWriteArrayList<Pair<String, Map<String, Any?>>>()
        AnalyticsService.addStrategy(object : AnalyticsStrategy {
            override fun trackEvent(event: String, params: HashMap<String, Any?>) { if (active) seen += event to HashMap(params) }
            override fun setUserProperty(key: String, value: String) {}
            override fun setCollectionEnabled(enabled: Boolean) {}
        })
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            // The SDK's bookmark provider dispatches an add_to_list event for the episode.
            runBlocking { MCDPGPodcastBookmarkProvider.instance.addId("2001") }
            assertTrue(seen.toString(), seen.any { it.first == "add_to_list" && "2001" in it.second.values })
        } finally {
            active = false
        }
    }
}
