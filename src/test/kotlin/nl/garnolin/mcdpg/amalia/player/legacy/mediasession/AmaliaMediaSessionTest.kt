package nl.garnolin.mcdpg.amalia.player.legacy.mediasession

import android.app.Application
import android.app.Service
import android.content.Intent
import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture.Companion.idleUntil
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture.Companion.launch
import nl.garnolin.mcdpg.amalia.ShadowLocalCrashlytics
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.factory.MCDPGMediaSourceFactory
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * A controller connected to the SDK's AmaliaMediaLibraryService (as the system UI connects) sees the
 * episode that plays in the background with its title, is offered the notification's custom actions and pauses the
 * player; the session's activity (the notification's tap) opens the audio player only while audio is the content.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowLocalCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class AmaliaMediaSessionTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val fixture = AmaliaMediaFixture(app)
    private val service = LibraryServiceConnection(app)
    private val pool = fixture.koin.get<PlayerManagerPool>()

    @After fun tearDown() { service.close(); fixture.close() }

    /** Starts an episode as the audio intent factory does: through the SDK's background audio starter service. */
    private fun playInBackground(episodeId: String) {
        @Suppress("UNCHECKED_CAST")
        val starter = Class.forName("nl.garnolin.mcdpg.amalia.audio.playback.ui.AmaliaBackgroundAudioStarterService") as Class<Service>
        val source = MCDPGMediaSourceFactory().createMyChannelsPodcast(episodeId)
        Robolectric.buildService(starter, Intent(app, starter).putExtra("ARG_MEDIASOURCE", source)).create().startCommand(0, 1)
    }

    @Test
    fun aControllerOnTheServiceSeesThePlayingEpisodeAndPausesIt() {
        // The service runs before playback, as the SDK's own browser connection starts it at install on a device.
        val controller = service.connect { MediaController.Builder(app, it).buildAsync() }
        val offered = controller.availableSessionCommands.commands.map { it.customAction }
        assertTrue(offered.toString(), offered.containsAll(listOf("AmaliaRewind", "AmaliaForward", "AmaliaTogglePlaybackSpeed", "AmaliaDismiss")))

        // The served clip lasts a second of real audio time: the controller pauses as soon as it sees it play.
        var titleWhilePlaying: CharSequence? = null
        controller.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying && titleWhilePlaying == null) {
                    titleWhilePlaying = controller.currentMediaItem?.mediaMetadata?.title
                    controller.pause()
                }
            }
        })
        playInBackground("2001")
        idleUntil(millis = 90_000, what = "played, then paused by the controller") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // lets the player's clock run
            titleWhilePlaying != null && pool.activePlayer?.contentState.let { it is ContentState.Ready && !it.isPlaying }
        }
        assertEquals("Woningnood in Brabant", titleWhilePlaying.toString())
        assertFalse(controller.isPlaying)
    }

    @Test
    fun theNotificationTapOpensTheAudioPlayerOnlyForAudio() {
        val controller = service.connect { MediaController.Builder(app, it).buildAsync() }
        val tap = shadowOf(controller.sessionActivity!!).savedIntent
        assertTrue(launch(tap).get().isFinishing)
        assertNull("nothing plays: nothing opens", shadowOf(app).nextStartedActivity)

        playInBackground("2001")
        val sessions = fixture.koin.get<AmaliaPlayerManagerSessionRepositoryLegacy>()
        idleUntil(what = "the episode in the session") { sessions.activePlayerManager.value?.contentState?.mediaSource != null }
        assertTrue(launch(tap).get().isFinishing)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity", opened.component?.className)
        assertEquals(
            "nl.garnolin.mcdpg.amalia.audio.playback.ui.AmaliaAudioPlayerFragment",
            (opened.getSerializableExtra("FRAGMENT_CLASS") as Class<*>).name,
        )
    }
}
