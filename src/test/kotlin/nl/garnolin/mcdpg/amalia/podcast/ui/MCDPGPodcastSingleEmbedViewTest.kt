package nl.garnolin.mcdpg.amalia.podcast.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture
import nl.garnolin.mcdpg.amalia.audio.AmaliaAudioTestSdk
import nl.garnolin.mcdpg.amalia.audio.ShadowRealTimeAudioTrack
import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.MCDPGPodcastSingleEmbedView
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
 * The podcast single-episode embed (the view the app's PodcastComponent wraps) shows the served
 * episode, and play asks the host's auth provider first: allowed plays it on a player, a failure is reported.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowRealTimeAudioTrack::class])
class MCDPGPodcastSingleEmbedViewTest {
    private val auth = AmaliaMediaFixture.RecordingAuthProvider()
    private val sdk = AmaliaAudioTestSdk(auth)

    @After fun tearDown() {
        sdk.koin.get<PlayerManagerPool>().releaseAll()
        sdk.close()
    }

    private fun until(what: String, check: () -> Boolean) = sdk.until(what, check)

    private fun embed(id: String): View {
        val activity = sdk.foreground()
        val view = MCDPGPodcastSingleEmbedView(activity)
        activity.setContentView(view)
        view.setMediaSource(MyChannelsPodcastMediaSource.Factory().create(id))
        return view
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun showsTheEpisodeAndPlayAsksTheProviderForItThenLoadsItOnAPlayer() {
        val view = embed("2001")
        until("title") { view.text(R.id.title) == "Woningnood in Brabant" }

        view.findViewById<View>(R.id.control_play_pause)!!.performClick()
        until("asked") { auth.asked.isNotEmpty() }
        assertEquals(listOf<MCDPGAuthContent>(MCDPGAudioAuthContent.Podcast("2001")), auth.asked)
        // Allowed: the episode plays on an audio player of the pool (the embed's episode plays only with the app in
        // the foreground, which the embed's screen brings it to).
        val player = sdk.koin.get<PlayerManagerPool>().activePlayer!!
        assertEquals("rn:${MyChannelsPodcastMediaSource.TYPE}:2001", player.src!!.uniqueIdentifier)
        until("playing") { player.contentState.let { it is ContentState.Ready && it.isPlaying } }
        assertTrue(sdk.reported.isEmpty())
    }

    @Test
    fun aProviderFailureIsReportedAndNothingPlays() {
        val failure = IllegalStateException("paywall unreachable")
        auth.answer = MCDPGAuthProviderResponse.Failure(failure)
        val view = embed("2002")
        until("title") { view.text(R.id.title) == "Het verkeer van morgen" }

        view.findViewById<View>(R.id.control_play_pause)!!.performClick()
        until("reported") { sdk.reported.isNotEmpty() }
        assertEquals(listOf<Throwable>(failure), sdk.reported)
        assertNotEquals(true, sdk.koin.get<PlayerManagerPool>().activePlayer?.contentState?.isPlaying)
    }

    @Test
    fun closingAnEmbedWhosePlayerGaveWayLeavesThePlayingEpisodeActive() {
        val activity = sdk.foreground()
        fun embedOf(id: String) = MCDPGPodcastSingleEmbedView(activity).apply {
            setMediaSource(MyChannelsPodcastMediaSource.Factory().create(id))
        }
        val first = embedOf("2001")
        val second = embedOf("2003")
        val page = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(first)
            addView(second)
        }
        activity.setContentView(page)
        until("titles") { first.text(R.id.title) == "Woningnood in Brabant" && second.text(R.id.title) == "Sport op zondag" }

        // Playing the second releases the first embed's player; then the first embed is closed.
        second.findViewById<View>(R.id.control_play_pause)!!.performClick()
        val pool = sdk.koin.get<PlayerManagerPool>()
        until("playing") { pool.activePlayer?.contentState.let { it is ContentState.Ready && it.isPlaying } }
        val player = pool.activePlayer!!
        page.removeView(first)
        val closedAt = player.position
        until("a moment on") { player.position >= closedAt + 1_000 }
        assertEquals(player.src!!.uniqueIdentifier, pool.activePlayer?.src?.uniqueIdentifier)
        assertTrue(player.contentState.isPlaying)
    }
}
