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
import contentserver.ContentServer
import java.io.File
import java.net.URL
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

/** User-profile SDK (sdks 1-5) against the content server's init config, dmoi and Cxense answers. */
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

    private fun idleUntil(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }

    /** Started as UserProfileHandler.initialize does; the first process start fetches and caches the init config. */
    private fun startSdk(): UserProfileSDK {
        startProcessLifecycle(app)
        val handler = InitConfigHandler(app, Platform("brabantsdagblad"), Environment.PRODUCTION, { events += it }, emptyList())
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val cache = File(app.cacheDir, "userprofilesdk/init_config/brabantsdagblad.json")
        assertTrue("init config fetched and cached", idleUntil(15_000) { cache.isFile })
        assertTrue(cache.readText().contains("local-dmoi-key"))
        return handler.userProfileSDK
    }

    private fun posted(path: String) = URL(server.url() + path).readText()

    // Sdks 1, 2, 3, 4: with consent the served dmoi comes back among the ids and the served segments are given.
    @Test
    fun withConsentTheServedDmoiAndSegmentsComeBack() {
        val sdk = startSdk()
        sdk.consentManager.setConsent(UserProfileConsent(true, true, true))
        sdk.idManager.setExternalUserIds(mapOf("pw_id" to "install-1"), app)
        assertTrue(idleUntil { events.any { it is UserProfileSdkEvent.UserIdsUpdated } })
        assertEquals("local-dmoi-0001", sdk.idManager.userIds["dmoi"])
        assertTrue(sdk.idManager.userIds.containsKey("rdmoi"))
        assertEquals("install-1", sdk.idManager.userIds["pw_id"])

        // The first read answers the (empty) cache and refreshes it in the background.
        sdk.userSegmentsManager.segments()
        assertTrue(idleUntil { sdk.userSegmentsManager.segments().isNotEmpty() })
        assertEquals(mapOf("news" to setOf("local-segment-1", "local-segment-2")), sdk.userSegmentsManager.segments())
    }

}
