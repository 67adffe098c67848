package be.pellatix.advertising.userprofile

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import be.pellatix.advertising.banner.startProcessLifecycle
import be.pellatix.advertising.userprofile.base.model.UserProfileConsent
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import be.pellatix.advertising.userprofile.config.Environment
import be.pellatix.advertising.userprofile.config.InitConfigHandler
import be.pellatix.advertising.userprofile.config.Platform
import com.squareup.moshi.Moshi
import contentserver.ContentServer
import io.piano.android.cxense.model.ExternalItem
import io.piano.android.cxense.model.UserExternalDataResponse
import java.io.File
import java.nio.file.Path
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import start.ServedApp

/** User-profile SDK against the content server's init config, dmoi and Cxense answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserProfileSdkTest {
    private lateinit var server: ContentServer
    private var controller: ActivityController<ComponentActivity>? = null
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<UserProfileSdkEvent>()

    @Before
    fun setUp() {
        server = ContentServer(Path.of("src/test/resources/user-profile"), 0)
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

    /** Started as UserProfileHandler.initialize does; the first process start fetches and caches the init config. */
    private fun startSdk(): UserProfileSDK {
        startProcessLifecycle(app)
        val handler = InitConfigHandler(app, Platform("brabantsdagblad"), Environment.PRODUCTION, { events += it }, emptyList())
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val cache = File(app.cacheDir, "userprofilesdk/init_config/brabantsdagblad.json")
        // Read once the whole served config is written (the cache file appears before its text).
        assertTrue("init config fetched and cached", idleUntil { cache.isFile && "local-dmoi-key" in cache.readText() })
        return handler.userProfileSDK
    }

    /** The id requests the dmoi endpoint received, answered with its served document. */
    private val dmoiRequests = java.util.concurrent.CopyOnWriteArrayList<JSONObject>()

    private fun recordDmoiRequests() = server.handle("/dmoi") { exchange ->
        dmoiRequests += JSONObject(exchange.requestBody.readAllBytes().toString(Charsets.UTF_8))
        val reply = File("src/test/resources/user-profile/dmoi.json").readBytes()
        exchange.sendResponseHeaders(200, reply.size.toLong())
        exchange.responseBody.use { it.write(reply) }
    }

    // With consent the update carries the device ids, the served dmoi comes back among the ids and
    // the served segments are given.
    @Test
    fun withConsentTheServedDmoiAndSegmentsComeBack() {
        val sdk = startSdk()
        sdk.consentManager.setConsent(UserProfileConsent(true, true, true))
        sdk.idManager.setExternalUserIds(mapOf("pw_id" to "install-1"), app)
        assertTrue(idleUntil { events.any { it is UserProfileSdkEvent.UserIdsUpdated } })
        // The ids that come with the update include the device ids gathered for it.
        assertTrue(events.filterIsInstance<UserProfileSdkEvent.UserIdsUpdated>().single().userIds.containsKey("device_id"))
        assertEquals("local-dmoi-0001", sdk.idManager.userIds["dmoi"])
        assertTrue(sdk.idManager.userIds.containsKey("rdmoi"))
        assertEquals("install-1", sdk.idManager.userIds["pw_id"])

        // The first read answers the (empty) cache and refreshes it in the background.
        sdk.userSegmentsManager.segments()
        assertTrue(idleUntil { sdk.userSegmentsManager.segments().isNotEmpty() })
        assertEquals(mapOf("news" to setOf("local-segment-1", "local-segment-2")), sdk.userSegmentsManager.segments())
    }

    // The app's own ids (pw_id, gigya_id) go with the id request for the dmoi.
    @Test
    fun theAppsIdsAreSentForTheDmoi() {
        recordDmoiRequests()
        val sdk = startSdk()
        sdk.consentManager.setConsent(UserProfileConsent(true, true, true))
        sdk.idManager.setExternalUserIds(mapOf("pw_id" to "install-1", "gigya_id" to "account-1"), app)
        assertTrue(idleUntil { dmoiRequests.isNotEmpty() })
        assertEquals("install-1", dmoiRequests.single().optString("pw_id"))
        assertEquals("account-1", dmoiRequests.single().optString("gigya_id"))
    }

    // Withdrawn consent removes the cached dmoi and rdmoi, and no ids are sent any more.
    @Test
    fun withdrawnConsentRemovesTheDmoiAndSendsNoIds() {
        recordDmoiRequests()
        val sdk = startSdk()
        sdk.consentManager.setConsent(UserProfileConsent(true, true, true))
        sdk.idManager.setExternalUserIds(mapOf("pw_id" to "install-1"), app)
        assertTrue(idleUntil { sdk.idManager.userIds.containsKey("dmoi") })

        sdk.consentManager.setConsent(UserProfileConsent(false, false, false))
        assertFalse(sdk.idManager.userIds.containsKey("dmoi") || sdk.idManager.userIds.containsKey("rdmoi"))
        assertFalse(app.getSharedPreferences("store", 0).contains("dmoi"))
        sdk.idManager.setExternalUserIds(mapOf("pw_id" to "install-1"), app)
        idleUntil(300) { false }
        assertEquals(1, dmoiRequests.size)
    }

    // A page view Tag Manager hands to the profile transmitter (created by class name) reaches Cxense.
    @Test
    fun aProfilePageViewReachesCxense() {
        val pushed = java.util.concurrent.CopyOnWriteArrayList<String>()
        server.handle("/cxense/dmp/push") { exchange ->
            pushed += exchange.requestBody.readAllBytes().toString(Charsets.UTF_8)
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        startSdk().consentManager.setConsent(UserProfileConsent(true, true, true))
        UserProfileEventsTransmitter().execute(mapOf("method" to "PageViewEvent", "siteId" to "local-site", "url" to "https://www.news.example/sport"))
        assertTrue(idleUntil { pushed.isNotEmpty() })
        val event = JSONObject(pushed.single()).getJSONArray("events").getJSONObject(0)
        assertEquals("local-site", event.getString("siteId"))
        assertEquals("https://www.news.example/sport", event.getString("location"))
    }

    // Cxense's user external data, its items under "profile", decodes with the SDK's generated adapters.
    @Test
    fun cxenseUserExternalDataDecodes() {
        val response = Moshi.Builder().build().adapter(UserExternalDataResponse::class.java)
            .fromJson("""{"data":[{"type":"local","id":"reader-1","profile":[{"group":"interest","item":"sport"}]}]}""")!!
        assertEquals(listOf(ExternalItem("interest", "sport")), response.items.single().items)
    }
}
