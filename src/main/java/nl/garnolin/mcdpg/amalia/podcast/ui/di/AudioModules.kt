/*
 * Koin definitions that wire the podcast UI. The registered podcast UI module is looked up once
 * and cached, and its settings are read from it on every request. Providers, view-model factories,
 * the item mapper and the playlist view model are created again on each lookup, with their
 * dependencies resolved by type. The main and IO dispatchers are chosen by qualifier. The three
 * modules are exposed together as one list.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.PodcastPlayerManagerProvider
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.AmaliaPodcastPlaylistEmbedViewModel
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.AmaliaPodcastPlaylistItemViewModelMapper
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistSubtitleProvider
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.AmaliaPodcastSingleEmbedViewModelFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Resolves the registered podcast UI module and exposes its settings.
 */
private val amaliaModule = module {
    single {
        // The registry is queried on first resolution. A null result throws IllegalStateException
        // from that get, so nothing is cached and the lookup fails.
        get<AmaliaModuleRegistry>().get(AmaliaPodcastUiModule::class) ?: (error("No module registered for ${AmaliaPodcastUiModule::class}"))
    }
    // A factory, so each get re-reads settings from the cached module instance.
    factory { get<AmaliaPodcastUiModule>().settings }
}

private val providersModule = module {
    factory {
        PodcastPlayerManagerProvider.Factory(
            trackingPropertiesProvider = get(),
            playerManagerPool = get(),
        )
    }

    // androidContext() throws if Koin was started without an Android context.
    factory {
        PodcastPlaylistSubtitleProvider(
            settings = get(),
            context = androidContext(),
        )
    }

    // The two dispatchers come from named qualifiers. Plain get() for them would not tell the main
    // and IO dispatchers apart.
    factory {
        AmaliaPodcastSingleEmbedViewModelFactory(
            playerManagerProviderFactory = get(),
            playerHistoryRepository = get(),
            podcastBookmarkProvider = get(),
            audioAuthGateStarter = get(),
            stringProvider = get(),
            sdkSettings = get(),
            audioUiSettings = get(),
            podcastBookmarkUiProvider = get(),
            sourceResolver = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
        )
    }
}

private val podcastPlaylistEmbedModule = module {
    factory {
        AmaliaPodcastPlaylistItemViewModelMapper(
            interactionTracker = get(),
            sdkSettings = get(),
        )
    }

    // Declared as factory, so every resolution builds a separate view model with its own state.
    factory {
        AmaliaPodcastPlaylistEmbedViewModel(
            playerManagerProviderFactory = get(),
            repository = get(),
            itemMapper = get(),
            stringProvider = get(),
            audioUiInteractionTracker = get(),
            audioAuthGateStarter = get(),
            podcastMediaSourceFactory = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
        )
    }
}

val audioModules = listOf(
    providersModule,
    podcastPlaylistEmbedModule,
    amaliaModule,
)
