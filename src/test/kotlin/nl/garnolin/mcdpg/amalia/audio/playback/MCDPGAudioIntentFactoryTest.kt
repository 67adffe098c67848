package nl.garnolin.mcdpg.amalia.audio.playback

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Intent
import android.os.Looper
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture
import nl.garnolin.mcdpg.amalia.audio.AmaliaAudioTestSdk
import nl.garnolin.mcdpg.amalia.audio.ShadowRealTimeAudioTrack
import nl.garnolin.mcdpg.amalia.audio.playback.auth.PodcastAuthGateActivity
import nl.garnolin.mcdpg.amalia.audio.playback.ui.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.common.activity.intentqueue.AmaliaLaunchIntentsActivity
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource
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
import org.robolectric.shadows.ShadowToast

/**
 * MCDPGAudioIntentFactory builds the screen chain for podcast, radio and article audio;
 * PodcastAuthGateActivity resolves the episode on the content server; the background starter service plays it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowRealTimeAudioTrack::class])
class MCDPGAudioIntentFactoryTest {
    private val auth = AmaliaMediaFixture.RecordingAuthProvider()
    private val sdk = AmaliaAudioTestSdk(auth)
    private val app = sdk.app
    private val factory = MCDPGAudioIntentFactory.create()

    @After fun tearDown() {
        sdk.koin.get<PlayerManagerPool>().releaseAll()
        sdk.close()
    }

    private fun until(what: String, check: () -> Boolean) = sdk.until(what, check)

    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Runs one queue screen; returns (started service, started activities) in start order. */
    private fun runQueue(intent: Intent): Pair<Intent?, List<Intent>> {
        val activity = launch(intent)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        val activities = generateSequence { shadowOf(activity).nextStartedActivity }.toList().reversed()
        return shadowOf(app).nextStartedService to activities
    }

    private fun startService(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Service>
        Robolectric.buildService(cls, intent).create().startCommand(0, 1)
    }

    @Test
    fun aPodcastEpisodeGoesThroughBothGatesAndPlays() {
        val intent = factory.createPodcastIntent(app, "2001", skipPlayer = false)
        assertEquals(PodcastAuthGateActivity::class.java.name, intent.component!!.className)

        // The podcast gate resolves the episode on the content server, then hands over to the auth gate.
        val podcastGate = launch(intent)
        var authGate: Intent? = null
        until("auth gate") { shadowOf(podcastGate).nextStartedActivity?.also { authGate = it } != null }
        assertEquals(AmaliaAuthGateActivity::class.java.name, authGate!!.component!!.className)
        assertTrue(podcastGate.isFinishing)

        val (service, screens) = runQueue(authGate!!)
        assertEquals(listOf<MCDPGAuthContent>(MCDPGAudioAuthContent.Podcast("2001")), auth.asked)
        assertEquals(listOf("nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity"), screens.map { it.component!!.className })

        // The starter service puts the episode on an audio player: ExoPlayer loads the served audio, gets ready and
        // plays it through, all of tone.wav (one second of 16-bit mono at 8 kHz) reaching the audio output.
        startService(service!!)
        val pool = sdk.koin.get<PlayerManagerPool>()
        until("playing") { pool.activePlayer?.contentState.let { it is ContentState.Ready && it.isPlaying } }
        val player = pool.activePlayer!!
        until("played") { player.contentState is ContentState.Completed }
        assertTrue(player.position >= 1_000L)
        assertEquals(16_000, sdk.audioBytes.get())
        assertEquals("2001", (player.src as nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource).id)
        val src = player.src as AudioAmaliaMediaSource
        assertEquals("Woningnood in Brabant", src.title)
        // The starter forces background playback, autoplay and a kept position, whatever the caller set.
        assertTrue(src.controlOptions.backgroundPlayback)
        assertEquals(listOf(true, true), listOf(src.playbackOptions.autoPlay, src.playbackOptions.persistentPosition))
    }

    @Test
    fun anUnknownEpisodeShowsTheErrorToastAndNoPlayer() {
        val podcastGate = launch(factory.createPodcastIntent(app, "9999", skipPlayer = false))
        until("toast") { ShadowToast.getLatestToast() != null }
        assertTrue(podcastGate.isFinishing)
        assertNull(shadowOf(podcastGate).nextStartedActivity)
        assertTrue(auth.asked.isEmpty())
        assertTrue(ShadowToast.getTextOfLatestToast().isNotBlank())
    }

    @Test
    fun radioAlwaysPassesTheAuthGateAndPlaysWhileArticleAudioAndUngatedPodcastsSkipIt() {
        // Radio: auth gate for the station, then service and player; the stream plays through to its end.
        val radio = factory.createRadioIntent(app, "Qmusic", "${sdk.server.url()}amalia/media/cover.png", "${sdk.server.url()}amalia/media/tone.wav", skipPlayer = false)
        assertEquals(AmaliaAuthGateActivity::class.java.name, radio.component!!.className)
        val (radioService, radioScreens) = runQueue(radio)
        assertTrue(auth.asked.single() is MCDPGAudioAuthContent.Radio)
        assertEquals(1, radioScreens.size)
        startService(radioService!!)
        val pool = sdk.koin.get<PlayerManagerPool>()
        until("radio played") { pool.activePlayer?.contentState is ContentState.Completed }
        assertTrue(pool.activePlayer!!.src is RadioMediaSource)
        // tone.wav: one second of 16-bit mono at 8 kHz, every sample of it written to the audio output.
        assertEquals(16_000, sdk.audioBytes.get())

        // Article audio: no gate; skipPlayer leaves only the service.
        val article = ArticleAudioMediaSource("10001", "k", "Voorgelezen", "", "", "${sdk.server.url()}amalia/media/tone.wav")
        val articleIntent = factory.createIntentForMediaSource(app, article, skipPlayer = true)!!
        assertEquals(AmaliaLaunchIntentsActivity::class.java.name, articleIntent.component!!.className)
        val (articleService, articleScreens) = runQueue(articleIntent)
        assertEquals("nl.garnolin.mcdpg.amalia.audio.playback.ui.AmaliaBackgroundAudioStarterService", articleService!!.component!!.className)
        assertTrue(articleScreens.isEmpty())

        // A podcast that needs no auth skips both gates.
        val ungated = factory.createPodcastIntent(app, "2002", skipPlayer = false, requiresAuth = false)
        assertEquals(AmaliaLaunchIntentsActivity::class.java.name, ungated.component!!.className)
        assertEquals(1, auth.asked.size)
    }
}
