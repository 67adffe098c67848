package be.pellatix.advertising.banner

import ad.banner.factory.BannerAdFactory
import adconfig.ConfigServiceAdProvider
import ads.banner.AdResponseListener
import ads.config.AdConfig
import advertising.config.AdServerEnvironment
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ProcessLifecycleOwner
import be.pellatix.advertising.banner.base.AdEvent2
import be.pellatix.advertising.banner.config.InitConfigHandler
import be.pellatix.advertising.banner.config.Platform
import com.criteo.publisher.Criteo
import com.pritefen.MainScreen
import com.criteo.publisher.model.AdSize
import com.criteo.publisher.model.BannerAdUnit
import contentserver.ContentServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList
import app.tracking.TrackingEvents
import androidx.compose.ui.text.AnnotatedString
import be.pellatix.advertising.banner.xandr.view.XandrNativeAd
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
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

/**
 * What lifecycle-process's startup provider does, for tests that run no host (MainScreen.host): without it
 * ProcessLifecycleOwner never starts and no SDK fetches its init config. The owner is one per JVM, so it starts as a new
 * process's ([MainScreen.freshProcessLifecycle]). Call it before starting the SDKs that are to observe it.
 */
fun startProcessLifecycle(context: Context) {
    MainScreen.freshProcessLifecycle()
    ProcessLifecycleOwner.Companion::class.java.getMethod("init\$lifecycle_process_release", Context::class.java)
        .invoke(ProcessLifecycleOwner.Companion, context)
}

/**
 * Starts the ad SDK as AdvertisementHandler.initialize does, and an activity to show its slots; the process start
 * fetches the init config.
 */
fun startAdSdk(
    app: Application,
    trackingListener: ((TrackingEvents) -> Unit)? = null,
): Pair<InitConfigHandler, ActivityController<ComponentActivity>> {
    var fetched = false
    startProcessLifecycle(app)
    val handler = InitConfigHandler(
        app, Platform("brabantsdagblad"), AdServerEnvironment.PRODUCTION, emptyList(), null,
        onConfigFetched = { fetched = true }, trackingListener = trackingListener,
    )
    val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    assertTrue("init config fetched and SDKs initialised", ServedApp.idleUntil { fetched })
    return handler to controller
}

/** The texts of the views and Compose nodes under [view]. */
fun texts(view: View): List<String> = when {
    view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

fun texts(node: SemanticsNode): List<String> =
    listOfNotNull(node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")) + node.children.flatMap { texts(it) }

/** The first view of [type] under [view], itself included. */
fun <T> find(view: View, type: Class<T>): T? = when {
    type.isInstance(view) -> type.cast(view)
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
    else -> null
}

/** Banner SDK against the content server's init config and its xandr/dfp/creative answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerAdSdkTest {
    private lateinit var server: ContentServer
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<AdEvent2>()
    private val listener = object : AdResponseListener {
        override fun onAdResponse(adResponse: AdEvent2) { events += adResponse }
    }

    private var controller: ActivityController<ComponentActivity>? = null
    private val tracked = CopyOnWriteArrayList<TrackingEvents>()

    @Before
    fun setUp() {
        server = ContentServer(ServedApp.data("banner-ads"), 0)
        System.setProperty("content.server.url", server.url())
    }

    @After
    fun tearDown() {
        // The process stops with its last activity, so the next test's process start fetches again.
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        System.clearProperty("content.server.url")
        server.close()
    }

    private fun idleUntil(timeoutMs: Long = 90_000, done: () -> Boolean) = ServedApp.idleUntil(timeoutMs, done)

    private fun startSdk(): Pair<BannerAdFactory, ComponentActivity> {
        val (handler, started) = startAdSdk(app) { tracked += it }
        controller = started
        return handler.sdkConfig to started.get()
    }

    private fun slot(type: String, vararg extra: Pair<String, Any?>, consents: Map<String, Boolean> = emptyMap()): AdConfig =
        ConfigServiceAdProvider().createWithRawConsents(
            app, mapOf("provider" to type, *extra), consents, "", emptyMap(), emptyMap(),
        )

    // Init config fetched and cached, Criteo warmed up with its ad units; a served native ad
    // renders in the slot, and a tap counts the click and opens its URL.
    @Test
    fun initConfigIsFetchedAndANativeAdRendersInTheSlot() {
        val (factory, activity) = startSdk()
        assertTrue(File(app.cacheDir, "advertisingsdk/init_config/brabantsdagblad.json").readText().contains("local-native"))
        val criteo = Criteo.getInstance()
        assertEquals("local-publisher", criteo.criteoPublisherId)
        assertEquals(
            setOf("/1234/home", "/1234/article").flatMap { unit -> listOf(BannerAdUnit(unit, AdSize(320, 50)), BannerAdUnit(unit, AdSize(300, 250))) }.toSet(),
            criteo.adUnits.toSet(),
        )

        val container = factory.load(activity, activity, slot("xandr", "inventoryCode" to "local-native"), listener, "slot-1")
        activity.setContentView(container)
        assertTrue(idleUntil { texts(container).any { "Local native ad" in it } })
        assertTrue(texts(container).any { "Read more" in it })

        // A tap on the call to action counts the click and opens the click URL.
        val button = clickable(container, "Read more")!!
        button.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(events.any { it is AdEvent2.AdStateEvent.AdClicked })
        assertEquals("https://www.advertiser.example/landing", shadowOf(activity).nextStartedActivity?.dataString ?: shadowOf(app).nextStartedActivity?.dataString)
    }

    // A served native ad without a link object still renders in the slot.
    @Test
    fun aNativeAdWithoutALinkRendersInTheSlot() {
        (URL(server.url() + "xandr/no-link").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            outputStream.use { it.write(File("src/test/resources/banner-ads/xandr/local-native.json").readText()
                .replace(Regex("\"link\": \\{[^}]*},"), "").toByteArray()) }
            responseCode.also { disconnect() }
        }
        val (factory, activity) = startSdk()
        val container = factory.load(activity, activity, slot("xandr", "inventoryCode" to "no-link"), listener, "slot-1")
        activity.setContentView(container)
        assertTrue(idleUntil { texts(container).any { "Local native ad" in it } })
    }

    // A template colour left empty falls back to grey; the native ad still renders in the slot.
    @Test
    fun aNativeAdWhoseTemplateHasAnEmptyColourRendersInTheSlot() {
        server.close()
        val data = ServedApp.data("banner-ads")
        val init = data.resolve("mobile/brabantsdagblad/advertisingsdk/init.json")
        Files.writeString(init, Files.readString(init).replace("\"#FFFFC107\"", "\"\""))
        server = ContentServer(data, 0)
        System.setProperty("content.server.url", server.url())
        val (factory, activity) = startSdk()
        val container = factory.load(activity, activity, slot("xandr", "inventoryCode" to "local-native"), listener, "slot-1")
        activity.setContentView(container)
        assertTrue(idleUntil { texts(container).any { "Read more" in it } })
    }

    private fun clickable(view: View, text: String): SemanticsNode? = when {
        view is ViewRootForTest -> clickable(view.semanticsOwner.unmergedRootSemanticsNode, text)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it), text) }
        else -> null
    }

    private fun clickable(node: SemanticsNode, text: String): SemanticsNode? =
        node.children.firstNotNullOfOrNull { clickable(it, text) }
            ?: node.takeIf { SemanticsActions.OnClick in it.config && texts(it).any { t -> text in t } }

    // A tap on a lead-form ad (its response without the optional texts) opens the served form; an empty
    // required field is refused with its message, a filled one is sent (the submit is reported) and the form closes.
    @Test
    fun aLeadFormAdRefusesAnEmptyFieldAndSendsAFilledOne() {
        val (factory, activity) = startSdk()
        val container = factory.load(activity, activity, slot("xandr", "inventoryCode" to "local-leadform"), listener, "slot-9")
        activity.setContentView(container)
        assertTrue(idleUntil { texts(container).any { "Local lead form ad" in it } })
        // The form's template arrives from the creative enrichment; a tap on the ad opens it.
        idleUntil(500) { false }
        find(container, XandrNativeAd::class.java)!!.performClick()
        fun form() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        assertTrue(idleUntil { form()?.let { texts(it) }.orEmpty().any { "Sign up for the local newsletter" in it } })

        clickable(form()!!, "Verstuur")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(idleUntil { texts(form()!!).any { "Vul je e-mailadres in" in it } })

        val field = node(form()!!) { SemanticsActions.SetText in it.config }!!
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("reader@news.example"))
        idleUntil(200) { false }
        clickable(form()!!, "Verstuur")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(idleUntil { form() == null })
        assertTrue(idleUntil {
            tracked.any { it is TrackingEvents.LeadformClick && it.interaction == "leadform-submit-click" && it.ctaText == "Verstuur" }
        })
    }

    private fun node(view: View, match: (SemanticsNode) -> Boolean): SemanticsNode? = when {
        view is ViewRootForTest -> node(view.semanticsOwner.unmergedRootSemanticsNode, match)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { node(view.getChildAt(it), match) }
        else -> null
    }

    private fun node(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        node.takeIf(match) ?: node.children.firstNotNullOfOrNull { node(it, match) }

    // No fill (Xandr, Teads in-read) reports NoFill and leaves the slot collapsed; an HTML ad loads in a web view.
    @Test
    fun noFillReportsAnErrorAndAnHtmlAdLoadsInAWebView() {
        val (factory, activity) = startSdk()
        val empty = factory.load(activity, activity, slot("xandr", "inventoryCode" to "no-such-slot"), listener, "slot-2")
        activity.setContentView(empty)
        assertTrue(idleUntil { events.any { it is AdEvent2.AdError2 } })
        assertTrue(events.any { it == AdEvent2.AdError2.NoFill })
        assertEquals(View.GONE, empty.visibility)

        events.clear()
        val teads = factory.load(activity, activity, slot("teads", "pageUrl" to "https://www.news.example/a"), listener, "slot-8")
        activity.setContentView(teads)
        assertTrue(idleUntil { events.any { it is AdEvent2.AdError2 } })
        assertEquals(View.GONE, teads.visibility)

        val html = factory.load(activity, activity, slot("xandr", "inventoryCode" to "local-html"), listener, "slot-3")
        activity.setContentView(html)
        assertTrue(idleUntil { find(html, WebView::class.java) != null })
        assertTrue(shadowOf(find(html, WebView::class.java)).lastLoadDataWithBaseURL.data.contains("Local HTML ad"))
    }

    // A DFP slot without the ad consents stays empty with ConsentMissing; with them it shows the served banner.
    @Test
    fun dfpSlotNeedsConsentAndThenShowsTheServedBanner() {
        val (factory, activity) = startSdk()
        val unit = arrayOf("adUnit" to "local-banner", "sizes" to listOf(mapOf("width" to 320, "height" to 50)))
        val refused = factory.load(activity, activity, slot("dfp", *unit), listener, "slot-4")
        activity.setContentView(refused)
        assertTrue(idleUntil { events.any { it == AdEvent2.AdError2.ConsentMissing } })
        assertEquals(null, find(refused, WebView::class.java))

        val consents = listOf(
            "storeAndOrAccessInfoAllowed", "selectBasicAdsAllowed", "createPersonalizedAdsProfileAllowed", "selectPersonalisedAdsAllowed",
            "measureAdPerformanceAllowed", "applyMarketResearchAllowed", "developAndImproveProductsAllowed",
        ).associateWith { true }
        val shown = factory.load(activity, activity, slot("dfp", *unit, consents = consents), listener, "slot-5")
        activity.setContentView(shown)
        assertTrue(idleUntil { find(shown, WebView::class.java) != null })
        assertTrue(shadowOf(find(shown, WebView::class.java)).lastLoadDataWithBaseURL.data.contains("Local DFP banner"))
    }

    // A consented DFP slot the ad server leaves unfilled reports NoFill and stays collapsed.
    @Test
    fun anUnfilledDfpSlotStaysCollapsed() {
        val (factory, activity) = startSdk()
        val consents = listOf(
            "storeAndOrAccessInfoAllowed", "selectBasicAdsAllowed", "createPersonalizedAdsProfileAllowed", "selectPersonalisedAdsAllowed",
            "measureAdPerformanceAllowed", "applyMarketResearchAllowed", "developAndImproveProductsAllowed",
        ).associateWith { true }
        val slot = factory.load(
            activity, activity,
            slot("dfp", "adUnit" to "no-such-unit", "sizes" to listOf(mapOf("width" to 320, "height" to 50)), consents = consents),
            listener, "slot-10",
        )
        activity.setContentView(slot)
        assertTrue(idleUntil { events.any { it is AdEvent2.AdError2 } })
        assertTrue(events.toString(), AdEvent2.AdError2.NoFill in events)
        assertEquals(View.GONE, slot.visibility)
    }

    // A Teads in-read placement with an ad for the page shows it in the slot and reports its ratio.
    @Test
    fun aTeadsInReadAdShowsInTheSlot() {
        val (factory, activity) = startSdk()
        val slot = factory.load(activity, activity, slot("teads", "pageUrl" to "https://www.news.example/video"), listener, "slot-11")
        activity.setContentView(slot)
        assertTrue(idleUntil { find(slot, tv.teads.sdk.renderer.InReadAdView::class.java) != null })
        val ad = find(slot, tv.teads.sdk.renderer.InReadAdView::class.java)!!
        assertTrue(shadowOf(find(ad, WebView::class.java)).lastLoadDataWithBaseURL.data.contains("Local in-read video"))
        assertTrue(events.toString(), events.any { it is AdEvent2.AdStateEvent.RatioChanged })
        assertEquals(View.VISIBLE, slot.visibility)
    }

    // A slot far below the fold asks for its ad only once scrolled near the viewport.
    @Test
    fun aSlotBelowTheFoldLoadsOnlyWhenScrolledIntoView() {
        val (factory, activity) = startSdk()
        val xandr = slot("xandr", "inventoryCode" to "local-html") as AdConfig.Xandr
        val container = factory.load(activity, activity, xandr.copy(adUx = xandr.adUx.copy(isViewportObserved = true)), listener, "slot-6")
        val fold = 4 * Resources.getSystem().displayMetrics.heightPixels
        val scroll = ScrollView(activity).apply {
            addView(LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                addView(View(activity), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, fold))
                addView(container)
            })
        }
        activity.setContentView(scroll)
        assertFalse(idleUntil(500) { events.isNotEmpty() })

        scroll.scrollTo(0, fold)
        // What the next drawn frame does after a scroll (Robolectric draws none).
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }.invoke(scroll.viewTreeObserver)
        assertTrue(idleUntil { find(container, WebView::class.java) != null })
        assertTrue(AdEvent2.AdStateEvent.InViewport in events)
    }

    // An Open Measurement ("LorviTor") slot loads its creative's HTML, with the OM script, in a web view.
    @Test
    fun aMeasuredHtmlAdLoadsItsCreativeWithTheOmScript() {
        val (factory, activity) = startSdk()
        val slot = factory.load(activity, activity, slot("omsdk", "creativeUrl" to server.url() + "lorvitor/creative.html"), listener, "slot-7")
        activity.setContentView(slot)
        assertTrue(idleUntil { find(slot, WebView::class.java)?.let { shadowOf(it).lastLoadDataWithBaseURL } != null })
        val html = shadowOf(find(slot, WebView::class.java)).lastLoadDataWithBaseURL.data
        assertTrue(html.contains("<script") && html.contains("Local measured ad"))
    }

    // Each finished page load of the measured ad starts an OM session on its web view; the slot's end finishes it.
    @Test
    fun aMeasuredAdStartsItsSessionWhenRenderedAndFinishesItWithTheSlot() {
        val (factory, activity) = startSdk()
        val slot = factory.load(activity, activity, slot("omsdk", "creativeUrl" to server.url() + "lorvitor/creative.html"), listener, "slot-12")
        activity.setContentView(slot)
        assertTrue(idleUntil { find(slot, WebView::class.java)?.let { shadowOf(it).lastLoadDataWithBaseURL } != null })
        val web = find(slot, WebView::class.java)!!
        val ad = find(slot, be.pellatix.advertising.banner.omsdk.view.LorviTorAd::class.java)!!
        val field = ad.javaClass.getDeclaredField("adSession").apply { isAccessible = true }
        fun session() = field.get(ad) as com.iab.omid.library.pellatix.adsession.AdSession?
        assertEquals(null, session())
        shadowOf(web).webViewClient.onPageFinished(web, "about:blank")
        val started = session()!!
        assertTrue(started.isStarted)
        controller!!.pause().stop().destroy()
        controller = null
        assertTrue(started.isFinished)
    }

    // Client-side rules patch the static config only where all conditions of a group hold.
    @Test
    fun conditionalRulesPatchTheConfigOnlyWhereTheyMatch() {
        fun rule(vararg conditions: Map<String, String>, change: Map<String, Any>) =
            mapOf("conditions" to listOf(conditions.toList()), "config" to listOf(change))
        val static = mapOf(
            "provider" to "xandr", "inventoryCode" to "base",
            "clientSideConfigs" to listOf(
                // app version 1.0.0 (the manifest's) and a date still to come: matches.
                rule(
                    mapOf("comparer" to "gtev", "field" to "appVersion", "value" to "1.0.0"),
                    mapOf("comparer" to "bf", "field" to "date", "value" to "2999-01-01T00:00:00.000+0000"),
                    change = mapOf("kind" to "E", "path" to listOf("inventoryCode"), "lhs" to "base", "rhs" to "matched"),
                ),
                // a newer app version only: no match.
                rule(
                    mapOf("comparer" to "gtv", "field" to "appVersion", "value" to "1.0.0"),
                    change = mapOf("kind" to "E", "path" to listOf("inventoryCode"), "lhs" to "matched", "rhs" to "newer-app"),
                ),
                // after a date to come: no match.
                rule(
                    mapOf("comparer" to "af", "field" to "date", "value" to "2999-01-01T00:00:00.000+0000"),
                    change = mapOf("kind" to "E", "path" to listOf("inventoryCode"), "lhs" to "matched", "rhs" to "future"),
                ),
                // the client's targeting: adds a member id for sport only.
                rule(
                    mapOf("comparer" to "eq", "field" to "targeting:section", "value" to "sport"),
                    change = mapOf("kind" to "N", "path" to listOf("memberId"), "rhs" to 7),
                ),
            ),
        )
        fun build(section: String) = ConfigServiceAdProvider().createWithRawConsents(
            app, static, emptyMap(), "", mapOf("section" to section), emptyMap(),
        ) as AdConfig.Xandr
        val sport = build("sport")
        assertEquals("matched", sport.inventoryCode)
        assertEquals(7, sport.memberId)
        val news = build("news")
        assertEquals("matched", news.inventoryCode)
        assertEquals(null, news.memberId)
    }
}
