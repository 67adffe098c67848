package advertising

import android.app.Application
import android.os.Looper
import android.webkit.WebView
import androidx.activity.ComponentActivity
import be.pellatix.advertising.userprofile.base.model.UserProfileConsent
import be.pellatix.advertising.userprofile.config.Environment
import be.pellatix.advertising.userprofile.config.InitConfigHandler
import be.pellatix.advertising.userprofile.config.Platform
import be.pellatix.advertising.banner.find
import be.pellatix.advertising.banner.startProcessLifecycle
import be.pellatix.advertising.banner.texts
import contentserver.ContentServer
import java.io.File
import java.nio.file.Path
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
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

/**
 * The error branch of the app's ad slots (the loaded slot is AdSlotInSectionTest): a slot's flow reports a
 * slot without fill under its key. Started as MainApplication starts the ad and profile SDKs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdvertisementHandlerTest {
    private lateinit var server: ContentServer
    private var controller: ActivityController<ComponentActivity>? = null
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(Dispatchers.Main)

    @Before
    fun setUp() {
        server = ContentServer(Path.of("stubs/server/data"), 0)
        System.setProperty("content.server.url", server.url())
    }

    @After
    fun tearDown() {
        scope.cancel()
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        System.clearProperty("content.server.url")
        server.close()
    }

    private fun idleUntil(timeoutMs: Long = 90_000, done: () -> Boolean) = ServedApp.idleUntil(timeoutMs, done)

    // App 27: a slot without fill reports its error under its key.
    @Test
    fun aSlotWithoutFillReportsItsError() {
        startProcessLifecycle(app)
        AdvertisementHandler.initialize(app)
        InitConfigHandler(app, Platform("brabantsdagblad"), Environment.PRODUCTION, null, emptyList())
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller!!.get()
        assertTrue(idleUntil { File(app.cacheDir, "advertisingsdk/init_config/brabantsdagblad.json").let { it.isFile && "memberId" in it.readText() } })
        // The next start's factory is built from the cached config.
        AdvertisementHandler.initialize(app)

        val states = mutableListOf<AdState2>()
        AdvertisementHandler.getAdViewFlow(
            mapOf("provider" to "xandr", "inventoryCode" to "no-such-slot"), 2, activity, AdvertisementHandler.adManager, activity,
        ).onEach { states += it }.launchIn(scope)
        assertTrue(idleUntil { states.isNotEmpty() })
        activity.setContentView((states.first() as AdState2.AdContainer).adView)
        assertTrue(idleUntil { AdState2.AdError(2) in states })
    }

    // A first start, nothing cached, resolves both SDKs' configs from the shipped defaults before
    // the fetch comes back: the slots show their served ads (HTML, native) and the profile's providers give the dmoi
    // and segments.
    @Test
    fun aFirstStartUsesTheShippedConfigs() {
        startProcessLifecycle(app)
        AdvertisementHandler.initialize(app)
        // Read before the process start has fetched anything, as the app's first id refresh reads it.
        val profile = InitConfigHandler(app, Platform("brabantsdagblad"), Environment.PRODUCTION, null, emptyList()).userProfileSDK
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller!!.get()

        val states = mutableListOf<AdState2>()
        AdvertisementHandler.getAdViewFlow(
            mapOf("provider" to "xandr", "inventoryCode" to "local-html"), 1, activity, AdvertisementHandler.adManager, activity,
        ).onEach { states += it }.launchIn(scope)
        assertTrue(idleUntil { states.isNotEmpty() })
        val slot = (states.first() as AdState2.AdContainer).adView
        activity.setContentView(slot)
        assertTrue(idleUntil { find(slot, WebView::class.java)?.let { shadowOf(it).lastLoadDataWithBaseURL } != null })
        assertTrue(shadowOf(find(slot, WebView::class.java)).lastLoadDataWithBaseURL.data.contains("Local HTML ad"))
        // A served native ad shows too, drawn with the shipped config's template.
        AdvertisementHandler.getAdViewFlow(
            mapOf("provider" to "xandr", "inventoryCode" to "local-native"), 2, activity, AdvertisementHandler.adManager, activity,
        ).onEach { states += it }.launchIn(scope)
        assertTrue(idleUntil { states.size > 1 })
        activity.setContentView((states[1] as AdState2.AdContainer).adView)
        assertTrue(idleUntil { texts(activity.window.decorView).any { "Local native ad" in it } })

        profile.consentManager.setConsent(UserProfileConsent(true, true, true))
        profile.idManager.setExternalUserIds(mapOf("pw_id" to "install-1"), app)
        assertTrue(idleUntil { "dmoi" in profile.idManager.userIds })
        profile.userSegmentsManager.segments()
        assertTrue(idleUntil { profile.userSegmentsManager.segments().isNotEmpty() })
    }
}
