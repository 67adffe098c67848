package nl.garnolin.mcdpg.amalia.destination.podcast

import android.app.Application
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.garnolin.mcdpg.amalia.ShadowLocalCrashlytics
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.pagination.AmaliaDestinationPagingSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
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

    @Test
    fun aRefreshedSeriesPagerLoadsFromAFreshSource() = runBlocking(Dispatchers.Default) {
        var loads = 0
        class Source : AmaliaDestinationPagingSource<String>("101", 20) {
            override suspend fun getInitialItems(id: String, pageSize: Int): AmaliaResult<Component> =
                AmaliaResult.Failure(IllegalStateException("offline")).also { loads++ }
            override suspend fun getNextItems(id: String, offset: Int, pageSize: Int): AmaliaResult<List<TileComponent>> =
                AmaliaResult.Success(emptyList())
            override fun mapInitialPageComponent(component: Component) = emptyList<String>()
            override fun mapNextPageItems(items: List<TileComponent>) = emptyList<String>()
        }
        val presenter = object : PagingDataPresenter<String>(Dispatchers.Default) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<String>) = Unit
        }
        val job = launch { Source().toPager { Source() }.flow.collectLatest(presenter::collectFrom) }
        // A retry after the failed first load (pull-to-refresh) loads the series again.
        withTimeout(5_000) { while (loads < 1) delay(10) }
        presenter.refresh()
        withTimeout(5_000) { while (loads < 2) delay(10) }
        job.cancel()
    }
}
