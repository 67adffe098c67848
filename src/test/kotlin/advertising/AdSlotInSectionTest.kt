package advertising

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import androidx.activity.ComponentActivity
import be.pellatix.advertising.banner.find
import be.pellatix.advertising.banner.startProcessLifecycle
import be.pellatix.advertising.banner.texts
import com.pritefen.MainActivity
import com.pritefen.MainScreen
import com.pritefen.onboarding.OnboardingPrefs
import contentserver.ContentServer
import java.io.File
import java.nio.file.Files
import java.time.Duration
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import start.ServedApp

/** App 27: an ad slot in a served section of the running app loads the served ad. */
@RunWith(RobolectricTestRunner::class)
class AdSlotInSectionTest {
    companion object {
        private lateinit var server: ContentServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // The served data, with two ad slots as the home section's first blocks: a Xandr HTML ad, and a Xandr
            // native ad naming a template the ad config doesn't hold.
            server = ServedApp.start { data ->
                val home = data.resolve("mobile/sections/home.json")
                val section = JSONObject(Files.readString(home))
                val blocks = section.getJSONArray("mainContent")
                for (i in blocks.length() + 1 downTo 2) blocks.put(i, blocks.get(i - 2))
                blocks.put(0, JSONObject("""{"type":"ad","pos":"top","config":{"provider":"xandr","inventoryCode":"local-html"}}"""))
                blocks.put(1, JSONObject("""{"type":"ad","pos":"top","config":{"provider":"xandr","inventoryCode":"unknown-template"}}"""))
                Files.writeString(home, section.toString())
                val native = Files.readString(data.resolve("xandr/local-native.json"))
                Files.writeString(data.resolve("xandr/unknown-template.json"), native.replace("\"address\": \"local-native\"", "\"address\": \"no-such-template\""))
            }
        }

        @AfterClass @JvmStatic
        fun stopServer() = ServedApp.stop(server)
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** The process stops with its last activity, so no later test finds it started by this test's app. */
    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    // App 27: the factory AdvertisementHandler builds at the start from the init config a first run fetched and
    // cached; the home section's slot then shows the served ad in a web view. The native ad whose template the config
    // doesn't hold draws nothing: its slot is hidden and the feed stays.
    @Test
    fun aSlotInTheServedSectionShowsTheServedAd() {
        OnboardingPrefs(app).setOnboardingComplete(true)
        // A first run: started as MainApplication.onCreate starts it, the process start fetches and caches the init config.
        startProcessLifecycle(app)
        AdvertisementHandler.initialize(app)
        controllers += Robolectric.buildActivity(ComponentActivity::class.java).setup()
        assertTrue(ServedApp.idleUntil { File(app.cacheDir, "advertisingsdk/init_config/brabantsdagblad.json").let { it.isFile && "memberId" in it.readText() } })
        // The next start, as MainApplication.onCreate calls it.
        AdvertisementHandler.initialize(app)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers += it }.get()
        fun web() = find(activity.window.decorView, WebView::class.java)?.let { shadowOf(it).lastLoadDataWithBaseURL }
        assertTrue(texts(activity.window.decorView).toString(), ServedApp.idleUntil { web() != null })
        assertTrue(web()!!.data.contains("Local HTML ad"))
        // Only the HTML ad's slot keeps its title.
        assertTrue(ServedApp.idleUntil { MainScreen.texts(activity).count { it == "Advertentie" } == 1 })
        assertTrue(!activity.isFinishing && "Kabinet trekt extra geld uit voor betaalbare huurwoningen" in MainScreen.texts(activity))
    }
}
