/*
 * Wires the video destination data layer into Koin, as seven modules exported together as one
 * list. Control starts at the module registry, which supplies the data module instance and its
 * settings. An HTTP client provider yields a qualified client that the API uses, and the API feeds
 * the paging source factories, the paged sections repository and the use cases, with the mappers
 * turning responses into components. Koin resolves each definition lazily, so definition order
 * here does not matter, but every type requested and not defined in these modules must come from
 * another module loaded into the same container.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.di

import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaDestinationVideoDataModule
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaDestinationVideoDataSettings
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.ComponentMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.DurationMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.MetaMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.NavLinkMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.TagMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.TileMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.destination.video.data.network.client.VideoDestinationHttpClientProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.network.interceptor.VideoDestinationMountpointHeaderInterceptor
import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.AmaliaVideoDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.crashlytics.VideoDestinationCrashlyticsHandler
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.AmaliaVideoDestinationPagedSectionsRepository
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.AmaliaVideoDestinationProductionRepository
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.paging.VideoDestinationKeywordPagingSource
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.paging.VideoDestinationPlaylistPagingSource
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.paging.VideoDestinationSegmentPagingSource
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.paging.VideoDestinationShowPagingSource
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.urlpage.ProductionIdUrlParser
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.urlpage.UrlPageParser
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.FavouriteShowUseCase
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.GetHomeSectionsUseCase
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.GetShowsUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.DeleteFavouriteUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouriteStateUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouritesUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.SaveFavouriteUseCase
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import org.koin.dsl.module

/**
 * Exposes the externally registered data module instance and its settings to the graph.
 */
private val amaliaModule =
    module {
        // Kept as single so every consumer, including the API and the header interceptor, shares
        // the one instance held by the registry.
        single<AmaliaDestinationVideoDataModule> {
            // The module instance has to be registered in the registry before it can be resolved
            val module: AmaliaModule<*> =
                get<AmaliaModuleRegistry>().get(AmaliaDestinationVideoDataModule::class)
                    ?: error("No module registered for ${AmaliaDestinationVideoDataModule::class}")
            // The registry returns a generic module, so this cast throws ClassCastException if the
            // entry under this key is of another type.
            module as AmaliaDestinationVideoDataModule
        }
        // A factory, so the settings property is read again on each resolution rather than cached
        // by Koin.
        factory<AmaliaDestinationVideoDataSettings> { get<AmaliaDestinationVideoDataModule>().settings }
    }

/**
 * Mappers are stateless singletons whose constructor dependencies are resolved on first use.
 */
private val mapperModule =
    module {
        single { DurationMapper(get()) }
        single<TagMapper> { TagMapper(get()) }
        single<MetaMapper> { MetaMapper() }
        // NavLinkMapper and TileMapper are declared below but still resolve, because Koin builds
        // this instance only when first requested. The two untyped get() calls take their types
        // from the constructor parameters.
        single<ComponentMapper> {
            ComponentMapper(
                get<NavLinkMapper>(),
                get<TileMapper>(),
                get<TagMapper>(),
                get<MetaMapper>(),
                get(),
                get(),
            )
        }
        single<NavLinkMapper> { NavLinkMapper() }
        // TileMapper shares the DurationMapper singleton, so duration formatting is the same in
        // tiles and wherever else DurationMapper is injected.
        single {
            TileMapper(
                get<NavLinkMapper>(),
                get<DurationMapper>(),
                get(),
            )
        }
    }

/**
 * Both reporting types are factories, so each injection point gets a new handler wrapping the
 * shared crashlytics instance.
 */
private val reportingModule =
    module {
        factory {
            VideoDestinationCrashlyticsHandler(
                get<AmaliaCrashlytics>(),
            )
        }
        factory {
            AmaliaVideoDestinationReporting(
                get<VideoDestinationCrashlyticsHandler>(),
            )
        }
    }

private val repositoryModule =
    module {
        // Takes one factory per paging source type from dataModule, so the singleton repository
        // can create fresh paging sources on demand.
        single {
            AmaliaVideoDestinationPagedSectionsRepository(
                get<VideoDestinationKeywordPagingSource.Factory>(),
                get<VideoDestinationPlaylistPagingSource.Factory>(),
                get<VideoDestinationSegmentPagingSource.Factory>(),
                get<VideoDestinationShowPagingSource.Factory>(),
            )
        }
        // Constructor types are inferred, so its three dependencies are found by parameter type
        // alone.
        single {
            AmaliaVideoDestinationProductionRepository(get(), get(), get())
        }
    }

/**
 * Use cases are factories, so each caller gets a new instance built over the shared singleton API
 * and ComponentMapper.
 */
private val useCaseModule =
    module {
        factory {
            FavouriteShowUseCase(
                get<GetFavouriteStateUseCase>(),
                get<SaveFavouriteUseCase>(),
                get<DeleteFavouriteUseCase>(),
                get<MCDPGPlatformMessageHandler>(),
            )
        }
        factory {
            GetHomeSectionsUseCase(
                get<GetFavouritesUseCase>(),
                get<VideoDestinationApi>(),
                get<ComponentMapper>(),
            )
        }
        factory {
            GetShowsUseCase(
                get<VideoDestinationApi>(),
                get<ComponentMapper>(),
            )
        }
    }

private val httpModule =
    module {
        // Reads from the data module at request time, so it is created per resolution rather than
        // held.
        factory<VideoDestinationMountpointHeaderInterceptor> {
            VideoDestinationMountpointHeaderInterceptor(
                get<AmaliaDestinationVideoDataModule>(),
            )
        }
        // The second argument must be the Json instance registered under the lenient API
        // qualifier; an unqualified get() there would look up a different definition or fail.
        single {
            VideoDestinationHttpClientProvider(
                get(),
                get(qualifier = AmaliaKoinQualifierNetwork.apiLenientJson),
                get(),
                get(),
                get(),
                get(),
            )
        }
        // Published under a destination-specific qualifier, so this client does not replace or
        // clash with other AmaliaHttpClient bindings in the container.
        single<AmaliaHttpClient>(qualifier = AmaliaKoinQualifierVideoDestinationData.mcVideosHttpClient) {
            get<VideoDestinationHttpClientProvider>().httpClient
        }
    }

private val dataModule =
    module {
        // The parsers keep no shared state here, so each resolution builds a new pair.
        factory { UrlPageParser() }
        factory { ProductionIdUrlParser(get<UrlPageParser>()) }
        // Resolves the qualified client from httpModule, which pulls in the provider and through
        // it the mountpoint header interceptor.
        single {
            VideoDestinationApi(
                get(qualifier = AmaliaKoinQualifierVideoDestinationData.mcVideosHttpClient),
                get<AmaliaDestinationVideoDataModule>(),
            )
        }
        // Each paging source factory receives the same API, settings and mappers, so the four
        // kinds differ only in their own class behaviour.
        single {
            VideoDestinationShowPagingSource.Factory(
                get<VideoDestinationApi>(),
                get<AmaliaDestinationVideoDataSettings>(),
                get<ComponentMapper>(),
                get<TileMapper>(),
            )
        }
        single {
            VideoDestinationPlaylistPagingSource.Factory(
                get<VideoDestinationApi>(),
                get<AmaliaDestinationVideoDataSettings>(),
                get<ComponentMapper>(),
                get<TileMapper>(),
            )
        }
        single {
            VideoDestinationSegmentPagingSource.Factory(
                get<VideoDestinationApi>(),
                get<AmaliaDestinationVideoDataSettings>(),
                get<ComponentMapper>(),
                get<TileMapper>(),
            )
        }
        single {
            VideoDestinationKeywordPagingSource.Factory(
                get<VideoDestinationApi>(),
                get<AmaliaDestinationVideoDataSettings>(),
                get<ComponentMapper>(),
                get<TileMapper>(),
            )
        }
    }

/**
 * Load this list as a whole: the modules reference each other's definitions, and loading only some
 * of them leaves those lookups unresolved at first use.
 */
val videoDestinationDataModules =
    listOf(
        amaliaModule,
        mapperModule,
        reportingModule,
        repositoryModule,
        useCaseModule,
        httpModule,
        dataModule,
    )
