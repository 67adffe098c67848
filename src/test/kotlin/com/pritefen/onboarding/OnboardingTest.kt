package com.pritefen.onboarding

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.privacy.ConsentManager2
import com.pritefen.MainActivity
import com.pritefen.MainScreen
import java.util.concurrent.Executor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The privacy wall as onboarding starts it, and OnboardingRouter's order rules over the progress
 * kept in OnboardingPrefs.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = MainScreen.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = MainScreen.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun endProcess() = MainScreen.reset()

    private fun nextStarted() = shadowOf(app).nextStartedActivity?.component?.className

    // During onboarding back does not leave the wall; accepting keeps the consent and moves onboarding on;
    // when the wall stops, the tracking starter is scheduled.
    @Test
    fun theWallKeepsTheConsentBlocksBackAndSchedulesTracking() {
        // No content provider runs under Robolectric: WorkManager is initialized as its initializer would; its worker
        // threads are left idle, so the scheduled work stays enqueued.
        WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(app.packageName).setExecutor(Executor { }).build())
        PrivacyConsentTCF2Activity.start(app)
        val wall = Robolectric.buildActivity(PrivacyConsentTCF2Activity::class.java, shadowOf(app).nextStartedActivity).setup()
        MainScreen.settle(wall.get())

        @Suppress("DEPRECATION")
        wall.get().onBackPressed()
        assertFalse(wall.get().isFinishing)

        assertTrue(MainScreen.click(wall.get(), "Accept all"))
        assertTrue(ConsentManager2.hasFullConsent() && ConsentManager2.isSocialMediaAllowed())
        assertTrue(wall.get().isFinishing)
        assertEquals(LoginSeductionActivity::class.java.name, nextStarted())

        wall.pause().stop()
        val work = WorkManager.getInstance(app).getWorkInfosByTag("TrackingStarterTag").get()
        assertEquals(1, work.count { it.state == WorkInfo.State.ENQUEUED })
    }

    // Routing resumes after the last step done, and once onboarding is complete it goes to the main screen.
    @Test
    fun onboardingResumesAfterTheStepDoneAndOnceCompleteGoesToMain() {
        OnboardingPrefs(app).setOnboardingProgress(OnboardingRouter.Screen.LOGIN_SCREEN.name)
        OnboardingRouter.route(app, OnboardingRouter.Screen.PRIVACY_SCREEN)
        assertEquals(OnBoardingPushNotificationActivity::class.java.name, nextStarted())

        OnboardingRouter.route(app, OnboardingRouter.Screen.PUSH_NOTIFICATION_SCREEN)
        assertTrue(OnboardingPrefs(app).isOnboardingComplete())
        assertEquals(MainActivity::class.java.name, nextStarted())

        OnboardingRouter.route(app, OnboardingRouter.Screen.PRIVACY_SCREEN)
        assertEquals(MainActivity::class.java.name, nextStarted())
    }
}
