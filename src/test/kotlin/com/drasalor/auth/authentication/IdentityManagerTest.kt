package com.drasalor.auth.authentication

import android.app.Activity
import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.service.JavaScriptAnalyticsInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's login wrapper: no request leaves the machine, the web view only records its URL. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdentityManagerTest {
    @Test
    fun wrapperInitialisesTheSdkHandsOutTheLoginWebViewAndForwardsWebAnalytics() = runBlocking<Unit> {
        val emitted = mutableListOf<Pair<String, Map<String, Any>>>()
        val manager = IdentityManager(RuntimeEnvironment.getApplication()) { key, params -> emitted += key to params }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val event = manager.getLoginWebView(activity, isDark = true).first() as IdentityManager.LoginWebViewEvent
        val url = shadowOf(event.loginWebView).lastLoadedUrl
        assertTrue(url, url.startsWith("https://login.example/authorize?client_id=YOUR_CLIENT_ID&"))
        assertTrue(url.contains("appearance=DARK"))
        val bridge = shadowOf(event.loginWebView).getJavascriptInterface("MobileAnalytics") as JavaScriptAnalyticsInterface
        bridge.sendAnalytics("""[{"identity":{"login_type":"password"}}]""")
        assertEquals(listOf("identity" to mapOf("login_type" to "password")), emitted)
    }
}
