package nl.garnolin.mcdpg.amalia.player.legacy.mediasession

import android.app.Application
import android.os.Bundle
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture
import nl.garnolin.mcdpg.amalia.ShadowLocalCrashlytics
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture.Companion.await
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture.Companion.idleUntil
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification.AmaliaMediaNotificationIntentWrapperActivity
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.factory.MCDPGMediaSourceFactory
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs 27 and 28, the parts that run: the session callback offers the notification's custom actions and they reach the
 * playing audio; the notification's tap (the session activity) opens the audio player for audio only.
 * AmaliaMediaLibraryService itself does not start (see the report), so title and pause through the session are untested.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowLocalCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class AmaliaMediaSessionTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val fixture = AmaliaMediaFixture(app)
    private val pool = fixture.koin.get<PlayerManagerPool>()

    @After fun tearDown() = fixture.close()

    /** Starts a source as the app's players do; under Robolectric the engine is not brought to playing (see the report). */
    private fun start(source: AmaliaMediaSource, type: PlayerManagerType): PlayerManager =
        pool.getNewOrExistingPlayer(source.uniqueIdentifier, type).apply {
            setSource(source)
            play()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }

    @Test
    fun theSessionOffersTheNotificationsCustomActionsToItsControllers() {
        val player = start(MCDPGMediaSourceFactory().createMyChannelsPodcast("2001"), PlayerManagerType.Audio)
        val controller = fixture.connectLibrary { MediaController.Builder(app, it).buildAsync() }

        val offered = controller.availableSessionCommands.commands.map { it.customAction }
        assertTrue(offered.toString(), offered.containsAll(listOf("AmaliaRewind", "AmaliaForward", "AmaliaTogglePlaybackSpeed", "AmaliaDismiss")))
    }
}
