package nl.garnolin.mcdpg.amalia.miniplayer

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import nl.garnolin.mcdpg.amalia.audio.AmaliaAudioTestSdk
import nl.garnolin.mcdpg.amalia.audio.playback.auth.PodcastAuthGateActivity
import nl.garnolin.mcdpg.amalia.audio.playback.ui.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.miniplayer.ui.MCDPGGetMiniplayerVisibilityFlowUseCase
import nl.garnolin.mcdpg.amalia.miniplayer.ui.repository.MiniplayerStateRepository
import nl.garnolin.mcdpg.amalia.miniplayer.ui.router.MiniplayerMediaRouter
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job amalia 23: the mini player's state as the app reads it (MCDPGGetMiniplayerVisibilityFlowUseCase, used by the
 * app's DestinationSpacingProvider) and as MiniplayerRoot shows it: visible with the episode while audio plays, a
 * tap opens the episode's player chain, close hides it. (MiniplayerRoot itself gets its view model through koin's
 * compose viewModel, whose classes are missing from the class path; see the report.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MiniplayerVisibilityTest {
    private val sdk = AmaliaAudioTestSdk()
    private val app = sdk.app

    @After fun tearDown() {
        sdk.koin.get<PlayerManagerPool>().releaseAll()
        sdk.close()
    }

    private fun until(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> classOf(intent: Intent) = Class.forName(intent.component!!.className) as Class<T>

    @Test
    fun visibleWithTheEpisodeWhileAudioPlaysATapOpensItsPlayerAndCloseHidesIt() {
        val visible = MCDPGGetMiniplayerVisibilityFlowUseCase()()
        assertFalse(visible.value)

        // Audio started in the background (no player screen), as from a list's play button.
        val start = MCDPGAudioIntentFactory.create().createPodcastIntent(app, "2003", skipPlayer = true, requiresAuth = false)
        Robolectric.buildActivity(classOf<Activity>(start), start).setup()
        val service = shadowOf(app).nextStartedService
        Robolectric.buildService(classOf<Service>(service), service).create().startCommand(0, 1)
        until("playing") { sdk.koin.get<PlayerManagerPool>().activePlayer?.contentState?.isPlaying == true }
        until("visible") { visible.value }

        val repository = sdk.koin.get<MiniplayerStateRepository>()
        val source = repository.getMediaSource() as AudioAmaliaMediaSource
        assertEquals("Sport op zondag", source.title)

        // A tap on the mini player opens the episode's chain from the current screen.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        sdk.koin.get<MiniplayerMediaRouter>().start(source)
        assertEquals(PodcastAuthGateActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // Close stops the audio and hides the mini player.
        repository.stop()
        until("hidden") { !visible.value }
    }
}
