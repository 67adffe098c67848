package com.pritefen.podcast

import android.app.Activity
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
import org.robolectric.Shadows.shadowOf

/**
 * App job 13: an episode played from the podcasts tab (PodcastFragment hosting the media SDK's podcast destination)
 * passes the SDK's auth gates and opens its player (its controls, e.g. the speed "1x"; nothing plays here, as the
 * process lifecycle does not run under Robolectric).
 */
@RunWith(RobolectricTestRunner::class)
class PodcastPlayTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { MainScreen.start() }
        @AfterClass @JvmStatic fun stopServer() = MainScreen.stop()
    }

    @After fun tearDown() = MainScreen.reset()

    private val player = "nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity" // internal to the SDK

    @Test
    fun anEpisodeFromThePodcastsTabOpensThePlayer() {
        val main = MainScreen.launch(MainActivity::class.java)
        main.onTabChanged(MainTab.PODCASTS, hashMapOf())
        MainScreen.await(main) { "Woningnood in Brabant" in it }
        assertTrue(MainScreen.click(main, "Afspelen"))

        // Each screen the SDK starts is started in turn (the two auth gates hand on and close) up to the player.
        var shown: Activity = main
        while (shown.javaClass.name != player) {
            val next = shadowOf(shown).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            shown = MainScreen.launch(Class.forName(next.component!!.className) as Class<Activity>, next)
        }
        assertEquals(player, shown.javaClass.name)
        assertTrue(MainScreen.texts(shown).toString(), "1x" in MainScreen.texts(shown))
    }
}
