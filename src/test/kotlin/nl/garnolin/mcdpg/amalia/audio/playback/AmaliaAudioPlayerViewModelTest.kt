package nl.garnolin.mcdpg.amalia.audio.playback

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import nl.garnolin.mcdpg.amalia.audio.AmaliaAudioTestSdk
import nl.garnolin.mcdpg.amalia.audio.ShadowRealTimeAudioTrack
import nl.garnolin.mcdpg.amalia.audio.playback.ui.AmaliaAudioPlayerViewModel
import nl.garnolin.mcdpg.amalia.audio.playback.ui.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The audio player screen the intent factory opens in the overlay: its view model shows the playing
 * episode, and its controls act on the player (play/pause, skip forward 10 s, speed, seek).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowRealTimeAudioTrack::class])
class AmaliaAudioPlayerViewModelTest {
    private val sdk = AmaliaAudioTestSdk()
    private val app = sdk.app

    @After fun tearDown() {
        sdk.koin.get<PlayerManagerPool>().releaseAll()
        sdk.close()
    }

    private fun until(what: String, check: () -> Boolean) = sdk.until(what, check)

    @Suppress("UNCHECKED_CAST")
    private fun <T> classOf(intent: Intent) = Class.forName(intent.component!!.className) as Class<T>

    @Test
    fun thePlayerShowsTheEpisodeAndItsControlsDriveThePlayer() {
        // A podcast without auth: the queue starts the audio service and the player overlay.
        val start = MCDPGAudioIntentFactory.create().createPodcastIntent(app, "2003", skipPlayer = false, requiresAuth = false)
        val queue = Robolectric.buildActivity(classOf<Activity>(start), start).setup().get()
        val service = shadowOf(app).nextStartedService
        Robolectric.buildService(classOf<Service>(service), service).create().startCommand(0, 1)
        val pool = sdk.koin.get<PlayerManagerPool>()
        until("playing") { pool.activePlayer?.contentState.let { it is ContentState.Ready && it.isPlaying } }
        val player: PlayerManager = pool.activePlayer!!

        // The overlay holds AmaliaAudioPlayerFragment. Its play/pause button shows while the episode plays and while
        // it is paused, not only while loading, and a tap pauses and plays; the rest of its view model is driven as
        // the fragment's buttons drive it.
        val screen = shadowOf(queue).nextStartedActivity
        assertEquals("nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity", screen.component!!.className)
        val overlay = Robolectric.buildActivity(classOf<FragmentActivity>(screen), screen).setup().get()
        val playPause = overlay.supportFragmentManager.fragments.single().requireView().findViewById<View>(R.id.control_play_pause)!!
        val vm = sdk.koin.get<AmaliaAudioPlayerViewModel>()
        until("title") { vm.viewState.value.title == "Sport op zondag" && vm.viewState.value.isPlaying }
        assertTrue(playPause.isShown)
        playPause.performClick()
        until("paused by the button") { player.contentState?.isPlaying == false && !vm.viewState.value.isPlaying }
        assertTrue(playPause.isShown)
        playPause.performClick()
        until("played by the button") { player.contentState?.isPlaying == true && vm.viewState.value.isPlaying }
        assertTrue(playPause.isShown)

        vm.onPlayPausePressed()
        until("paused") { player.contentState?.isPlaying == false && !vm.viewState.value.isPlaying }
        val pausedAt = player.position

        vm.onForwardPressed()
        until("skipped") { player.position >= pausedAt + 10_000 }
        assertTrue(player.position < pausedAt + 11_000)

        vm.onSpeedPressed()
        vm.onSpeedPressed()
        until("speed") { vm.viewState.value.speedText == "1.5x" }
        assertEquals(1.5f, player.playbackSpeed)

        // Letting go of the seekbar seeks there and plays again.
        vm.onSeekingStart()
        vm.onSeekingStop(5_000)
        until("seeked and playing") { player.contentState?.isPlaying == true }
        assertTrue(player.position in 5_000L..7_000L)
    }
}
