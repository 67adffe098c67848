package nl.garnolin.mcdpg.amalia.sdk

import android.app.Application
import org.robolectric.RuntimeEnvironment
import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException
import nl.garnolin.mcdpg.amalia.network.AmaliaEnvironment
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

/** AmaliaSdk.install, the one way the host app starts the media SDK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AmaliaSdkTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val settings = AmaliaSdkSettings.Builder("ad").apply { locale = "nl-NL" }.build()

    @Before fun setUp() = AmaliaSdkTestSupport.reset()
    @After fun tearDown() = AmaliaSdkTestSupport.reset()

    @Test
    fun installRunsEveryModuleThroughTheInstallerAndBuildsTheKoinGraph() {
        val log = mutableListOf<String>()
        // The recorder needs the network module, which comes later in the list: verification runs after all installs.
        val recorder = RecordingModule("rec", log, needs = setOf(AmaliaNetworkModule::class))
        val handler = object : MCDPGPlatformMessageHandler {
            override fun onMessage(message: MCDPGPlatformMessage) = Unit
        }
        val probe = AmaliaSdkTestSupport.KoinProbe()

        AmaliaSdk.install(
            context = app,
            settings = settings,
            modules = listOf(recorder, AmaliaMessagingModule(handler) {}, AmaliaNetworkModule {}),
            strict = true,
            extraKoinModules = listOf(probe.module),
        )

        assertTrue(AmaliaSdk.isInstalled())
        assertEquals(listOf("rec install", "rec registered", "rec completed"), log)
        assertSame(app, recorder.installContext)
        val koin = probe.koin!!
        assertSame(settings, koin.get<AmaliaSdkSettings>())
        assertSame(handler, koin.get<MCDPGPlatformMessageHandler>())
        assertEquals(AmaliaEnvironment.Production, koin.get<AmaliaNetworkSettings>().apiEnvironment)
    }

    @Test
    fun missingRequiredModuleFailsTheInstallWhichCannotBeRepeated() {
        val log = mutableListOf<String>()
        val probe = AmaliaSdkTestSupport.KoinProbe()

        val error = try {
            AmaliaSdk.install(
                app, settings, listOf(RecordingModule("rec", log, needs = setOf(AmaliaNetworkModule::class))),
                extraKoinModules = listOf(probe.module),
            )
            null
        } catch (e: AmaliaInstallationException) {
            e
        }

        assertTrue(error!!.message!!.contains("Missing: AmaliaNetworkModule - required by: RecordingModule"))
        // Neither eager instances nor onInstallationCompleted run when a dependency is missing.
        assertNull(probe.koin)
        assertEquals(listOf("rec install", "rec registered"), log)
        // The failed call still counts: installation is one-shot.
        assertTrue(AmaliaSdk.isInstalled())
        try {
            AmaliaSdk.install(app, settings, listOf(AmaliaNetworkModule {}))
            fail("second install must throw")
        } catch (e: AmaliaInstallationException) {
            assertTrue(e.message!!.contains("already been installed"))
        }
    }

    @Test
    fun strictKeepsTheFirstModuleOfAClassWhileNonStrictReplacesIt() {
        fun installTwoNetworkModules(strict: Boolean): AmaliaNetworkSettings {
            val probe = AmaliaSdkTestSupport.KoinProbe()
            AmaliaSdk.install(
                app, settings,
                listOf(AmaliaNetworkModule {}, AmaliaNetworkModule { apiEnvironment = AmaliaEnvironment.Acceptance }),
                strict = strict, extraKoinModules = listOf(probe.module),
            )
            return probe.koin!!.get()
        }

        assertEquals(AmaliaEnvironment.Production, installTwoNetworkModules(strict = true).apiEnvironment)
        AmaliaSdkTestSupport.reset()
        assertEquals(AmaliaEnvironment.Acceptance, installTwoNetworkModules(strict = false).apiEnvironment)
    }

    @Test
    fun sdkSettingsMapTheLocaleToASupportedLanguageOrDutch() {
        fun build(locale: String?) = AmaliaSdkSettings.Builder("ad").apply { this.locale = locale }.build()

        assertEquals(AmaliaSdkLocale.FR, build("FR_be").amaliaLocale)
        assertEquals(Locale("fr"), build("fr-BE").formatLocale)
        assertEquals(AmaliaSdkLocale.NL, build("de-DE").amaliaLocale)
        assertEquals("nl", build(null).language)
        assertFalse(build(null).debug)
    }
}
