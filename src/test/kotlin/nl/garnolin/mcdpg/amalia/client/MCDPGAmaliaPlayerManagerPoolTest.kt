package nl.garnolin.mcdpg.amalia.client

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Intent
import nl.garnolin.mcdpg.amalia.audio.AmaliaAudioTestSdk
import nl.garnolin.mcdpg.amalia.audio.ShadowRealTimeAudioTrack
import nl.garnolin.mcdpg.amalia.audio.playback.ui.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.client.api.MCDPGAmaliaPlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The player pool the app's screens hold (WebViewFragment, SectionFragment, ...) pauses a playing
 * podcast, reports it as the active player and stops (releases) it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowRealTimeAudioTrack::class])
class MCDPGAmaliaPlayerManagerPoolTest {
    private val sdk = AmaliaAudioTestSdk()
    private val app = sdk.app

    @After fun tearDown() {
        sdk.koin.get<PlayerManagerPool>().releaseAll()
        sdk.close()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> classOf(intent: Intent) = Class.forName(intent.component!!.className) as Class<T>

    /** Lets [ms] of simulated time pass. */
    private fun letPass(ms: Long) {
        var turns = 0
        sdk.until("$ms ms") { turns++ * 50 >= ms }
    }

    // Starts episode 2003 as the app does without the player screen: the intent's activity, then the service it starts.
    private fun startEpisode2003() {
        val start = MCDPGAudioIntentFactory.create().createPodcastIntent(app, "2003", skipPlayer = true, requiresAuth = false)
        Robolectric.buildActivity(classOf<Activity>(start), start).setup()
        val service = shadowOf(app).nextStartedService
        Robolectric.buildService(classOf<Service>(service), service).create().startCommand(0, 1)
    }

    @Test
    fun pausesThePlayingAudioAndStopReleasesIt() {
        startEpisode2003()
        // What MCDPGAmaliaPlayerManagerPool.instance resolves to; instance itself is kept for the process, past this
        // test's SDK.
        val pool = sdk.koin.get<MCDPGAmaliaPlayerManagerPool>()
        sdk.until("playing") { pool.activePlayerManager?.contentState.let { it is ContentState.Ready && it.isPlaying } }
        val player = pool.activePlayerManager!!

        pool.pauseAllVideos()
        sdk.until("a moment on") { player.position >= 500 }
        assertTrue(player.contentState.isPlaying)

        pool.pauseAllAudio()
        sdk.until("paused") { !player.contentState.isPlaying }
        letPass(200)
        val pausedAt = player.position
        letPass(1_000)
        assertEquals(pausedAt, player.position)
        assertTrue(player.contentState is ContentState.Ready)

        pool.stopAllAudio()
        assertTrue(player.released)
        assertNull(pool.activePlayerManager)
    }

    @Test
    fun anEpisodeAlreadyFetchedPlaysAgainOnANewPlayer() {
        startEpisode2003()
        val pool = sdk.koin.get<PlayerManagerPool>()
        sdk.until("playing") { pool.activePlayer?.contentState.let { it is ContentState.Ready && it.isPlaying } }
        // The episode as the player holds it once fetched.
        val episode = pool.activePlayer!!.src as MyChannelsPodcastMediaSource
        pool.releaseAllAudio()

        // Set again on the pool's player for it, as the background audio service sets a source.
        val player = pool.getNewOrExistingPlayer(episode.uniqueIdentifier, PlayerManagerType.Audio, null)
        player.setSource(episode)
        assertEquals(episode, player.src)
        sdk.until("playing again") { player.contentState.let { it is ContentState.Ready && it.isPlaying } }
    }
}
