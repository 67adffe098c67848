package nl.garnolin.mcdpg.amalia.podcast.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture
import nl.garnolin.mcdpg.amalia.audio.AmaliaAudioTestSdk
import nl.garnolin.mcdpg.amalia.audio.ShadowRealTimeAudioTrack
import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgViewPodcastPlaylistEmbedBinding
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.MCDPGPodcastPlaylistEmbedView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The podcast playlist embed (the view behind the app's PlaylistSection) shows the served playlist
 * with its episode count; a playlist the server does not have shows the error with its code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowRealTimeAudioTrack::class])
class MCDPGPodcastPlaylistEmbedViewTest {
    private val auth = AmaliaMediaFixture.RecordingAuthProvider()
    private val sdk = AmaliaAudioTestSdk(auth)

    @After fun tearDown() {
        sdk.koin.get<PlayerManagerPool>().releaseAll()
        sdk.close()
    }

    private fun until(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 90_000
        while (!check()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** The playlist's row showing the episode [title], once laid out. */
    private fun View.episode(title: String): View? {
        val list = findViewById<RecyclerView>(R.id.playlist_recycler_view)!!
        return (0 until list.childCount).map(list::getChildAt)
            .firstOrNull { it.findViewById<TextView>(R.id.title_text)?.text?.toString() == title }
    }

    @Test
    fun showsTheServedPlaylistOrItsError() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = MCDPGPodcastPlaylistEmbedView(activity)
        activity.setContentView(view)
        view.setupPlaylist(showSlug = "de-dagpodcast", playlistSlug = "afleveringen")
        until("playlist") { view.text(R.id.title_text) == "De Dagpodcast" }
        assertTrue(view.text(R.id.subtitle_text), view.text(R.id.subtitle_text).startsWith("3 "))

        val missing = MCDPGPodcastPlaylistEmbedView(activity)
        activity.setContentView(missing)
        missing.setupPlaylist(showSlug = "de-dagpodcast", playlistSlug = "bestaat-niet")
        until("error") { missing.text(R.id.subtitle_text) == "-11000" }
        assertNotEquals("De Dagpodcast", missing.text(R.id.title_text))
    }

    @Test
    fun aDetachedViewAttachedAgainBindsEachStateOnce() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val titles = mutableListOf<String>()
        val view = object : MCDPGPodcastPlaylistEmbedView(activity) {
            override fun onViewStateChange(binding: McdpgViewPodcastPlaylistEmbedBinding) {
                titles += binding.titleText.text.toString()
            }
        }
        activity.setContentView(view)
        view.setupPlaylist(showSlug = "de-dagpodcast", playlistSlug = "afleveringen")
        until("playlist") { view.text(R.id.title_text) == "De Dagpodcast" }

        // Scrolled out of the page and back, as a pooled embed is.
        activity.setContentView(View(activity))
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        titles.clear()
        view.setupPlaylist(showSlug = "de-dagpodcast", playlistSlug = "afleveringen")
        until("reloaded") { "De Dagpodcast" in titles }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, titles.count { it == "De Dagpodcast" })
    }

    @Test
    fun ofTwoEpisodesTappedInQuickSuccessionOnlyTheLastStarts() {
        val activity = sdk.foreground()
        val view = MCDPGPodcastPlaylistEmbedView(activity)
        activity.setContentView(view)
        view.setupPlaylist(showSlug = "de-dagpodcast", playlistSlug = "afleveringen")
        until("episodes") { view.episode("Woningnood in Brabant") != null && view.episode("Sport op zondag") != null }

        view.episode("Woningnood in Brabant")!!.performClick()
        view.episode("Sport op zondag")!!.performClick()
        val pool = sdk.koin.get<PlayerManagerPool>()
        sdk.until("episode 2003 playing") {
            pool.activePlayer?.let { it.src?.uniqueIdentifier == "rn:${MyChannelsPodcastMediaSource.TYPE}:2003" && it.contentState.isPlaying } == true
        }
        val player = pool.activePlayer!!
        sdk.until("a moment on") { player.position >= 1_000 }
        assertEquals(listOf<MCDPGAuthContent>(MCDPGAudioAuthContent.Podcast("2003")), auth.asked)
        assertTrue(player.contentState.isPlaying)
    }
}
