package nl.garnolin.mcdpg.amalia.destination.podcast

import android.app.Application
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture
import nl.garnolin.mcdpg.amalia.ShadowLocalCrashlytics
import nl.garnolin.mcdpg.amalia.destination.DestinationScreen
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.MCDPGPodcastDestinationFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The podcast destination's home lists the served series, a series opens its episodes, and favouriting it
 * lists it under the home's favourites.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "h2000dp", shadows = [ShadowLocalCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class PodcastDestinationTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun homeListsTheServedSeriesWhichOpensItsEpisodesAndAFavouriteIsListed() = AmaliaMediaFixture(app).use {
        val screen = DestinationScreen.show(MCDPGPodcastDestinationFactory().createDestinationFragment())
        val home = screen.await { "Populaire podcasts" in it && "De Dagpodcast" in it }
        assertTrue(home.toString(), listOf("Populaire podcasts", "De Dagpodcast").all { it in home })

        assertTrue(home.toString(), screen.click("De Dagpodcast"))
        // The series page (podcasts/101): its description over its episodes (the first in view).
        val series = screen.await { "Elke ochtend het nieuws uit Brabant." in it }
        assertTrue(series.toString(), listOf("Elke ochtend het nieuws uit Brabant.", "Woningnood in Brabant").all { it in series })

        // The series' star (content description "Favoriet") lists it under the home's favourites, shown only when any.
        assertTrue(series.toString(), "Mijn favorieten" !in home && screen.click("Favoriet"))
        screen.onBackPressedDispatcher.onBackPressed()
        val favourites = screen.await { "Mijn favorieten" in it }
        assertEquals(favourites.toString(), "De Dagpodcast", favourites.getOrNull(favourites.indexOf("Mijn favorieten") + 1))
    }
}
