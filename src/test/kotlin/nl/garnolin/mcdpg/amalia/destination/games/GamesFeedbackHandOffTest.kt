package nl.garnolin.mcdpg.amalia.destination.games

import android.app.Application
import androidx.fragment.app.FragmentActivity
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture
import nl.garnolin.mcdpg.amalia.ShadowLocalCrashlytics
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerSettings
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.MCDPGGamesDestinationPlayerFeedbackLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * With games feedback on (the app's FEATURE_GAMES_FEEDBACK), the games destination and its player get one
 * app GamesFeedbackLauncher, whose launch opens the app's GamesDestinationFeedbackActivity; with it off they get none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowLocalCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class GamesFeedbackHandOffTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** The settings' launcher is internal to the SDK: read through its JVM getter. */
    private fun Any.launcher() =
        javaClass.getMethod("getFeedbackLauncher\$main").invoke(this) as MCDPGGamesDestinationPlayerFeedbackLauncher?

    @Test
    fun feedbackOnHandsTheAppsLauncherToTheDestinationAndPlayerAndOffHandsNone() {
        AmaliaMediaFixture(app, flagsOn = true).use { fixture ->
            val destination = fixture.koin.get<AmaliaDestinationGamesSettings>().launcher()!!
            assertSame(destination, fixture.koin.get<AmaliaDestinationGamesPlayerSettings>().launcher())

            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            destination.launchFeedback(activity)
            assertEquals(
                "com.pritefen.game.GamesDestinationFeedbackActivity",
                shadowOf(app).nextStartedActivity.component?.className,
            )
        }
        AmaliaMediaFixture(app, flagsOn = false).use { fixture ->
            assertNull(fixture.koin.get<AmaliaDestinationGamesSettings>().launcher())
            assertNull(fixture.koin.get<AmaliaDestinationGamesPlayerSettings>().launcher())
        }
    }
}
