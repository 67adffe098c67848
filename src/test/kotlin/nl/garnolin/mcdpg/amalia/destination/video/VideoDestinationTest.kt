package nl.garnolin.mcdpg.amalia.destination.video

import android.app.Application
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture
import nl.garnolin.mcdpg.amalia.ShadowLocalCrashlytics
import nl.garnolin.mcdpg.amalia.destination.DestinationScreen
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestinationFactory
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 35: the video destination's home lists the served shows, and a show opens its episodes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "h2000dp", shadows = [ShadowLocalCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class VideoDestinationTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun homeListsTheServedShowsAndAShowOpensItsEpisodes() = AmaliaMediaFixture(app).use {
        val screen = DestinationScreen.show(MCDPGVideoDestinationFactory().createDestinationFragment())
        val home = screen.await { "Bekijk" in it && "Series" in it }
        assertTrue(home.toString(), listOf("Het Nieuws", "Bekijk", "Nieuwste video's", "Series").all { it in home })

        // The show's call to action (/serie/301-het-nieuws) opens the show (shows/301) with its episodes.
        assertTrue(home.toString(), screen.click("Bekijk"))
        val show = screen.await { "Afleveringen" in it && "Dag in beeld" in it }
        assertTrue(show.toString(), listOf("Afleveringen", "Dag in beeld").all { it in show })
    }
}
