package com.pritefen

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.config.ConfigFallbackStore
import app.dynamicconfig.DynamicConfigUtils
import com.mecom.bd.nl.R
import com.pritefen.onboarding.OnboardingPrefs
import com.pritefen.onboarding.PrivacyConsentTCF2Activity
import com.pritefen.settings.SettingsActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The main shell: MainActivity as OnboardingRouter starts it once onboarding is done, its bottom tabs, the
 * deep links DeepLinkActivity dispatches, and the forced update UpdateActivity shows when the version check asks.
 */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = MainScreen.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = MainScreen.stop()
    }

    @After
    fun endProcess() = MainScreen.reset()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun startMain(): MainActivity {
        OnboardingPrefs(app).setOnboardingComplete(true)
        MainActivity.start(app, null, null)
        return MainScreen.launchResolved(shadowOf(app).nextStartedActivity) as MainActivity
    }

    /** The nav destination's id and the screen (fragment) the nav host shows. */
    private fun MainActivity.screen(): Pair<Int?, Class<out Fragment>?> {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        return navController.currentDestination?.id to host.childFragmentManager.primaryNavigationFragment?.javaClass
    }

    @Test
    fun eachTabOpensItsScreen() {
        val main = startMain()
        assertEquals(R.id.news_tab to com.pritefen.section.HomeSectionFragment::class.java, main.screen())
        val tabs = listOf(
            MainTab.REGION to com.pritefen.region.onboarding.RegionOnBoardingFragment::class.java,
            MainTab.VIDEO to com.pritefen.video.VideoFragment::class.java,
            MainTab.FUN to com.pritefen.game.GamesDestinationFragment::class.java,
            MainTab.SUPER_MENU to com.pritefen.supermenu.SuperMenuFragment::class.java,
            MainTab.NEWS to com.pritefen.section.HomeSectionFragment::class.java,
        )
        for ((tab, screen) in tabs) {
            main.findViewById<View>(tab.tabId)!!.performClick()
            MainScreen.settle(main)
            assertEquals(tab, main.getCurrentTab())
            assertEquals(screen, main.screen().second)
        }
    }

    @Test
    fun deepLinksOpenTheirScreens() {
        val main = startMain()
        fun open(link: String): Intent? {
            main.handleDeepLink(Uri.parse(link))
            MainScreen.settle(main)
            return shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }
        fun assertScreen(link: String, tab: MainTab, destination: Int) {
            assertEquals(link, null, open(link)?.component)
            assertEquals(link, tab, main.getCurrentTab())
            assertEquals(link, destination, main.screen().first)
        }
        val site = "https://www.news.example"
        assertScreen("$site/sections/sport", MainTab.NEWS, R.id.section_screen)
        assertEquals("sport", main.navController.currentBackStackEntry?.arguments?.getString("key"))
        assertScreen("$site/binnenland/kabinet~a10001/", MainTab.NEWS, R.id.article_screen)
        assertEquals("10001", main.navController.currentBackStackEntry?.arguments?.getString("selectedArticleId"))
        assertScreen("$site/dossier/wonen", MainTab.NEWS, R.id.dossier_screen)
        assertScreen("$site/videos", MainTab.VIDEO, R.id.video_tab)
        assertScreen("$site/fun", MainTab.FUN, R.id.menu_fun)
        assertScreen("$site/regio", MainTab.REGION, R.id.on_boarding_region)
        assertScreen("$site/detail/lees-later", MainTab.SUPER_MENU, R.id.read_later_screen)
        assertScreen("$site/podcasts", MainTab.SUPER_MENU, R.id.podcast_screen)
        // The settings and privacy links open the settings screen, the privacy link at its terms.
        assertEquals(SettingsActivity::class.java.name, open("$site/detail/push-settings")?.component?.className)
        val privacy = open("$site/privacy")!!
        assertEquals(SettingsActivity::class.java.name, privacy.component?.className)
        assertFalse(privacy.extras!!.isEmpty)
        // Another site, and a page of the own site the app has no screen for, open in a (custom tab) browser; the
        // main screen stays where it was.
        val before = main.screen()
        for (link in listOf("https://other.example/page", "$site/onbekend/pagina")) {
            val browser = open(link)!!
            assertEquals(Intent.ACTION_VIEW, browser.action)
            assertEquals(link, browser.data.toString())
            assertEquals(before, main.screen())
        }
        assertEquals(Intent.ACTION_SENDTO, open("mailto:tip@news.example")?.action)
        // Home restarts the app from its launcher.
        assertEquals(ConsentPrivacyActivity::class.java.name, open("$site/home")?.component?.className)
        assertTrue(main.isFinishing)
    }

    // Video links, started as Android starts a link (the launcher's link filter, then the privacy wall), open the linked
    // show and playlist in the video tab (on a tall screen, which shows the show's episodes under its header).
    @Test
    @Config(qualifiers = "h2000dp")
    fun videoLinksOpenTheirShowAndPlaylist() {
        OnboardingPrefs(app).setOnboardingComplete(true)
        for ((link, shows) in listOf("serie/301-het-nieuws" to "Afleveringen", "playlist/401-het-beste" to "Het beste van de week")) {
            val started = MainScreen.launchResolved(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.news.example/video/$link")).setPackage(app.packageName))
            val wall = MainScreen.next(started, PrivacyConsentTCF2Activity::class.java)
            MainScreen.click(wall, "Accept all")
            val main = MainScreen.next(wall, MainActivity::class.java)
            val screen = MainScreen.await(main) { shows in it }
            assertTrue(link + screen, shows in screen)
            assertEquals(MainTab.VIDEO, main.getCurrentTab())
        }
    }

    // The version check (VersionChecker, on the stored config) tells a too-old version from a current
    // one; with no store to update from, only the too-old one gets the blocking dialog, whose OK opens the store listing.
    @Test
    fun aTooOldVersionGetsTheBlockingUpdateDialog() {
        FeedContent.await("the config") { DynamicConfigUtils.getValue("version") }
        val store = ConfigFallbackStore()
        val served = store.readFallbackConfig()
        fun startWithRequired(version: String): MainActivity {
            store.writeFallbackConfig("""{"version":{"android":{"23":{"required":"$version"}}}}""")
            return startMain().also { MainScreen.settle(it) }
        }
        try {
            startWithRequired("8.49.1")
            assertNull(ShadowDialog.getLatestDialog())

            val main = startWithRequired("8.50.0")
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            assertEquals(main.getString(R.string.force_update_needed), dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
            assertFalse(shadowOf(dialog).isCancelable)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            MainScreen.settle(main)
            val listing = shadowOf(main).nextStartedActivity
            assertEquals("https://play.google.com/store/apps/details?id=${main.packageName}", listing.data.toString())
            assertTrue("the forced update stays up", dialog.isShowing)
        } finally {
            // The stored config outlives this test's Application (the config cache keeps the later starts off the network).
            store.writeFallbackConfig(served)
        }
    }
}
