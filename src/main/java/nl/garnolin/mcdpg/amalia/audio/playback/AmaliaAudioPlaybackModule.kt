/*
 * Registers audio playback as an Amalia module with no required dependencies. Its settings are
 * built once from the DSL lambda at construction, and its Koin modules come from
 * audioPlaybackModules. After installation completes, it wires the media notification intent
 * provider to MCDPGAudioIntentFactory; install and onRegistered do nothing.
 */
package nl.garnolin.mcdpg.amalia.audio.playback

import android.content.Context
import nl.garnolin.mcdpg.amalia.audio.playback.di.audioPlaybackModules
import nl.garnolin.mcdpg.amalia.audio.playback.ui.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification.AmaliaMediaNotificationIntentProvider
import org.koin.core.module.Module
import kotlin.reflect.KClass

@Suppress("EmptyFunctionBlock")
class AmaliaAudioPlaybackModule internal constructor(
    settingsBuilder: AmaliaAudioPlaybackSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaAudioPlaybackSettings>(
    settings = AmaliaAudioPlaybackSettings
        .Builder()
        .apply(settingsBuilder)
        .build(),
) {
    /**
     * Requires no other module to be installed.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    override fun install(context: Context) {
    }

    override fun provideKoinModules(): List<Module> {
        return audioPlaybackModules
    }

    override fun onInstallationCompleted() {
        val audioIntentFactory = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<MCDPGAudioIntentFactory>()

        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaMediaNotificationIntentProvider>().apply {
            // Assigns a function reference, replacing the provider's previous creator, so
            // notification intents are then created by this factory's createAudioPlayerIntent.
            notificationIntentCreator = audioIntentFactory::createAudioPlayerIntent
        }
    }

    override fun onRegistered() {
    }
}
