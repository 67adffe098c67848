/*
 * Wires the podcast destination data layer into Koin. The registered module object and its
 * settings are taken from the module registry. Mappers, the API client and the paging source
 * factory are shared singletons, while use cases and reporting classes are built fresh for each
 * injection. Resolving these definitions needs an AmaliaModuleRegistry and the qualified
 * AmaliaHttpClient in the same Koin graph.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.di

import nl.garnolin.mcdpg.amalia.destination.podcast.data.AmaliaDestinationPodcastDataModule
import nl.garnolin.mcdpg.amalia.destination.podcast.data.AmaliaDestinationPodcastDataSettings
import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDestinationApi
import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDetailPagePagingSource
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.BookmarkToggleUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.CreateBookmarksFlowUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.FavouriteSeriesUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.GetDetailItemsUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.GetHomeSectionsUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.ResetPodcastEpisodeProgressUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.common.PodcastTileMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail.DetailEpisodeMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail.DetailHighlightMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail.DetailPageMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.home.PodcastSectionMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.AmaliaPodcastDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.crashlytics.PodcastDestinationCrashlyticsHandler
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module providing the registered [AmaliaDestinationPodcastDataModule] and its settings.
 */
private val amaliaModule: Module = module(createdAtStart = false) {
    single {
        val registry = get<AmaliaModuleRegistry>()
        // A null lookup means nothing was registered for this class. error then throws
        // IllegalStateException on first resolution rather than at startup, because createdAtStart
        // is false.
        val module = registry.get(AmaliaDestinationPodcastDataModule::class)
            ?: error("No module registered for ${AmaliaDestinationPodcastDataModule::class}")
        // The cast fixes the single's type for later get calls, and it throws ClassCastException
        // if the registry holds an object of another type.
        module as AmaliaDestinationPodcastDataModule
    }

    // As a factory, this reads settings from the singleton module each time it is injected, so
    // every consumer sees the value current at its creation.
    factory<AmaliaDestinationPodcastDataSettings> {
        val module = get<AmaliaDestinationPodcastDataModule>()
        module.settings
    }
}

private val mapperModule: Module = module(createdAtStart = false) {
    single { PodcastTileMapper() }
    // Each get() is resolved by the constructor's parameter type, which may match a definition in
    // any module of the combined list.
    single { PodcastSectionMapper(get()) }
    single { DetailEpisodeMapper(get()) }
    single { DetailHighlightMapper() }
    // Page mapper
    single { DetailPageMapper(get(), get()) }
}

/**
 * Koin module for the Amalia destination Podcast data layer.
 */
public val dataModule: Module = module(createdAtStart = false) {
    // Pagingsource Factory
    single { PodcastDetailPagePagingSource.Factory(get(), get()) }
    // API
    single {
        // The qualifier picks the mcWorld client from among possibly several AmaliaHttpClient
        // definitions.
        PodcastDestinationApi(
            get<AmaliaHttpClient>(AmaliaKoinQualifierNetwork.mcWorldHttpClient),
        )
    }

    // Usecases
    factory { BookmarkToggleUsecase(get()) }
    // A new use case is built per injection, with all six arguments resolved by type at that
    // moment.
    factory { GetDetailItemsUseCase(get(), get(), get(), get(), get(), get()) }
    factory { CreateBookmarksFlowUsecase(get()) }
    factory { ResetPodcastEpisodeProgressUseCase(get()) }
    factory { GetHomeSectionsUseCase(get(), get(), get(), get(), get(), get(), get()) }
    factory { FavouriteSeriesUseCase(get(), get(), get(), get()) }
}

/**
 * Koin module for the Amalia reporting classes.
 *
 * Provides instances of [PodcastDestinationCrashlyticsHandler] and [AmaliaPodcastDestinationReporting].
 */
private val reportingModule: Module = module(createdAtStart = false) {
    // Factories give each caller its own handler and reporting instance.
    factory { PodcastDestinationCrashlyticsHandler(get()) }
    factory { AmaliaPodcastDestinationReporting(get()) }
}

/**
 * A list of Koin modules for the podcast destination data.
 */
public val podcastDestinationDataModules: List<Module> =
    listOf(
        amaliaModule,
        mapperModule,
        dataModule,
        reportingModule
    )
