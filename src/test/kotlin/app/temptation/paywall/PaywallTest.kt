package app.temptation.paywall

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import authentication.AuthSessionStore
import com.drasalor.auth.authentication.LoginActivity
import com.mecom.bd.nl.R
import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pritefen.MainApplication
import com.pritefen.MainScreen
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's paywall: the temptation SDK resolves the article's zone on the content server (which
 * stands in for the paywall service and, like billing, answers "not paid"); the app shows the paywall by its
 * position and routes its buttons' actions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallTest {
    companion object {
        /** The app's served data with the paywall service's zones, up before an app test's MainApplication starts. */
        @BeforeClass @JvmStatic fun start() {
            MainScreen.start()
            File("src/test/resources/paywall").copyRecursively(MainScreen.data.toFile(), overwrite = true)
        }
        @AfterClass @JvmStatic fun stop() = MainScreen.stop()
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = Temptation.cleanInstance()

    @After
    fun tearDown() {
        Temptation.cleanInstance()
        MainScreen.reset()
    }

    // ArticleDetailUseCase → PaywallResolver: a locked article's zone resolves to a native template; the
    // paywall is built from it with its texts and buttons, over reduced content (no one has paid). Its login button
    // (ActionRouter) closes paywalls and opens the login screen. An unknown zone gives no paywall.
    @Test
    fun lockedArticleGetsTheNativePaywallWhoseLoginButtonOpensLoginAndAnUnknownZoneNone() {
        val resolver = PaywallResolver(app)
        val bundle = resolver.resolvePaywalls("article-2", "premium", ContentType.ARTICLE).awaitFirst().single()
        assertTrue(bundle.showPaywall)
        assertTrue(bundle.reducedContent)
        assertEquals("ARTICLE_INLINE", bundle.paywallPosition)
        val views = all(bundle.payWallView!!)
        assertEquals(views.map { it.javaClass.name }.toString(), listOf("Read the whole article", "Log in"), views.filterIsInstance<TextView>().map { it.text.toString() })

        val dismissed = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { dismissed += intent }
        }, IntentFilter("dismissTemptationView"))
        views.filterIsInstance<TextView>().single { it.text.toString() == "Log in" }.performClick()
        idle()
        assertEquals(1, dismissed.size)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        assertEquals(emptyList<PaywallBundle>(), resolver.resolvePaywalls("article-2", "nope", ContentType.ARTICLE).awaitFirst())
    }

    // The app's own path: MainViewModel.requestTemptationView → TemptationRepository → TemptationViewRouter.
    // The overlay shows in the paywall sheet; its login button closes it and opens the login screen.
    @Test
    fun overlayPaywallShowsInTheSheetAndItsLoginButtonClosesItAndOpensLogin() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val result = resolveAsMainViewModel()
        assertEquals("OVERLAY", result.position)
        assertTrue(page(result.view).contains("Read the whole article"))
        TemptationViewRouter(activity.supportFragmentManager, null).showTemptationView(result)
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("temptation_overlay") as PaywallSheet
        assertSame(sheet.requireView().findViewById<View>(R.id.login_seduction_container), result.view.parent)

        postAction(result.view, """{"type":"login"}""")
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("temptation_overlay"))
        val login = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        assertEquals("paywall", login.getStringExtra("context"))
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    // The router's other hosts and the close action: a popup closes on "dismiss"; a full-screen paywall over
    // reduced content can't be cancelled by the user; subscribing while signed out asks for a login first.
    @Test
    fun popupClosesOnDismissFullscreenOverReducedContentIsNotCancelableAndSubscribingAsksForLogin() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val router = TemptationViewRouter(activity.supportFragmentManager, null)
        val popup = resolveAsMainViewModel().copy(position = "POPUP")
        router.showTemptationView(popup)
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("temptation_popup") as TemptationDialogFragment
        assertTrue(dialog.isCancelable)
        postAction(popup.view, """{"type":"dismiss"}""")
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("temptation_popup"))
        assertNull(shadowOf(app).nextStartedActivity)

        val fullscreen = resolveAsMainViewModel().copy(position = "FULLSCREEN")
        router.showTemptationView(fullscreen)
        idle()
        assertFalse((activity.supportFragmentManager.findFragmentByTag("temptation_fullscreen") as DialogFragment).isCancelable)

        assertFalse(AuthSessionStore.isLoggedIn())
        postAction(fullscreen.view, """{"type":"startSubscription","url":"https://shop.example/subscribe"}""")
        // Robolectric hands back the most recent start first.
        val (shop, login) = List(2) { shadowOf(app).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        assertEquals(Intent.ACTION_VIEW, shop.action)
        assertEquals("https://shop.example/subscribe", shop.dataString)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("temptation_fullscreen"))
    }

    // In the running app: the home's overlay paywall (zone "zurich"); its "link subscription" button opens the
    // link-subscription dialog in the main screen.
    @Test
    @Config(application = MainApplication::class)
    fun inTheAppTheLinkSubscriptionButtonOpensItsDialog() {
        val main = MainScreen.launch()
        val sheet = MainScreen.await("the paywall") { main.supportFragmentManager.findFragmentByTag("temptation_overlay") as PaywallSheet? }
        postAction(sheet.requireView().findViewById<ViewGroup>(R.id.login_seduction_container)!!.getChildAt(0), """{"type":"linkSubscription"}""")
        MainScreen.settle(main)
        assertEquals(R.id.link_subscription_dialog, main.navController.currentDestination?.id)
        assertTrue(MainScreen.texts(main).any { "Abonnement koppelen" in it })
    }

    /** What MainViewModel.requestTemptationView makes of the repository's answer (buildTemptationView). */
    private fun resolveAsMainViewModel(): TemptationViewModelResult {
        val response: ResolveResponse = TemptationRepository().resolve(app, ContentType.ARTICLE, "article-1")
            .awaitFirst().getOrThrow()
        val wall = response.payWalls.first()
        return TemptationViewModelResult(view = wall.view, position = wall.position.name, reduced = response.reducedContent)
    }

    /** The SDK answers on the main thread: run it until the flow's first value. */
    private fun <T> Flow<T>.awaitFirst(): T {
        val values = mutableListOf<T>()
        val job = GlobalScope.launch(Dispatchers.Unconfined) { values += first() }
        val end = System.currentTimeMillis() + 90_000
        while (values.isEmpty()) {
            check(System.currentTimeMillis() < end) { "no answer" }
            idle()
            Thread.sleep(10)
        }
        job.cancel()
        return values.single()
    }

    /** A message from the paywall page's script, through the SDK's JS bridge. */
    private fun postAction(paywall: View, json: String) {
        val web = (paywall as ViewGroup).getChildAt(0) as WebView
        val bridge = shadowOf(web).getJavascriptInterface("temptationJSAndroidBridge")
        val post = bridge.javaClass.getMethod("postMessage", String::class.java, String::class.java)
        post.isAccessible = true
        post.invoke(bridge, "temptationActionHandler", json)
        idle()
    }

    private fun page(paywall: View): String =
        shadowOf((paywall as ViewGroup).getChildAt(0) as WebView).lastLoadDataWithBaseURL.data

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

}
