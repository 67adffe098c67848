package be.pellatix.tracking

import android.app.Application
import android.os.Looper
import contentserver.ContentServer
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.info.AppSetIdProvider
import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.config.InitConfig2
import be.pellatix.tracking.config.InitConfigModel
import java.net.URL
import kotlinx.serialization.json.Json
import tracking3.TrackingManager
import androidx.activity.ComponentActivity
import be.pellatix.advertising.banner.startProcessLifecycle
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import tracking2.TrackingInitializer
import start.ServedApp

/** Tracking SDK: init config from the content server, events posted as JSON to its collector path. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackingSdkTest {
    private lateinit var server: ContentServer
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /** What reached the collector (the init config's endpoint path, /snowplow, on the content server). */
    private val collected = CopyOnWriteArrayList<String>()
    private var controller: ActivityController<ComponentActivity>? = null

    @Before
    fun setUp() {
        server = ContentServer(Path.of("src/test/resources/tracking"), 0)
        server.handle("/snowplow") { exchange ->
            collected += exchange.requestBody.readAllBytes().toString(Charsets.UTF_8)
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        System.setProperty("content.server.url", server.url())
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        System.clearProperty("content.server.url")
        server.close()
    }

    private fun idleUntil(timeoutMs: Long = 90_000, done: () -> Boolean) = ServedApp.idleUntil(timeoutMs, done)

    /**
     * The SDK's tracking manager built from the served init config, as InitConfigHandler builds it once fetched (the
     * start itself is trackingStartsFromTheInitConfigFetchedAtTheProcessStart).
     */
    private fun startManager(): TrackingManager {
        val served = URL(server.url() + "mobile/brabantsdagblad/trackingsdk/init").readText()
        val snowplow = Json { ignoreUnknownKeys = true }.decodeFromString(InitConfigModel.serializer(), served).initConfig.snowplow!!
        return TrackingManager.create(app, listOf(InitConfig2.Snowplow(snowplow)), null, null, AppSetIdProvider(app))
    }

    private fun events(): List<JSONObject> = collected.flatMap { body ->
        JSONObject(body).getJSONArray("data").let { data -> (0 until data.length()).map { data.getJSONObject(it) } }
    }

    private fun consent(granted: Boolean) = TrackingConsent(
        storeAndOrAccessInfoAllowed = granted, selectBasicAdsAllowed = granted, createPersonalisedAdsProfileAllowed = granted,
        selectPersonalisedAdsAllowed = granted, createPersonalisedContentProfile = granted, selectPersonalisedContent = granted,
        measureAdPerformanceAllowed = granted, applyMarketResearchAllowed = granted, developAndImproveProductsAllowed = granted,
        contentRecommendation = granted, socialMediaCookies = granted, analytics = granted, deviceLocation = granted,
        functional = granted, marketing = granted, nonPersonalisedAds = granted, personalisation = granted, targetedAdvertising = granted,
    )

    // TrackingInitializer, as MainApplication starts it, fetches the init config at the process start; the
    // transmitter Tag Manager creates then sends through the tracker built from it.
    @Test
    fun trackingStartsFromTheInitConfigFetchedAtTheProcessStart() {
        startProcessLifecycle(app)
        TrackingInitializer.initialize(app)
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        assertTrue(idleUntil { File(app.cacheDir, "trackingsdk/init_config/brabantsdagblad.json").isFile })

        TrackingEventsTransmitter().execute(mapOf("method" to "page_view", "screen_name" to "news", "url_name" to "app://news"))
        assertTrue(idleUntil { events().isNotEmpty() })
        assertEquals("brabantsdagblad-android-anonymous", events().single().getString("aid"))
    }

    // A page view reaches the collector as JSON with its screen name and the context it was given; without
    // consent under the anonymous app id, with consent under the app's own.
    @Test
    fun aPageViewReachesTheCollectorWithItsContextAndTheConsentedAppId() {
        val manager = startManager()
        val context = """{"schema":"iglu:com.example/article/jsonschema/1-0-0","data":{"articleId":"10001"}}"""
        TrackingEventsTransmitter(manager).execute(mapOf("method" to "page_view", "screen_name" to "sport", "url_name" to "app://sport", "articleContext" to context))
        assertTrue(idleUntil { events().isNotEmpty() })
        val first = events().single()
        assertEquals("brabantsdagblad-android-anonymous", first.getString("aid"))
        val screen = JSONObject(first.getString("ue_pr")).getJSONObject("data").getJSONObject("data")
        assertEquals("sport", screen.getString("name"))
        val contexts = JSONObject(first.getString("co")).getJSONArray("data")
        val article = (0 until contexts.length()).map { contexts.getJSONObject(it) }
            .single { it.getString("schema") == "iglu:com.example/article/jsonschema/1-0-0" }
        assertEquals("10001", article.getJSONObject("data").getString("articleId"))

        manager.setConsent(consent(true))
        idleUntil(200) { false }
        TrackingEventsTransmitter(manager).execute(mapOf("method" to "event", "setCategory" to "share", "setAction" to "tap"))
        assertTrue(idleUntil { events().size == 2 })
        assertEquals("brabantsdagblad-android", events()[1].getString("aid"))
        assertEquals("share", events()[1].getString("se_ca"))
    }

    // Parameters are serialised into a context JSON string; without data it falls back to the error schema.
    @Test
    fun parametersAreSerialisedIntoAContext() {
        val transmitter = SerialisedContextEventsTransmitter(startManager())
        val schema = "iglu:com.example/x/jsonschema/1-0-0"
        assertEquals(
            "{\"schema\":\"$schema\",\"data\":{\"a\":\"b\"}}",
            transmitter.getValue(mapOf("schema" to schema, "a" to "b")),
        )
        assertEquals(
            "{\"schema\":\"iglu:com.example/tracking_error/jsonschema/1-0-0\",\"data\":{\"schema\":\"$schema\"}}",
            transmitter.getValue(mapOf("schema" to schema)),
        )
        assertEquals("", SerialisedContextEventsTransmitter(null).getValue(mapOf("schema" to schema, "a" to "b")))
    }
}
