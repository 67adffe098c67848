package nl.garnolin.mcdpg.amalia.podcast.bookmark

import android.app.Application
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.audio.AmaliaAudioTestSdk
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage.PodcastBookmark
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmarkListState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The podcast bookmark provider ("my list") the app's PodcastsBookmarksViewModel reads: episodes are
 * resolved on the content server, kept in Room, listed in bookmarksFlow, and every change is told to the app as a
 * platform message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MCDPGPodcastBookmarkProviderTest {
    private val sdk = AmaliaAudioTestSdk()

    @After fun tearDown() = sdk.close()

    private fun titles(provider: MCDPGPodcastBookmarkProvider) =
        (provider.bookmarksFlow.value as MCDPGPodcastBookmarkListState.Success).value.map { it.mcId to it.title }

    @Test
    fun aBookmarkedEpisodeIsListedAndSavedUntilRemoved() = runBlocking {
        val provider = MCDPGPodcastBookmarkProvider.instance
        assertEquals(MCDPGPodcastBookmarkListState.Loading, provider.bookmarksFlow.value)
        provider.loadBookmarks()
        assertEquals(emptyList<Pair<String, String>>(), titles(provider))

        assertTrue(provider.addId("2001"))
        assertEquals(listOf("2001" to "Woningnood in Brabant"), titles(provider))
        assertEquals(true, provider.isSaved("2001"))
        assertEquals(false, provider.isSaved("2002"))

        assertTrue(provider.remove("2001"))
        assertEquals(emptyList<Pair<String, String>>(), titles(provider))
        assertEquals(false, provider.isSaved("2001"))
        assertEquals(listOf(PodcastBookmark.AddSuccess, PodcastBookmark.RemoveSuccess), sdk.messages)
    }

    @Test
    fun anEpisodeBookmarkedAgainIsListedOnce() = runBlocking {
        val provider = sdk.koin.get<MCDPGPodcastBookmarkProvider>()
        provider.loadBookmarks()
        assertTrue(provider.addId("2001"))
        assertTrue(provider.addId("2001"))
        assertEquals(listOf("2001" to "Woningnood in Brabant"), titles(provider))
    }

    @Test
    fun bookmarksLiveInTheDatabaseAndAnUnknownEpisodeFails() = runBlocking {
        val provider = sdk.koin.get<MCDPGPodcastBookmarkProvider>()
        // Added before the list was loaded: not in the (still loading) list, but stored.
        assertTrue(provider.addId("2002"))
        provider.loadBookmarks()
        assertEquals(listOf("2002" to "Het verkeer van morgen"), titles(provider))

        // The content server knows no episode 9999: adding fails, and whether it is saved is unknown.
        assertFalse(provider.addId("9999"))
        assertNull(provider.isSaved("9999"))
        assertEquals(
            listOf(PodcastBookmark.AddSuccess, PodcastBookmark.AddFailure, PodcastBookmark.LoadFailure),
            sdk.messages,
        )
    }
}
