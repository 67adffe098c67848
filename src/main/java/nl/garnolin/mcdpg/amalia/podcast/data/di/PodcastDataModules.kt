/*
 * Wires the podcast data layer into Koin: the registered podcast data module and its settings, the
 * API client, the playlist and episode repositories, the podcast filter and the McId provider.
 * Each definition resolves its inputs through get() only when it is first looked up, not when the
 * list is built. Types not declared here, such as the module registry, history use case and HTTP
 * client, must come from other modules in the same Koin graph.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.di

import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetMediaHistoryUseCase
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataSettings
import nl.garnolin.mcdpg.amalia.podcast.data.api.PodcastDataApi
import nl.garnolin.mcdpg.amalia.podcast.data.mcid.MCDPGMcIdProvider
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastPlaylistRepository
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.FilterPodcastsUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

private val podcastDataModule = module {
    // Resolved once per Koin container; a missing registry entry fails the first lookup with
    // IllegalStateException, and an entry of another type fails the cast.
    single<AmaliaPodcastDataModule> {
        // The data module must have been registered with the module registry beforehand
        val module: AmaliaModule<*> = get<AmaliaModuleRegistry>().get(AmaliaPodcastDataModule::class)
            ?: throw IllegalStateException("No module registered for ${AmaliaPodcastDataModule::class}")
        module as AmaliaPodcastDataModule
    }

    // A factory, so each injection reads the settings afresh from the singleton; null is a valid
    // result.
    factory<AmaliaPodcastDataSettings?> {
        get<AmaliaPodcastDataModule>().settings
    }
}

private val apiModule = module {
    factory<PodcastDataApi> {
        PodcastDataApi(
            mcWorldHttpClient = get<AmaliaHttpClient>(qualifier = AmaliaKoinQualifierNetwork.mcWorldHttpClient)
        )
    }
}

private val repositoryModule = module {

    // Factories give every consumer its own repository instance.
    factory<AmaliaPodcastPlaylistRepository> {
        AmaliaPodcastPlaylistRepository(
            api = get<PodcastDataApi>(),
            getHistory = get<GetMediaHistoryUseCase>(),
            filterPodcasts = get<FilterPodcastsUseCase>(),
            mediaSourceFactory = get<MyChannelsPodcastMediaSource.Factory>(),
            playerHistoryRepository = get<PlayerHistoryRepository>(),
        )
    }

    factory<AmaliaPodcastEpisodeRepository> {
        AmaliaPodcastEpisodeRepository(
            podcastDataApi = get<PodcastDataApi>()
        )
    }
}

private val usecaseModule = module {
    factory<FilterPodcastsUseCase> {
        FilterPodcastsUseCase()
    }
}

private val mcIdModule = module {
    // As a single, the provider keeps the episode repository instance created on its first
    // resolution.
    single<MCDPGMcIdProvider> {
        MCDPGMcIdProvider(
            get<AmaliaPodcastEpisodeRepository>()
        )
    }
}

val podcastDataModules: List<Module> = listOf(
    podcastDataModule,
    apiModule,
    repositoryModule,
    usecaseModule,
    mcIdModule,
)
