/*
 * Builds the dependency-injection definitions for the legacy media source feature and exports them
 * as one list. The first Koin module takes the feature's module instance from the registry and
 * exposes its settings. The second supplies media source and media item factories.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.AmaliaPlayerLegacyMediasourceModule
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.AmaliaPlayerLegacyMediasourceSettings
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.mediaitem.AmaliaMediaItemFactory
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource
import org.koin.dsl.module

private val amaliaModule = module {
    // Resolves the module instance from the registry; fails when it was never registered
    single<AmaliaPlayerLegacyMediasourceModule> {
        val module: AmaliaModule<*> = get<AmaliaModuleRegistry>().get(AmaliaPlayerLegacyMediasourceModule::class)
            ?: error("No module registered for ${AmaliaPlayerLegacyMediasourceModule::class}")
        // The registry lookup is typed as AmaliaModule<*>, so this cast throws if the entry for
        // this class is another type; as a single, it runs once and the result is cached.
        module as AmaliaPlayerLegacyMediasourceModule
    }

    // Being a factory, each injection reads settings again from the cached module instance.
    factory<AmaliaPlayerLegacyMediasourceSettings> { get<AmaliaPlayerLegacyMediasourceModule>().settings }
}

private val factoryModule = module {
    // Each factory definition builds a new instance on every resolution, so no factory state is
    // shared between consumers.
    factory { MyChannelsMediaSource.Factory() }
    factory { MyChannelsPodcastMediaSource.Factory() }
    factory { RadioMediaSource.Factory() }
    factory { AmaliaMediaItemFactory() }
}

val playerLegacyMediaSourceModules = listOf(amaliaModule, factoryModule)
