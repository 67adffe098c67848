package com.pritefen

import android.content.Intent
import android.net.Uri
import com.mecom.bd.nl.R
import com.pritefen.MainScreen.click
import com.pritefen.MainScreen.launchResolved
import com.pritefen.MainScreen.next
import com.pritefen.MainScreen.texts
import com.pritefen.onboarding.LoginSeductionActivity
import com.pritefen.onboarding.OnBoardingPushNotificationActivity
import com.pritefen.onboarding.OnboardingPrefs
import com.pritefen.onboarding.PrivacyConsentTCF2Activity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Jobs app 1-6 on a first start: the process starts as Android starts it, the launcher hands over to onboarding
 * (privacy wall, login seduction, push opt-in) and the main screen's news tab shows the served feed. A second start,
 * by a link to a section, goes past the stored consent straight to the main screen, which opens the section.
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

    @Test
    fun aFirstStartGoesThroughOnboardingToTheNewsFeed() {
        assertTrue(app is MainApplication)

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

        // The second start, from a link: the privacy wall closes by itself, the main screen opens the linked section.
        screen = launchResolved(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.news.example/sections/sport")).setPackage(app.packageName))
        screen = next(screen, PrivacyConsentTCF2Activity::class.java)
        assertFalse(texts(screen).contains("Accept all"))
        screen = next(screen, MainActivity::class.java) as MainActivity
        assertEquals(R.id.section_screen, screen.navController.currentDestination?.id)
        assertEquals("sport", screen.navController.currentBackStackEntry?.arguments?.getString("key"))
    }
}
