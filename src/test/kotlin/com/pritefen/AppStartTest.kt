package com.pritefen

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.mecom.bd.nl.R
import com.pritefen.MainScreen.click
import com.pritefen.MainScreen.current
import com.pritefen.MainScreen.launchResolved
import com.pritefen.MainScreen.next
import com.pritefen.MainScreen.texts
import com.pritefen.onboarding.LoginSeductionActivity
import com.pritefen.onboarding.OnBoardingPushNotificationActivity
import com.pritefen.onboarding.OnboardingPrefs
import com.pritefen.onboarding.PrivacyConsentTCF2Activity
import com.pritefen.tvguide.DigitalPaperFragment
import com.pritefen.tvguide.TVGuideFragment
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.video.ui.view.combined.MCDPGEmbedControlledVideoView
import nl.garnolin.mcdpg.amalia.video.ui.view.idle.IdleView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.ServedApp
import java.io.File
import java.nio.file.Files

/**
 * A first start: the process starts as Android starts it, the launcher hands over to onboarding
 * (privacy wall, login seduction, push opt-in) and the main screen's news tab shows the served feed. A second start,
 * by a link to a section, goes past the stored consent straight to the main screen, which opens the section. Nothing of
 * the host's part is started by hand: the SDKs fetch their init configs, an article's video plays, and the TV guide and
 * the digital paper open from their links.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = MainScreen.start()

        @AfterClass
        @JvmStatic
        fun stopServer() {
            MainScreen.reset()
            MainScreen.stop()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun find(view: View, predicate: (View) -> Boolean): View? =
        if (predicate(view)) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), predicate) } }

    @Test
    fun aFirstStartGoesThroughOnboardingToTheNewsFeed() {
        assertTrue(app is MainApplication)
        // The first article has a video under its title.
        val article = MainScreen.data.resolve("mobile/article/10001.json")
        Files.writeString(article, Files.readString(article).replaceFirst(""""componentType": "publishInfo"""",
            """"componentType": "videoProduction", "productionId": "5001", "type": "video"}, {"componentType": "publishInfo""""))

        var screen = launchResolved(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertTrue(screen.isFinishing)
        screen = next(screen, PrivacyConsentTCF2Activity::class.java)
        assertTrue(click(screen, "Accept all"))
        screen = next(screen, LoginSeductionActivity::class.java)
        assertTrue(click(screen, "Later"))
        screen = next(screen, OnBoardingPushNotificationActivity::class.java)
        assertTrue(click(screen, "Niet nu"))
        screen = next(screen, MainActivity::class.java)

        assertTrue(OnboardingPrefs(app).isOnboardingComplete())
        assertTrue(texts(screen).contains("Kabinet trekt extra geld uit voor betaalbare huurwoningen"))

        // The host ran the manifest's startup provider before the first activity: the process is started and in front,
        // so each SDK fetched its init config, and the article's video plays when tapped.
        for (sdk in listOf("advertisingsdk", "userprofilesdk", "trackingsdk")) {
            assertTrue(sdk, ServedApp.idleUntil { File(app.cacheDir, "$sdk/init_config/brabantsdagblad.json").isFile })
        }
        assertTrue(click(screen, "Kabinet trekt extra geld uit voor betaalbare huurwoningen"))
        val video = MainScreen.await("the article's video") { texts(screen); find(screen.window.decorView) { it is MCDPGEmbedControlledVideoView } as MCDPGEmbedControlledVideoView? }
        val player = MainScreen.await("the idle player") { video.playerManager?.takeIf { it.contentState is ContentState.Idle } }
        find(find(video) { it is IdleView }!!) { it.hasOnClickListeners() }!!.performClick()
        MainScreen.await("playing") { (player.contentState as? ContentState.Ready)?.takeIf { it.isPlaying } }

        // The second start, from a link: the privacy wall closes by itself, the main screen opens the linked section.
        screen = launchResolved(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.news.example/sections/sport")).setPackage(app.packageName))
        screen = next(screen, PrivacyConsentTCF2Activity::class.java)
        assertFalse(texts(screen).contains("Accept all"))
        screen = next(screen, MainActivity::class.java) as MainActivity
        assertEquals(R.id.section_screen, screen.navController.currentDestination?.id)
        assertEquals("sport", screen.navController.currentBackStackEntry?.arguments?.getString("key"))

        // The TV guide and the digital paper open from their links (the host's WebView offers no dark-mode feature).
        for ((link, expected) in listOf("tv-gids" to TVGuideFragment::class.java, "inapp-krant" to DigitalPaperFragment::class.java)) {
            screen = launchResolved(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.news.example/$link")).setPackage(app.packageName))
            screen = next(next(screen, PrivacyConsentTCF2Activity::class.java), MainActivity::class.java)
            assertTrue(link, expected.isInstance(screen.current()))
        }
    }
}
