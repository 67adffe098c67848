package com.pellatix.temptationsdk

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import android.webkit.WebView
import com.pellatix.temptationsdk.base.ConfigException
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.ActionType
import com.pellatix.temptationsdk.data.model.HtmlPayWall
import com.pellatix.temptationsdk.data.model.HtmlTemplate
import com.pellatix.temptationsdk.data.model.IdsResponse
import com.pellatix.temptationsdk.data.model.NativeTemplate
import com.pellatix.temptationsdk.data.model.Position
import com.pellatix.temptationsdk.data.model.TemptationView
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.data.model.Tracking
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.GetIdsDelegate
import com.pellatix.temptationsdk.domain.ResolveDelegate
import contentserver.ContentServer
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Paywall SDK against the local content server standing in for the paywall service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TemptationTest {
    private lateinit var server: ContentServer
    private lateinit var temptation: Temptation
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        val data = javaClass.getResource("/temptation")?.let { Path.of(it.toURI()) }
            ?: Path.of("src/test/resources/temptation")
        check(Files.isDirectory(data))
        server = ContentServer(data, 0)
        Temptation.cleanInstance()
        temptation = Temptation.getInstance(TemptationInitBundle(app, server.url(), "1.0.0"))
    }

    @After
    fun tearDown() {
        Temptation.cleanInstance()
        server.close()
    }

    @Test
    fun getInstanceRefusesABundleWithoutApplicationOrValidUrlAndKeepsOneInstance() {
        Temptation.cleanInstance()
        assertThrows(ConfigException::class.java) { Temptation.getInstance(TemptationInitBundle(null, server.url())) }
        assertThrows(ConfigException::class.java) { Temptation.getInstance(TemptationInitBundle(app, "not a url")) }
        val first = Temptation.getInstance(TemptationInitBundle(app, server.url(), "1.0.0"))
        assertSame(first, Temptation.getInstance(TemptationInitBundle(app, "http://127.0.0.1:9/", "2.0.0")))
        assertEquals("mdpi", prefs().getString("com.pellatix.temptationsdk.DEVICE_DENSITY", null))
    }

    @Test
    fun resolveFetchesTheZonePaywallAndRendersItsHtmlTemplate() {
        val delegate = Resolved()
        temptation.resolve(ResolveRequest("Z1", "key", "user-1", "article-1"), delegate)
        val response = delegate.await().response!!
        assertEquals("trk-1", response.trackingId.id)
        assertTrue(response.reducedContent)
        assertEquals("auth-1", response.auth)
        val wall = response.payWalls.single() as HtmlPayWall
        assertTrue(wall.position is Position.ArticleInline)
        val page = shadowOf(wall.view.getChildAt(0) as WebView).lastLoadDataWithBaseURL
        assertTrue(page.data.contains("Subscribe"))
        assertEquals("trk-1", prefs().getString("com.pellatix.temptationsdk.TRACKING_ID", null))
    }

    // Errors through the delegate
    @Test
    fun resolveReportsAMissingZoneAsServiceErrorAndAMalformedAnswerAsParseError() {
        val missing = Resolved()
        temptation.resolve(ResolveRequest("NOPE", "key", null, "a"), missing)
        assertEquals(SdkErrorType.SERVICE_ERROR, missing.await().errorType)
        val malformed = Resolved()
        temptation.resolve(ResolveRequest("BAD", "key", null, "a"), malformed)
        assertEquals(SdkErrorType.PARSE_RESPONSE_ERROR, malformed.await().errorType)
        assertNull(malformed.response)
    }

    @Test
    fun getTemplateByIdFetchesOneTemplateAndReportsAnUnknownOne() {
        val delegate = Resolved()
        temptation.getTemplateById(delegate, "Z1", "key", "tpl-2")
        val wall = delegate.await().response!!.payWalls.single()
        assertTrue(wall.position is Position.Popup)
        assertTrue(wall.scrollable)
        val unknown = Resolved()
        temptation.getTemplateById(unknown, "Z1", "key", "nope")
        assertEquals(SdkErrorType.SERVICE_ERROR, unknown.await().errorType)
    }

    @Test
    fun zoneAndTemplateIdsAreListedAndAnUnknownZoneIsAnError() {
        val zones = Ids().also { temptation.getAllZoneIds(it, "key") }.await()
        assertEquals(listOf("Z1", "BAD"), zones.ids!!.toList())
        val templates = Ids().also { temptation.getZoneTemplateIds(it, "Z1", "key") }.await()
        assertEquals(listOf("tpl-2"), templates.ids!!.toList())
        val unknown = Ids().also { temptation.getZoneTemplateIds(it, "NOPE", "key") }.await()
        assertEquals(SdkErrorType.SERVICE_ERROR, unknown.errorType)
    }

    @Test
    fun rawResponsesActionsAndAnalyticsEventsParseWithoutNetwork() {
        val delegate = Resolved()
        val raw = TemplatesResponseRaw(
            false, Tracking("trk-raw"), arrayOf(HtmlTemplate("t", Position.fromName("OVERLAY"), true, "<p>hi</p>")), "a"
        )
        temptation.parseRawResponse(raw, delegate)
        assertTrue(delegate.await().response!!.payWalls.single().position is Position.Overlay)

        val action = temptation.parseActionEvent("""{"type":"openURL","url":"https://shop.example/terms"}""")!!
        assertEquals(ActionType.openURL, action.type)
        assertEquals("https://shop.example/terms", action.url)
        assertNull(temptation.parseActionEvent("""{"type":"fly"}"""))
        assertNull(temptation.parseActionEvent("not json"))
        assertEquals(
            listOf(mapOf("event" to "impression", "count" to 2.0)),
            temptation.parseAnalyticsEvent("""{"event":"impression","count":2}""").toList()
        )
        assertEquals(0, temptation.parseAnalyticsEvent("[1").size)
    }

    // A native template that does not parse
    @Test
    fun aNativeTemplateThatDoesNotParseIsReportedAsLibraryError() {
        val delegate = Resolved()
        val raw = TemplatesResponseRaw(
            false, Tracking("t"), arrayOf(NativeTemplate("n", Position.fromName("PAGE_TOP"), false, "{not json")), "a"
        )
        temptation.parseRawResponse(raw, delegate)
        assertEquals(SdkErrorType.LIBRARY_ERROR, delegate.await().errorType)
    }

    @Test
    fun paywallPageActionsReachTheActionDelegateAndEventsWaitForAnAnalyticsDelegate() {
        val delegate = Resolved()
        temptation.resolve(ResolveRequest("Z1", "key", null, "article-1"), delegate)
        val view = delegate.await().response!!.payWalls.single().view
        val actions = mutableListOf<Action>()
        view.actionDelegate = object : ActionDelegate {
            override fun onActionEvent(action: Action) { actions += action }
        }
        val bridge = shadowOf(view.getChildAt(0) as WebView).getJavascriptInterface("temptationJSAndroidBridge")
        val post = bridge.javaClass.getMethod("postMessage", String::class.java, String::class.java)
        post.isAccessible = true
        post.invoke(bridge, "temptationActionHandler", """{"type":"startSubscription","url":"https://shop.example/buy"}""")
        post.invoke(bridge, "temptationActionHandler", "undefined")
        post.invoke(bridge, "temptationDataLayerHandler", """{"event":"paywall_view"}""")
        assertEquals(listOf(ActionType.startSubscription to "https://shop.example/buy"), actions.map { it.type to it.url })

        val events = mutableListOf<Map<String, Any>>()
        view.analyticsDelegate = object : AnalyticsDelegate {
            override fun onAnalyticsEvent(analyticsEvent: Array<Map<String, Any>>) { events += analyticsEvent }
        }
        assertEquals(listOf(mapOf("event" to "paywall_view")), events)
    }

    // A native paywall's plan choice: radio buttons (no "checked" or "focusable" given) enable the button,
    // which starts the subscription of the chosen plan.
    @Test
    fun aNativePaywallsChosenPlanIsTheSubscriptionItsButtonStarts() {
        val view = nativePaywall(
            """{"kind":"radioButton","id":"monthly","radioButtonGroupId":"plan","value":"https://shop.example/monthly"},""" +
                """{"kind":"radioButton","id":"yearly","radioButtonGroupId":"plan","value":"https://shop.example/yearly"},""" +
                """{"kind":"button","content":{"text":"Subscribe"},"enabledBy":"plan","action":{"type":"startSubscriptionWithParams"}}"""
        )
        val actions = mutableListOf<Action>()
        view.actionDelegate = object : ActionDelegate {
            override fun onActionEvent(action: Action) { actions += action }
        }
        val subscribe = all(view).single { it is Button && it !is CompoundButton }
        assertFalse(subscribe.isEnabled)
        all(view).filterIsInstance<RadioButton>()[1].performClick()
        assertTrue(subscribe.isEnabled)
        subscribe.performClick()
        assertEquals(listOf(ActionType.startSubscription to "https://shop.example/yearly"), actions.map { it.type to it.url })
    }

    // A native paywall's terms checkbox enables the button it names by id.
    @Test
    fun aNativePaywallsCheckboxEnablesTheButtonItNames() {
        val view = nativePaywall(
            """{"kind":"checkbox","content":{"text":"I accept the terms"},"checked":false,"toggleButton":"subscribe"},""" +
                """{"kind":"button","id":"subscribe","content":{"text":"Subscribe"},"action":{"type":"startSubscription","url":"https://shop.example/buy"}}"""
        )
        val subscribe = all(view).single { it is Button && it !is CompoundButton }
        assertFalse(subscribe.isEnabled)
        all(view).single { it is CheckBox }.performClick()
        assertTrue(subscribe.isEnabled)
    }

    // A native paywall with two radio groups: tapping the label that checks a plan of the first group checks it.
    @Test
    fun aNativePaywallsLabelChecksItsPlanBesideASecondGroup() {
        val view = nativePaywall(
            """{"kind":"text","content":{"text":"Monthly"},"checks":"monthly"},""" +
                """{"kind":"radioButton","id":"monthly","radioButtonGroupId":"plan","checked":false,"focusable":false,"value":"m"},""" +
                """{"kind":"radioButton","id":"paper","radioButtonGroupId":"delivery","checked":false,"focusable":false,"value":"p"}"""
        )
        all(view).single { it !is Button && it is TextView && it.text.toString() == "Monthly" }.performClick()
        assertEquals(listOf(true, false), all(view).filterIsInstance<RadioButton>().map { it.isChecked })
    }

    private fun prefs() = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    /** A native template of these views in a vertical root container, rendered through parseRawResponse. */
    private fun nativePaywall(views: String): TemptationView {
        val json = """{"styleClasses":{"*":{}},"rootView":{"kind":"verticalContainer","views":[$views]},""" +
            """"events":[],"metaData":{"version":"1.0.0","appearance":"light"}}"""
        val delegate = Resolved()
        temptation.parseRawResponse(
            TemplatesResponseRaw(false, Tracking("t"), arrayOf(NativeTemplate("n", Position.fromName("PAGE_TOP"), false, json)), "a"), delegate
        )
        return delegate.await().response!!.payWalls.single().view
    }

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())

    /** Runs the main looper until [latch] opens: the SDK calls its delegates on the main thread. */
    private fun awaitOnMain(latch: CountDownLatch) {
        val end = System.currentTimeMillis() + 90_000
        while (!latch.await(10, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "no delegate call" }
        }
    }

    private inner class Resolved : ResolveDelegate {
        val done = CountDownLatch(1)
        var response: ResolveResponse? = null
        var errorType: SdkErrorType? = null
        override fun success(response: ResolveResponse) { this.response = response; done.countDown() }
        override fun error(sdkErrorType: SdkErrorType, e: Exception) { errorType = sdkErrorType; done.countDown() }
        fun await() = apply { awaitOnMain(done) }
    }

    private inner class Ids : GetIdsDelegate {
        val done = CountDownLatch(1)
        var ids: Array<String>? = null
        var errorType: SdkErrorType? = null
        override fun success(response: IdsResponse) { ids = response.ids; done.countDown() }
        override fun error(sdkErrorType: SdkErrorType, errorMessage: String) { errorType = sdkErrorType; done.countDown() }
        fun await() = apply { awaitOnMain(done) }
    }
}
