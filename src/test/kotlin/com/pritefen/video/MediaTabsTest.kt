package com.pritefen.video

import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationBarView
import com.mecom.bd.nl.R
import com.pritefen.MainActivity
import com.pritefen.MainTab
import com.pritefen.MainScreen
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The media tabs as the user opens them in MainActivity: video (VideoFragment), podcasts (PodcastFragment)
 * and games (GamesDestinationFragment), each hosting the media SDK's destination over the served data.
 */
@RunWith(RobolectricTestRunner::class)
class MediaTabsTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { MainScreen.start() }
        @AfterClass @JvmStatic fun stopServer() = MainScreen.stop()
    }

    @After fun tearDown() = MainScreen.reset()

    private val activity by lazy { MainScreen.launch(MainActivity::class.java) }

    /** Opens a tab as [open] does, and gives the destination shown and the screen's texts once [shows] appears. */
    private fun open(shows: String, open: () -> Unit): Pair<Int, List<String>> {
        open()
        val screen = MainScreen.await(activity) { shows in it }
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).navController
        return nav.currentDestination!!.id to screen
    }

    private fun bottomTab(id: Int) = { activity.findViewById<NavigationBarView>(R.id.bottom_navigation)!!.selectedItemId = id }

    // The video tab shows the served home of the video destination; the podcasts tab (as the super menu and deep
    // links open it) shows the served podcasts and episodes.
    @Test
    fun videoAndPodcastTabsShowTheirServedHome() {
        val (video, videoScreen) = open("Het Nieuws", bottomTab(R.id.menu_video))
        assertEquals(R.id.video_tab, video)
        assertTrue(videoScreen.toString(), listOf("Het Nieuws", "Het nieuws uit Brabant in beeld.").all { it in videoScreen })

        val (podcasts, podcastScreen) = open("De Dagpodcast") { activity.onTabChanged(MainTab.PODCASTS, hashMapOf()) }
        assertEquals(R.id.menu_podcasts, podcasts)
        assertTrue(podcastScreen.toString(), listOf("De Dagpodcast", "Woningnood in Brabant").all { it in podcastScreen })
    }

    // The "Fun" tab shows the served games home.
    @Test
    fun gamesTabShowsTheServedGames() {
        val (games, screen) = open("Sudoku", bottomTab(R.id.menu_fun))
        assertEquals(R.id.menu_fun, games)
        assertTrue(screen.toString(), listOf("Uitgelicht", "Sudoku", "Elke dag een nieuwe puzzel", "Puzzels").all { it in screen })
    }
}
