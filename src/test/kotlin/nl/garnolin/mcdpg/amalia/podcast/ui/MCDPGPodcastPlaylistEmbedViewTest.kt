package nl.garnolin.mcdpg.amalia.podcast.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import nl.garnolin.mcdpg.amalia.audio.AmaliaAudioTestSdk
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.MCDPGPodcastPlaylistEmbedView
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job amalia 21: the podcast playlist embed (the view behind the app's PlaylistSection) shows the served playlist
 * with its episode count; a playlist the server does not have shows the error with its code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MCDPGPodcastPlaylistEmbedViewTest {
    private val sdk = AmaliaAudioTestSdk()

    @After fun tearDown() = sdk.close()

    private fun until(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 90_000
        while (!check()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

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
}
