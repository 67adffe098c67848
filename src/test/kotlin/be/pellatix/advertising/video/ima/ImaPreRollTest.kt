package be.pellatix.advertising.video.ima

import adconfig.ConfigServiceAdProvider
import ads.banner.AdResponseListener
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import be.pellatix.advertising.banner.base.AdEvent2
import be.pellatix.advertising.banner.find
import be.pellatix.advertising.banner.startAdSdk
import be.pellatix.advertising.banner.xandr.view.XandrNativeAd
import be.pellatix.advertising.video.player.VideoState
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import contentserver.ContentServer
import java.lang.reflect.Modifier
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import start.ServedApp

/**
 * The IMA pre-roll of a native video ad. The served init config gets a video template and the Xandr stand-in
 * a native ad whose vastXml is an inline VAST document (src/test/resources/ima-video).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImaPreRollTest {
    private lateinit var server: ContentServer
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<AdEvent2>()
    private val listener = object : AdResponseListener {
        override fun onAdResponse(adResponse: AdEvent2) { events += adResponse }
    }
    private var controller: ActivityController<ComponentActivity>? = null

    @Before
    fun setUp() {
        val data = Path.of("src/test/resources/ima-video")
        server = ServedApp.start { served ->
            Files.copy(data.resolve("local-video.json"), served.resolve("xandr/local-video.json"))
            val init = served.resolve("mobile/brabantsdagblad/advertisingsdk/init.json")
            val templates = "\"nativeTemplates\": ["
            Files.writeString(init, Files.readString(init).replaceFirst(templates, templates + Files.readString(data.resolve("template.json")) + ","))
        }
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ServedApp.stop(server)
    }

    private data class VideoAd(val container: View, val state: VideoState, val manager: ImaManager)

    /** Loads the served video ad into a slot, as the ad SDK does for an article's ad slot, until its title shows. */
    private fun showVideoAd(): VideoAd {
        val (handler, started) = startAdSdk(app)
        controller = started
        val activity = started.get()
        val slot = ConfigServiceAdProvider().createWithRawConsents(
            app, mapOf("provider" to "xandr", "inventoryCode" to "local-video"), emptyMap(), "", emptyMap(), emptyMap(),
        )
        val container = handler.sdkConfig.load(activity, activity, slot, listener, "slot-video")
        activity.setContentView(container)
        assertTrue(ServedApp.idleUntil { node(container) { it.texts().any { t -> "Local video ad" in t } } != null })
        val ad = find(container, XandrNativeAd::class.java)!!
        val state = XandrNativeAd::class.java.getDeclaredField("videoState").apply { isAccessible = true }.get(ad) as VideoState
        return VideoAd(container, state, state.imaManager().value!!)
    }

    // The video ad's view model creates the IMA manager, which asks the real IMA loader for the inline VAST
    // pre-roll. IMA's ad logic is JavaScript in a WebView, which Robolectric doesn't run, so no answer comes back by
    // itself. Handed the error IMA gives when no ad is to be had, the manager keeps its ad container hidden, the
    // content takes over, the slot hears of the error and the template's "failed" control shows.
    @Test
    fun withoutAnAdThePreRollGivesWayToTheContent() {
        val (container, state, manager) = showVideoAd()
        val loader = ImaManager::class.java.getDeclaredField("adsLoader").apply { isAccessible = true }.get(manager) as AdsLoader
        fun failedControl() = node(container) { it.config.getOrNull(SemanticsProperties.TestTag) == "Play/Pause button" }
        assertNull(failedControl())
        assertFalse(events.any { it is AdEvent2.AdStateEvent.ImaError })

        val noAd = AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.VAST_EMPTY_RESPONSE, "No ads in the VAST response")
        loader.errorListeners().forEach { it.onAdError(object : AdErrorEvent {
            override fun getError() = noAd
            override fun getUserRequestContext(): Any = Unit
        }) }
        assertTrue(ServedApp.idleUntil { failedControl() != null })
        assertEquals(listOf("The IMA ad had the following error: 1009"), events.filterIsInstance<AdEvent2.AdStateEvent.ImaError>().map { it.toString() })
        assertTrue(state.adFailed().value)
        assertFalse(state.adVisible().value)
        assertTrue(state.contentPlaying().value)
        assertNull(manager.findViewById<View>(AdViewIds.adVideoContainer))
        assertTrue(node(container) { it.texts().any { t -> "Local video ad" in t } } != null)
    }

    // The ad's mute control acts through the IMA manager: a tap turns the sound on, the next one off again.
    @Test
    fun theMuteControlTurnsTheAdSoundOnAndOff() {
        val ad = showVideoAd()
        fun tapMute() {
            node(ad.container) { it.config.getOrNull(SemanticsProperties.TestTag) == "Mute/Unmute button" }!!
                .config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(ad.state.muted().value)
        tapMute()
        assertFalse(ad.state.muted().value)
        tapMute()
        assertTrue(ad.state.muted().value)
    }

    /**
     * The error listeners registered with IMA's loader: IMA keeps them in a list inside one of its own (obfuscated)
     * members, and hands each of them the AdErrorEvent when a request ends in an error.
     */
    private fun AdsLoader.errorListeners(): List<AdErrorEvent.AdErrorListener> =
        imaMembers(this).flatMap { imaMembers(it) + it }.flatMap { member ->
            member.javaClass.declaredFields.filter { List::class.java.isAssignableFrom(it.type) && !Modifier.isStatic(it.modifiers) }
                .mapNotNull { it.apply { isAccessible = true }.get(member) as List<*>? }
        }.flatMap { list -> synchronized(list) { list.toList() } }.filterIsInstance<AdErrorEvent.AdErrorListener>()

    private fun imaMembers(owner: Any): List<Any> = owner.javaClass.declaredFields
        .filter { !Modifier.isStatic(it.modifiers) && it.type.name.startsWith("com.google.ads.interactivemedia") }
        .mapNotNull { it.apply { isAccessible = true }.get(owner) }

    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun node(view: View, match: (SemanticsNode) -> Boolean): SemanticsNode? = when (view) {
        is ViewRootForTest -> node(view.semanticsOwner.unmergedRootSemanticsNode, match)
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { node(view.getChildAt(it), match) }
        else -> null
    }

    private fun node(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        node.takeIf(match) ?: node.children.firstNotNullOfOrNull { node(it, match) }
}
