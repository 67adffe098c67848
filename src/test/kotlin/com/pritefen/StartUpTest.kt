package com.pritefen

import android.app.Activity
import android.util.AndroidRuntimeException
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import app.config.ConfigCache
import app.config.ConfigFallbackStore
import app.deeplink2.DeepLinkNavigationBundle
import app.dynamicconfig.DynamicConfigUtils
import app.remoteconfig.RemoteConfigUtils
import com.mecom.bd.nl.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowDialog

/**
 * What MainApplication's start does in the main process and in another one (the app's light
 * process), and the start-up helpers it runs: remote config and the dark-mode restore.
 */
@RunWith(RobolectricTestRunner::class)
class StartUpTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = MainScreen.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = MainScreen.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val nightMode = AppCompatDelegate.getDefaultNightMode()

    @After
    fun endProcess() {
        MainScreen.reset()
        AppCompatDelegate.setDefaultNightMode(nightMode)
        ShadowApplication.setProcessName(app.packageName)
        setWebViewDisabled(false)
    }

    /** WebView.disableWebView()'s process-wide switch (android.webkit.WebViewFactory.sWebViewDisabled). */
    private val webViewDisabled get() =
        Class.forName("android.webkit.WebViewFactory").getDeclaredField("sWebViewDisabled").apply { isAccessible = true }
    private fun isWebViewDisabled() = webViewDisabled.getBoolean(null)
    private fun setWebViewDisabled(disabled: Boolean) = webViewDisabled.setBoolean(null, disabled)

    // The main process's start loads the served config; its values read back through RemoteConfigUtils,
    // and a key the config lacks gives the caller's default.
    @Test
    fun theServedRemoteConfigReadsBack() {
        FeedContent.await("the config") { DynamicConfigUtils.getValue("version") }
        assertEquals("den-bosch", RemoteConfigUtils.getString("DEFAULT_REGION_KEY", "none"))
        assertEquals(9L, RemoteConfigUtils.getLongValue("NUMBER_OF_PERSONALISED_CROSS_PROMOTIONS", 0))
        assertFalse(RemoteConfigUtils.getBooleanValue("FEATURE_RATING_MODAL", "enabled"))
        assertTrue(RemoteConfigUtils.getBooleanValue("FEATURE_NOT_SERVED", "enabled"))
        assertFalse(isWebViewDisabled())
    }

    // When the config server does not answer, the config the last answer left on disk is read; with none
    // there, the callers' defaults.
    @Test
    fun withoutAnAnswerTheStoredConfigAndThenTheDefaultsAreRead() {
        FeedContent.await("the config") { DynamicConfigUtils.getValue("version") }
        val store = ConfigFallbackStore()
        val served = store.readFallbackConfig()
        fun fetchFromNoServer() {
            // The config cache keeps the last answer for 15 minutes; a new process starts without it.
            ConfigCache::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            RemoteConfigUtils.fetchConfig()
        }
        System.setProperty("content.server.url", "http://127.0.0.1:9/")
        try {
            store.writeFallbackConfig("""{"DEFAULT_REGION_KEY":"tilburg"}""")
            fetchFromNoServer()
            FeedContent.await("the stored config") { RemoteConfigUtils.getString("DEFAULT_REGION_KEY", "none").takeIf { it == "tilburg" } }

            File(MainApplication.current.cacheDir, "CONFIG_FALLBACK").delete()
            fetchFromNoServer()
            FeedContent.await("the defaults") { RemoteConfigUtils.getString("DEFAULT_REGION_KEY", "none").takeIf { it == "none" } }
            assertTrue(RemoteConfigUtils.getBooleanValue("FEATURE_RATING_MODAL", "enabled"))
        } finally {
            System.setProperty("content.server.url", MainScreen.server.url())
            store.writeFallbackConfig(served)
            DynamicConfigUtils.parseConfigJson(served)
        }
    }

    // In another process the start switches WebView off, and in any process it restores the
    // stored dark-mode choice.
    @Test
    fun anotherProcessSwitchesWebViewOffAndRestoresDarkMode() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.key_dark_mode_list_preference), app.getString(R.string.dark_mode_on)).commit()
        ShadowApplication.setProcessName(app.packageName + ":light")
        val other = MainApplication()
        shadowOf(other).callAttach(app.baseContext)
        other.onCreate()
        MainScreen.settle()

        assertTrue(isWebViewDisabled())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    // After the system's low-memory call the app runs on; a configuration change still applies
    // the stored dark-mode choice, and a link a game opens still reaches the app.
    @Test
    fun afterLowMemoryDarkModeAndGameLinksStillWork() {
        MainScreen.settle()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.key_dark_mode_list_preference), app.getString(R.string.dark_mode_on)).commit()
        app.onLowMemory()
        app.onConfigurationChanged(app.resources.configuration)
        MainScreen.settle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        val links = (app as MainApplication).inGameDeeplinkProvider
        val received = mutableListOf<DeepLinkNavigationBundle>()
        val collector = CoroutineScope(Dispatchers.Unconfined)
        collector.launch { links.getDeeplinks().collect { received += it } }
        try {
            links.onOpenLink(Robolectric.buildActivity(Activity::class.java).setup().get(), "mailto:redactie@news.example")
            assertEquals("HANDLE_MAILTO_NATIVELY", FeedContent.await("the game's link") { received.lastOrNull() }.action)
        } finally {
            collector.cancel()
        }
    }

    // With no WebView provider installed the launcher shows its dialog instead of onboarding; OK closes it.
    @Test
    @Config(shadows = [NoWebViewProvider::class])
    fun withoutAWebViewTheLauncherOnlyShowsItsDialog() {
        val launcher = MainScreen.launchResolved(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.msg_no_webview_provider_available), dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        assertFalse(launcher.isFinishing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        MainScreen.settle(launcher)
        assertTrue(launcher.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}

/** A device without a WebView provider: the framework's WebView throws as soon as the app touches it. */
@Implements(WebView::class)
class NoWebViewProvider {
    companion object {
        @JvmStatic
        @Implementation
        fun setWebContentsDebuggingEnabled(enabled: Boolean): Unit = throw AndroidRuntimeException("No WebView installed")
    }
}
