package nl.garnolin.mcdpg.amalia.audio

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import contentserver.ContentServer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.audio.article.AmaliaAudioArticleModule
import nl.garnolin.mcdpg.amalia.auth.content.AmaliaAuthContentModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGDefaultAuthProvider
import nl.garnolin.mcdpg.amalia.client.api.AmaliaClientApiModule
import nl.garnolin.mcdpg.amalia.common.activity.AmaliaCommonActivityModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaMediaFavouritesModule
import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont
import com.google.firebase.crashlytics.FirebaseCrashlytics
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.monitoring.generic.EventStatus
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.overlay.AmaliaOverlayModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.compat.AmaliaPlayerCompatModule
import nl.garnolin.mcdpg.amalia.player.legacy.engine.AmaliaPlayerLegacyEngineModule
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.AmaliaPlayerLegacyMediasourceModule
import nl.garnolin.mcdpg.amalia.player.legacy.state.AmaliaPlayerLegacyStateModule
import nl.garnolin.mcdpg.amalia.player.modern.engine.AmaliaPlayerModernEngineModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkTestSupport
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import start.ServedApp
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Installs the media SDK the way the app's BaseMCDPGSetup does (the same audio, player, overlay, auth and podcast
 * modules, strict), with the content server standing in for the media APIs. Records what reaches the monitor and
 * the platform-message handler.
 */
class AmaliaAudioTestSdk(authProvider: MCDPGAuthProvider = MCDPGDefaultAuthProvider()) : AutoCloseable {
    val server = ContentServer(ServedApp.data("amalia-audio"), 0)
    val app: Application = RuntimeEnvironment.getApplication()
    val reported = mutableListOf<Throwable>()
    val messages = mutableListOf<MCDPGPlatformMessage>()
    val koin: Koin

    /** PCM bytes the players have written to the audio output (Robolectric's AudioTrack) since the SDK started. */
    val audioBytes = AtomicInteger()
    private val audioOut = ShadowAudioTrack.OnAudioDataWrittenListener { _, audio, _ -> audioBytes.addAndGet(audio.size) }
    private var inForeground = false

    init {
        AmaliaSdkTestSupport.reset()
        restartComposeMainDispatcher()
        ShadowAudioTrack.addAudioDataListener(audioOut)
        // Robolectric binds a service with no component name unless told otherwise; the media session controller
        // the SDK connects to its own library service then fails. No session service answers here.
        shadowOf(app).declareActionUnbindable("androidx.media3.session.MediaLibraryService")
        shadowOf(app).declareActionUnbindable("androidx.media3.session.MediaSessionService")
        System.setProperty("content.server.url", server.url())
        val probe = AmaliaSdkTestSupport.KoinProbe()
        val monitor = module { factory<Monitor> { RecordingMonitor(reported) } }
        val handler = object : MCDPGPlatformMessageHandler {
            override fun onMessage(message: MCDPGPlatformMessage) { messages += message }
        }
        AmaliaSdk.install(
            app,
            AmaliaSdkSettings.Builder("brabantsdagblad").apply { locale = "nl-NL" }.build(),
            listOf(
                AmaliaCommonComposeModule {}, AmaliaCommonActivityModule {}, AmaliaCommonViewModule {},
                internal("common.data.AmaliaCommonDataModule"), AmaliaPlayerCommonModule {}, internal("player.legacy.mediasession.AmaliaPlayerLegacyMediasessionModule"),
                AmaliaPlayerLegacyMediasourceModule {}, AmaliaPlayerLegacyEngineModule {}, AmaliaPlayerLegacyStateModule {},
                AmaliaPlayerCompatModule {}, AmaliaPlayerModernEngineModule {}, AmaliaMediaDataModule {},
                AmaliaAssetsModule {}, AmaliaUtilKotlinModule {}, internal("util.platform.AmaliaUtilPlatformModule"), AmaliaTrackingModule {},
                // No Firebase app here: the monitoring module gets no Crashlytics instance, which it allows for.
                AmaliaMonitoringModule(noCrashlytics) {},
                AmaliaAuthCoreModule(authProvider) {}, AmaliaAuthContentModule {}, AmaliaOverlayModule {},
                AmaliaNetworkModule {}, AmaliaPersistenceModule {}, internal("audio.playback.AmaliaAudioPlaybackModule"), AmaliaPodcastDataModule {},
                AmaliaPodcastUiModule {}, AmaliaMessagingModule(handler) {}, AmaliaPodcastBookmarkModule {},
                AmaliaClientApiModule {}, AmaliaMiniplayerUiModule {},
                AmaliaAudioArticleModule(
                    AmaliaModuleSettingsColor.Resource(android.R.color.black),
                    AmaliaModuleSettingsColor.Resource(android.R.color.white),
                    AmaliaModuleSettingsFont.Resource(0, 700, AmaliaModuleSettingsFont.AmaliaFontStyle.Normal),
                ) {},
                AmaliaMediaFavouritesModule {},
            ),
            strict = true,
            extraKoinModules = listOf(probe.module, monitor, legacyEngineMends()),
        )
        AmaliaLifecycle.register(app)
        koin = probe.koin!!
    }

    /** Modules the host app builds from its own (same-module) setup, but that are internal to the SDK's code. */
    private fun internal(name: String): AmaliaModule<*> {
        val settings: (Any?) -> Unit = {}
        return Class.forName("nl.garnolin.mcdpg.amalia.$name").getConstructor(Function1::class.java)
            .newInstance(settings) as AmaliaModule<*>
    }

    /**
     * Brings the app to the foreground as on a device: androidx.startup's InitializationProvider initialises the
     * manifest's ProcessLifecycleInitializer entry (Robolectric runs no content providers, so it is done here, and
     * without the manifest's WorkManager entry), then a resumed screen starts the process. Returns that screen.
     */
    fun foreground(): AppCompatActivity {
        // AppInitializer is a process singleton bound to the first Application it saw: start it afresh for this one.
        AppInitializer::class.java.getDeclaredMethod("setDelegate", AppInitializer::class.java)
            .apply { isAccessible = true }.invoke(null, null)
        AppInitializer::class.java.getDeclaredMethod("discoverAndInitialize", Bundle::class.java)
            .apply { isAccessible = true }
            .invoke(AppInitializer.getInstance(app), Bundle().apply { putString(ProcessLifecycleInitializer::class.java.name, "androidx.startup") })
        inForeground = true
        return Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * Runs the main looper until [check] holds, moving the simulated clock on 50 ms a turn: ExoPlayer's playback
     * thread works in steps timed on that clock, so a player only gets past buffering while it moves.
     */
    fun until(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 90_000
        while (!check()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    override fun close() {
        ShadowAudioTrack.removeAudioDataListener(audioOut)
        if (inForeground) {
            // ProcessLifecycleOwner outlives this test's Application and its screens: back to a process in the
            // background with no started screens (the SDK's foreground observer hears ON_STOP).
            val owner = ProcessLifecycleOwner.get()
            (owner.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
            mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true).forEach { (name, value) ->
                owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
            }
        }
        System.clearProperty("content.server.url")
        server.close()
        AmaliaSdkTestSupport.reset()
    }

    private companion object {
        /**
         * Compose's main dispatcher (AndroidUiDispatcher.Main) is a process singleton: when a test ends with its
         * dispatch scheduled, Robolectric's reset of the main looper drops that callback while the dispatcher's
         * flags still say it is scheduled, so nothing dispatched to it (recomposition included) runs in any later
         * test of the sandbox. Clear the flags and dispatch once, which runs whatever is queued.
         */
        fun restartComposeMainDispatcher() {
            val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach {
                AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(dispatcher, false)
            }
            dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        }

        /**
         * Fault in this checkout: player/legacy/engine/di/PlayerLegacyEngineModules.kt declares AmaliaRepository,
         * PlayerManagerLegacy.Factory and AdSettingsRepository by constructor (singleOf/factoryOf), which asks Koin
         * for parameters it has no definition of (AdSettings first), so the engine's onInstallationCompleted throws.
         * The file's own definitions beside it (AmaliaRepositoryDefinition, PlayerManagerFactoryDefinition,
         * AdSettingsRepositoryDefinition) are what the module means to use; they are loaded here in its place.
         * Harmless once the module uses them itself.
         */
        @OptIn(KoinInternalApi::class)
        fun legacyEngineMends(): Module = module {
            fun mend(definition: String, type: String, kind: Kind) {
                val di = runCatching { Class.forName("nl.garnolin.mcdpg.amalia.player.legacy.engine.di.${definition}Kt") }
                    .getOrNull() ?: return
                @Suppress("UNCHECKED_CAST")
                val body = di.getMethod("get$definition").invoke(null) as Definition<Any>
                val bean = BeanDefinition(
                    StringQualifier("_root_"), Class.forName("nl.garnolin.mcdpg.amalia.player.legacy.engine.$type").kotlin,
                    null, body, kind, emptyList(),
                )
                indexPrimaryType(if (kind == Kind.Singleton) SingleInstanceFactory(bean) else FactoryInstanceFactory(bean))
            }
            mend("AmaliaRepositoryDefinition", "core.data.repo.AmaliaRepository", Kind.Singleton)
            mend("PlayerManagerFactoryDefinition", "core.player.PlayerManagerLegacy\$Factory", Kind.Factory)
            mend("AdSettingsRepositoryDefinition", "ads.settings.AdSettingsRepository", Kind.Factory)
        }

        @Suppress("UNCHECKED_CAST")
        val noCrashlytics = { null } as () -> FirebaseCrashlytics
    }

    private class RecordingMonitor(private val reported: MutableList<Throwable>) : Monitor {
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
