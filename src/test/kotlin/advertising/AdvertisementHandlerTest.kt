package advertising

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import be.pellatix.advertising.userprofile.config.Environment
import be.pellatix.advertising.userprofile.config.InitConfigHandler
import be.pellatix.advertising.userprofile.config.Platform
import be.pellatix.advertising.banner.startProcessLifecycle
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

/**
 * The app's ad stack (app 27) as MainApplication starts it and the article/section ad slots use it. MainApplication
 * itself can't start under Robolectric (see the report), so its ad and profile start-up calls are made here.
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

    private fun idleUntil(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }

    private fun <T> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    // App 27: a slot's flow gives its container, where the served ad loads; a slot without fill reports its error.
    @Test
    fun aSlotFlowGivesTheContainerWithTheServedAdAndReportsNoFill() {
        startProcessLifecycle(app)
        // A first start fetches and caches the init config; the factory it gives already read the (empty) shipped one.
        AdvertisementHandler.initialize(app)
        // The profile SDK as UserProfileHandler.initialize starts it (its token collector needs MainApplication).
        InitConfigHandler(app, Platform("brabantsdagblad"), Environment.PRODUCTION, null, emptyList())
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller!!.get()
        assertTrue(idleUntil(15_000) { File(app.cacheDir, "advertisingsdk/init_config/brabantsdagblad.json").isFile })
        // The next start's factory is built from the cached config.
        AdvertisementHandler.initialize(app)

        val states = mutableListOf<AdState2>()
        fun slot(key: Int, inventoryCode: String) = AdvertisementHandler.getAdViewFlow(
            mapOf("provider" to "xandr", "inventoryCode" to inventoryCode), key, activity, AdvertisementHandler.adManager, activity,
        ).onEach { states += it }.launchIn(scope)
        slot(1, "local-html")
        slot(2, "no-such-slot")
        shadowOf(Looper.getMainLooper()).idle()

        val containers = states.filterIsInstance<AdState2.AdContainer>()
        assertTrue(containers.size == 2)
        activity.setContentView(android.widget.LinearLayout(activity).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            containers.forEach { addView(it.adView) }
        })
        val html = containers.first().adView
        assertTrue(idleUntil(15_000) { find(html, WebView::class.java) != null })
        assertTrue(shadowOf(find(html, WebView::class.java)).lastLoadDataWithBaseURL.data.contains("Local HTML ad"))
        assertTrue(idleUntil { AdState2.AdError(2) in states })
    }
}
