package com.pritefen.readlater

import android.view.View
import androidx.core.os.bundleOf
import app.di.ReadLaterDaoProvider
import authentication.AuthSessionStore
import com.mecom.bd.nl.R
import com.pritefen.MainScreen
import com.pritefen.MainScreen.open
import com.pritefen.MainScreen.texts
import com.pritefen.db.AppDatabase
import com.zenvafen.core.model.data.UserInfo
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My list: MyListFragment in MainActivity with its saved-articles and podcast tabs. */
@RunWith(RobolectricTestRunner::class)
class MyListScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = MainScreen.start()
        @AfterClass @JvmStatic fun stop() = MainScreen.stop()

        private const val SAVED = "Supermarkten verwachten drukste kerstweek ooit"
    }

    @After
    fun next() {
        AuthSessionStore.clear()
        MainScreen.reset()
    }

    @Test
    fun signedOutTheSavedTabShowsTheLoginWall() {
        val main = MainScreen.launch()
        val list = main.open(R.id.read_later_screen)
        val login = list.getString(R.string.popup_readLater_login_request_login_button_text)
        val shown = texts(list)
        assertTrue(shown.any { it.equals(login, ignoreCase = true) })
        assertTrue("Log in om artikelen te bewaren en ze later te lezen, ook op je andere apparaten." in shown)
    }

    @Test
    fun signedOutThePodcastTabLoadsTheBookmarksWhenListeningLaterNeedsNoLogin() {
        // The served config leaves FEATURE_LISTEN_LATER_WITH_LOGIN out, so it is off.
        val main = MainScreen.launch()
        val podcasts = main.open(R.id.read_later_screen, bundleOf("podcasts_tab_active" to true))
        // The empty list's text holds the save icon in its sentence, at the string's "_icon_" marker (Compose's text
        // shows the inline content as U+FFFD), with nothing after the sentence.
        val shown = MainScreen.await("the empty podcast list") { texts(podcasts).firstOrNull { it.startsWith("Je hebt nog geen afleveringen bewaard.") } }
        assertFalse(shown, "null" in shown)
        assertEquals("Je hebt nog geen afleveringen bewaard. Bewaar een aflevering met \uFFFD om hem hier later te beluisteren.", shown)
    }

    @Test
    fun signedInAnArticleSavedInTheReaderShowsOnTheSavedTabUntilRemovedAndABookmarkedEpisodeOnThePodcastTab() {
        AuthSessionStore.setAuthorization("token", UserInfo("reader-1", "Lezer", "lezer@example.test", null))
        val main = MainScreen.launch()
        val reader = main.open(R.id.article_screen, bundleOf("articleIds" to arrayOf("10005"), "selectedArticleId" to "10005"))
        MainScreen.await("the article") { texts(reader).firstOrNull()?.takeIf { it == SAVED } }
        assertTrue(reader.requireView().findViewById<View>(R.id.menu_read_later)!!.performClick())
        MainScreen.settle()

        val list = main.open(R.id.read_later_screen)
        MainScreen.await("the saved article") { texts(list).takeIf { SAVED in it } }
        MainScreen.swipeLeft(list.requireView(), SAVED)
        MainScreen.await("the removal") { texts(list).takeIf { SAVED !in it } }
        // The list drops the row at once and deletes it from the database in the background: the list opened next
        // loads what is stored.
        MainScreen.await("the stored removal") { Unit.takeIf { runBlocking { ReadLaterDaoProvider.provide(AppDatabase.getInstance(list.requireContext())).findById("10005") } == null } }
        main.navController.popBackStack()
        val again = main.open(R.id.read_later_screen)
        val empty = MainScreen.await("the empty tab") { texts(again).takeIf { list.getString(R.string.read_later_empty_explain) in it } }
        assertFalse(SAVED in empty)

        assertTrue(runBlocking { MCDPGPodcastBookmarkProvider.instance.addId("2001") })
        main.navController.popBackStack()
        val podcasts = main.open(R.id.read_later_screen, bundleOf("podcasts_tab_active" to true))
        val episodes = MainScreen.await("the bookmarked episode") { texts(podcasts).takeIf { "Woningnood in Brabant" in it } }
        assertFalse(SAVED in episodes)
    }
}
