package nl.garnolin.mcdpg.amalia.car

import android.app.Application
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaItem.RequestMetadata
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaLibraryService.LibraryParams
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture
import nl.garnolin.mcdpg.amalia.ShadowLocalCrashlytics
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture.Companion.await
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture.Companion.idleUntil
import nl.garnolin.mcdpg.amalia.car.ui.browser.CarLibraryRootFactory
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.LibraryServiceConnection
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.library.PackageValidator
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Android Auto: a car's Media3 MediaBrowser, connected to the SDK's AmaliaMediaLibraryService as a car
 * connects, browses the root and the home the car data module serves from the content server, plays one of its
 * episodes, a voice search ("play ...") plays the served episode whose title matches, and a browse search lists the
 * matching episode, which then plays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowLocalCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class AndroidAutoBrowseTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val fixture = AmaliaMediaFixture(app)
    private val service = LibraryServiceConnection(app)
    private val pool = fixture.koin.get<PlayerManagerPool>()

    @After fun tearDown() { service.close(); fixture.close() }

    private fun MediaBrowser.children(parentId: String): List<MediaItem> {
        val result: LibraryResult<*> = getChildren(parentId, 0, 50, null).await("children of $parentId")
        assertEquals(LibraryResult.RESULT_SUCCESS, result.resultCode)
        @Suppress("UNCHECKED_CAST")
        return (result.value as List<MediaItem>)
    }

    @Test
    fun carBrowsesTheServedHomeAndPlaysAnEpisode() {
        val car = service.connect { MediaBrowser.Builder(app, it).buildAsync() }

        val root = car.getLibraryRoot(null).await("root").value!!
        assertEquals("/", root.mediaId)
        assertEquals(listOf("/home", "/radio", "/recently_played"), car.children(root.mediaId).map { it.mediaId })

        val home = car.children("/home")
        val titles = home.map { it.mediaMetadata.title.toString() }
        assertTrue(titles.toString(), titles.containsAll(listOf("Woningnood in Brabant", "Het verkeer van morgen", "De Dagpodcast")))
        val episode = home.first { it.mediaMetadata.title.toString() == "Woningnood in Brabant" }
        assertEquals(true, episode.mediaMetadata.isPlayable)

        car.setMediaItem(episode)
        idleUntil(what = "episode started") { pool.activePlayer?.src?.uniqueIdentifier?.endsWith("2001") == true }
        assertEquals(PlayerManagerType.Audio, pool.activePlayer!!.type)
    }

    @Test
    fun aVoiceSearchPlaysTheServedEpisodeWhoseTitleMatches() {
        val car = service.connect { MediaBrowser.Builder(app, it).buildAsync() }
        car.setMediaItem(MediaItem.Builder().setRequestMetadata(RequestMetadata.Builder().setSearchQuery(" verkeer ").build()).build())
        idleUntil(what = "searched episode started") { pool.activePlayer?.src?.uniqueIdentifier?.endsWith("2002") == true }
    }

    @Test
    fun aSearchListsTheServedEpisodeWhoseTitleMatchesAndPlaysIt() {
        var counted = -1
        val car = service.connect {
            MediaBrowser.Builder(app, it).setListener(object : MediaBrowser.Listener {
                override fun onSearchResultChanged(browser: MediaBrowser, query: String, itemCount: Int, params: LibraryParams?) {
                    counted = itemCount
                }
            }).buildAsync()
        }
        assertEquals(LibraryResult.RESULT_SUCCESS, car.search("woningnood", null).await("search").resultCode)
        idleUntil(what = "search result count") { counted == 1 }

        val found = car.getSearchResult("woningnood", 0, 10, null).await("search result").value!!.single()
        assertEquals("Woningnood in Brabant", found.mediaMetadata.title.toString())
        car.setMediaItem(found)
        idleUntil(what = "found episode started") { pool.activePlayer?.src?.uniqueIdentifier?.endsWith("2001") == true }
    }

    @Test
    fun unknownCallersGetAnEmptyRootAndABadRouteGivesOneErrorItem() {
        val unknownRoot = CarLibraryRootFactory(PackageValidator(app)).createRoot("com.example.unknown.car", 4242)
        assertEquals("/empty", unknownRoot.value!!.mediaId)
        assertEquals(false, unknownRoot.params!!.extras.getBoolean("android.media.browse.SEARCH_SUPPORTED"))

        val car = service.connect { MediaBrowser.Builder(app, it).buildAsync() }
        assertEquals(emptyList<MediaItem>(), car.children("/empty"))
        val error = car.children("/no/such/route").single()
        assertEquals(false, error.mediaMetadata.isPlayable)
        assertEquals(null, pool.activePlayer?.src)
    }
}
