package nl.garnolin.mcdpg.amalia.auth.core

import android.app.Application
import android.content.Intent
import android.os.Looper
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture
import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.common.activity.intentqueue.model.AmaliaNextIntent
import nl.garnolin.mcdpg.amalia.common.activity.intentqueue.model.AmaliaNextIntentStack
import nl.garnolin.mcdpg.amalia.common.activity.intentqueue.model.AmaliaNextIntentType
import nl.garnolin.mcdpg.amalia.monitoring.generic.EventStatus
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkTestSupport
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The auth gate asks the host's provider, then continues the intent queue or exits. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AmaliaAuthGateActivityTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val reported = mutableListOf<Throwable>()

    private val auth = AmaliaMediaFixture.RecordingAuthProvider()

    private fun install() {
        AmaliaSdkTestSupport.reset()
        val monitor = module {
            factory<Monitor> {
                object : Monitor {
                    override fun startMeasurement(uuid: String, category: String, identifier: String) = Unit
                    override fun endMeasurement(uuid: String, code: String, status: EventStatus, throwable: Throwable?) = Unit
                    override fun addBreadcrumb(message: String, category: String?) = Unit
                    override fun addOthers(category: String, data: Map<String, Any>) = Unit
                    override fun setTag(key: String, value: String) = Unit
                    override fun startSession() = Unit
                    override fun sendException(throwable: Throwable) { reported += throwable }
                    override fun toMap(): Map<String, Any> = emptyMap()
                }
            }
        }
        AmaliaSdk.install(
            app, AmaliaSdkSettings.Builder("ad").build(),
            listOf(AmaliaAuthCoreModule(auth) {}, AmaliaUtilKotlinModule {}),
            strict = true, extraKoinModules = listOf(monitor),
        )
    }

    @After fun tearDown() = AmaliaSdkTestSupport.reset()

    private fun queue() = AmaliaNextIntentStack(
        listOf(
            AmaliaNextIntent(AmaliaNextIntentType.Service, Intent("start-audio").setPackage(app.packageName)),
            AmaliaNextIntent(AmaliaNextIntentType.Activity, Intent("open-player")),
        )
    )

    /** Runs one gate for [content]; returns it with what it started. */
    private fun gate(content: MCDPGAuthContent): Pair<AmaliaAuthGateActivity, List<String?>> {
        val intent = AmaliaAuthGateActivity.newIntent(app, content, queue())
        val activity = Robolectric.buildActivity(AmaliaAuthGateActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val started = listOf(shadowOf(app).nextStartedService?.action, shadowOf(activity).nextStartedActivity?.action)
        return activity to started
    }

    @Test
    fun allowedContinuesTheQueueAndACachedAllowedSkipsTheProvider() {
        install()
        val (first, started) = gate(MCDPGAudioAuthContent.Radio("qmusic"))
        assertEquals(listOf("start-audio", "open-player"), started)
        assertTrue(first.isFinishing)
        assertEquals(listOf<MCDPGAuthContent>(MCDPGAudioAuthContent.Radio("qmusic")), auth.asked)

        // Same content again: the stored Allowed continues at once; the provider is not asked a second time.
        auth.answer = MCDPGAuthProviderResponse.Success.NotAllowed
        val (second, again) = gate(MCDPGAudioAuthContent.Radio("qmusic"))
        assertEquals(listOf("start-audio", "open-player"), again)
        assertTrue(second.isFinishing)
        assertEquals(1, auth.asked.size)

        // A podcast with the same id is other content: it is asked for, and refused.
        val (third, none) = gate(MCDPGAudioAuthContent.Podcast("qmusic"))
        assertEquals(listOf(null, null), none)
        assertTrue(third.isFinishing)
        assertEquals(2, auth.asked.size)
    }

    @Test
    fun notAllowedExitsAndIsNotCached() {
        auth.answer = MCDPGAuthProviderResponse.Success.NotAllowed
        install()
        val (activity, started) = gate(MCDPGAudioAuthContent.Podcast("2001"))
        assertEquals(listOf(null, null), started)
        assertTrue(activity.isFinishing)
        assertTrue(reported.isEmpty())

        // A refusal is not remembered as a pass: the next gate asks again.
        auth.answer = MCDPGAuthProviderResponse.Success.Allowed
        assertEquals(listOf("start-audio", "open-player"), gate(MCDPGAudioAuthContent.Podcast("2001")).second)
        assertEquals(2, auth.asked.size)
    }

    @Test
    fun aProviderFailureIsReportedToTheMonitorAndExits() {
        val failure = IllegalStateException("paywall unreachable")
        auth.answer = MCDPGAuthProviderResponse.Failure(failure)
        install()
        val (activity, started) = gate(MCDPGAudioAuthContent.Podcast("2002"))
        assertEquals(listOf(null, null), started)
        assertTrue(activity.isFinishing)
        assertEquals(listOf<Throwable>(failure), reported)
        assertNull(shadowOf(app).nextStartedService)
    }
}
