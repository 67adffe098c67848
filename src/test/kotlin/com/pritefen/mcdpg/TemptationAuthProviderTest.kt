package com.pritefen.mcdpg

import android.app.Activity
import android.app.Application
import android.content.Intent
import app.temptation.paywall.PaywallResolver
import com.pellatix.temptationsdk.Temptation
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.audio.AmaliaAudioTestSdk
import nl.garnolin.mcdpg.amalia.audio.playback.ui.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGVideoAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * The app's content-auth bridge (TemptationAuthProvider, built by the app's AppDependenciesModule)
 * answers the SDK's auth gate from the paywall service: nobody has paid, so the served paywall zone refuses a podcast
 * episode, the gate ends without starting its audio, and the paywall is published for MainActivity; free video is
 * allowed without asking the paywall.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TemptationAuthProviderTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val provider = TemptationAuthProvider(PaywallResolver(app)).also { Temptation.cleanInstance() }
    private val sdk = AmaliaAudioTestSdk(provider)

    @After fun tearDown() {
        Temptation.cleanInstance()
        sdk.close()
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    @Test
    fun anUnpaidPodcastIsRefusedWithThePaywallWhileFreeVideoIsAllowed() {
        val podcastGate = launch(MCDPGAudioIntentFactory.create().createPodcastIntent(app, "2001", skipPlayer = false))
        var next: Intent? = null
        sdk.until("auth gate") { shadowOf(podcastGate).nextStartedActivity?.also { next = it } != null }
        assertEquals(AmaliaAuthGateActivity::class.java.name, next!!.component!!.className)

        val gate = launch(next!!)
        sdk.until("paywall") { provider.stateFlow.value.temptationView != null }
        sdk.until("gate closed") { gate.isFinishing }
        assertNull(shadowOf(app).nextStartedService)
        assertNull(shadowOf(gate).nextStartedActivity)
        assertNotNull(provider.stateFlow.value.temptationView!!.view)

        assertEquals(
            MCDPGAuthProviderResponse.Success.Allowed,
            runBlocking { provider.peekIsAllowedToPlay(MCDPGVideoAuthContent.Free("5001")) },
        )
    }
}
