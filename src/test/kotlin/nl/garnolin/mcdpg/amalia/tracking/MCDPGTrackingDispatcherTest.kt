package nl.garnolin.mcdpg.amalia.tracking

import android.app.Application
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkTestSupport
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingObserver
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingEventName
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app observes the SDK's tracking events through MCDPGTrackingDispatcher.getInstance(). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MCDPGTrackingDispatcherTest {
    @Before fun setUp() = AmaliaSdkTestSupport.reset()
    @After fun tearDown() = AmaliaSdkTestSupport.reset()

    @Test
    fun appObserverReceivesGameEventsUntilRemoved() {
        val probe = AmaliaSdkTestSupport.KoinProbe()
        AmaliaSdk.install(
            RuntimeEnvironment.getApplication(), AmaliaSdkSettings.Builder("ad").build(), listOf(AmaliaTrackingModule {}),
            strict = true, extraKoinModules = listOf(probe.module),
        )
        val received = mutableListOf<MCDPGTrackingEvent>()
        val observer = object : MCDPGTrackingObserver {
            override fun onTrackingEvent(event: MCDPGTrackingEvent) { received += event }
        }
        MCDPGTrackingDispatcher.getInstance().addObserver(observer)

        val factory = probe.koin!!.get<AmaliaLegacyGameTrackingEventFactory>()
        val sdkDispatcher = probe.koin!!.get<AmaliaLegacyGameTrackingDispatcher>()
        sdkDispatcher.dispatch(factory.create(AmaliaLegacyGameTrackingEventName.GamePlay, AmaliaTrackingEventOrigin.GameOverlay, "g1", "s1"))

        val event = received.single()
        assertEquals("game_play", event.name)
        assertEquals("Game", event.type)
        assertEquals("GameOverlay", event.origin)
        assertEquals("g1", event.parameters["game_id"])
        assertEquals("native-overlay", event.parameters["game_playback_mode"])

        MCDPGTrackingDispatcher.getInstance().removeObserver(observer)
        sdkDispatcher.dispatch(factory.create(AmaliaLegacyGameTrackingEventName.GameStop, AmaliaTrackingEventOrigin.Undefined, "g1", "s1"))
        assertEquals(1, received.size)
    }
}
