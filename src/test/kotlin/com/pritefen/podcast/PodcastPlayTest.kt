package com.pritefen.podcast

import android.app.Activity
import android.app.Service
import android.view.View
import androidx.core.os.bundleOf
import com.mecom.bd.nl.R
import com.pritefen.MainActivity
import com.pritefen.MainTab
import com.pritefen.MainScreen
import com.pritefen.MainScreen.open
import com.pritefen.MainScreen.texts
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioTrack
import java.nio.file.Files
import java.util.concurrent.atomic.AtomicInteger

/**
 * An episode played from the podcasts tab (PodcastFragment hosting the media SDK's podcast destination)
 * passes the SDK's auth gates and opens its player (its controls, e.g. the speed "1x"); an episode saved with
 * "Luister later" on an article's podcast embed plays from My list.
 */
@RunWith(RobolectricTestRunner::class)
class PodcastPlayTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() {
            MainScreen.start()
            // Article 10002 as served, with a podcast embed of episode 2001 after its last paragraph.
            val file = MainScreen.data.resolve("mobile/article/10002.json")
            val article = JSONObject(Files.readString(file))
            article.getJSONObject("articleDetail").getJSONArray("components")
                .put(JSONObject().put("componentType", "snippet").put("subType", "podcast").put("mcId", "2001"))
            Files.writeString(file, article.toString())
        }
        @AfterClass @JvmStatic fun stopServer() = MainScreen.stop()
    }

    @After fun tearDown() = MainScreen.reset()

    private val player = "nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity" // internal to the SDK

    /** Each screen the SDK starts from [from] is started in turn (the two auth gates hand on and close) up to the player. */
    private fun player(from: Activity): Activity {
        var shown = from
        while (shown.javaClass.name != player) {
            val next = shadowOf(shown).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            shown = MainScreen.launch(Class.forName(next.component!!.className) as Class<Activity>, next)
        }
        assertEquals(player, shown.javaClass.name)
        return shown
    }

    @Test
    fun anEpisodeFromThePodcastsTabOpensThePlayer() {
        val main = MainScreen.launch(MainActivity::class.java)
        main.onTabChanged(MainTab.PODCASTS, hashMapOf())
        MainScreen.await(main) { "Woningnood in Brabant" in it }
        assertTrue(MainScreen.click(main, "Afspelen"))

        val shown = player(main)
        assertTrue(MainScreen.texts(shown).toString(), "1x" in MainScreen.texts(shown))
    }

    @Test @Config(qualifiers = "h2000dp")
    fun anEpisodeSavedOnAnArticlesEmbedPlaysFromMyList() {
        val main = MainScreen.launch()
        val reader = main.open(R.id.article_screen, bundleOf("articleIds" to arrayOf("10002"), "selectedArticleId" to "10002"))
        assertTrue("Luister later" in MainScreen.await(main) { "Luister later" in it })
        // The embed is a view inside the article's Compose; its "Luister later" is tapped on that view.
        assertTrue(reader.requireView().findViewById<View>(R.id.bookmark_status)!!.performClick())
        MainScreen.settle(main)

        val podcasts = main.open(R.id.read_later_screen, bundleOf("podcasts_tab_active" to true))
        MainScreen.await("the saved episode") { texts(podcasts).takeIf { "Woningnood in Brabant" in it } }
        assertTrue(MainScreen.click(podcasts.requireView(), "Woningnood in Brabant"))
        player(main)

        // The player's screen came with the service that starts the episode (the last one started; the media library's
        // came before it), started here as Android does: all of the episode's tone.wav (one second of 16-bit mono at
        // 8 kHz) reaches the audio output.
        val played = AtomicInteger()
        val out = ShadowAudioTrack.OnAudioDataWrittenListener { _, audio, _ -> played.addAndGet(audio.size) }
        ShadowAudioTrack.addAudioDataListener(out)
        val start = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }.last()
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(start.component!!.className) as Class<Service>, start).create().startCommand(0, 1)
        assertEquals(16_000, MainScreen.await("the episode played") { played.get().takeIf { it >= 16_000 } })
        ShadowAudioTrack.removeAudioDataListener(out)
    }
}
