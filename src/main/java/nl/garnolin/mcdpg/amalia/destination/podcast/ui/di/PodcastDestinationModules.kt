/*
 * Registers the podcast destination's UI layer with Koin as five modules, exposed together as one
 * lazily built list. The amalia module finds the registered UI module and derives its settings,
 * which both screen view models receive. The tracking module chains the tracking object into the
 * home and detail reducers, which the view models also take. Dispatchers, use cases, reporting,
 * bookmark, monitoring and SDK settings are not declared in these modules, so they must be in the
 * same Koin container before any view model here is resolved.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.ui.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.BookmarkToggleUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.GetDetailItemsUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.GetHomeSectionsUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.ResetPodcastEpisodeProgressUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.AmaliaPodcastDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiSettings
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.error.SnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.DefaultFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.HomeViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTrackingReducerDetail
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTrackingReducerHome
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.module
import nl.garnolin.mcdpg.amalia.player.common.properties.McdpgTrackerProperties

/**
 * The lazy delegate defers building the list until first access, after every private module below
 * has been initialized; a plain initializer would run first and put nulls into the list.
 */
val podcastDestinationModules: List<Module> by lazy {
    listOf(
        amaliaModule,
        snackbarModule,
        trackingModule,
        viewModelModule,
        intentsModule
    )
}

private val amaliaModule = module {

    single<AmaliaDestinationPodcastUiModule> {
        // The registry is searched by class once, because this is a single; a missing entry fails
        // with error, and an entry of another type fails on the cast below.
        val module: AmaliaModule<*> = get<AmaliaModuleRegistry>().get(AmaliaDestinationPodcastUiModule::class)
            ?: error("No module registered for ${AmaliaDestinationPodcastUiModule::class}")
        module as AmaliaDestinationPodcastUiModule
    }
    // A factory, so each injection reads the settings property of the shared module again instead
    // of keeping a copy.
    factory<AmaliaDestinationPodcastUiSettings> {
        val module = get<AmaliaDestinationPodcastUiModule>()
        module.settings
    }
}

private val viewModelModule = module {

    // Koin resolves every constructor parameter of this view model by type from the container.
    viewModelOf(::DefaultFavouritesViewModel)

    // Both arguments are CoroutineDispatcher and differ only by qualifier, so the first must stay
    // the IO dispatcher and the second the main one; swapping them still compiles but moves work
    // to the other dispatcher.
    viewModel {
        HomeViewModel(
            get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            get<BookmarkToggleUsecase>(),
            get<GetHomeSectionsUseCase>(),
            get<ResetPodcastEpisodeProgressUseCase>(),
            get<AmaliaPodcastDestinationReporting>(),
            get<PodcastDestinationInteractionTrackingReducerHome>(),
            get<AmaliaDestinationPodcastUiSettings>(),
        )
    }

    // The id is the first injection parameter and must be passed by the caller as a String, for
    // example parametersOf("123"); without it resolution fails.
    viewModel { (id: String) ->
        DetailViewModel(
            id,
            get<GetDetailItemsUseCase>(),
            get<MCDPGPodcastBookmarkProvider>(),
            get<AmaliaPodcastDestinationReporting>(),
            get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            get<BookmarkToggleUsecase>(),
            get<DefaultFavouritesViewModel>(),
            get<PodcastDestinationInteractionTrackingReducerDetail>(),
            get<AmaliaDestinationPodcastUiSettings>(),
        )
    }
}

private val snackbarModule = module {
    // A new instance for each injection, combining the shared snackbar visuals factory with the
    // string provider.
    factory {
        SnackbarVisualsFactory(
            visualsFactory = get<AmaliaSnackbarVisualsFactory>(),
            stringProvider = get<StringProvider>()
        )
    }
}

private val trackingModule = module {

    factory {
        PodcastDestinationInteractionTracking(
            dispatcher = get<MCDPGTrackingDispatcher>(),
            trackingEventBuilderFactory = get<AmaliaInteractionTrackingEventBuilderFactory>()
        )
    }

    // The argument is resolved by the constructor's parameter type, so whichever definition
    // matches that type is used.
    factory {
        PodcastDestinationInteractionTrackingReducer(
            interactionTracker = get(),
        )
    }

    // The home reducer's single dependency is resolved by type; it is built anew for each
    // HomeViewModel.
    factory {
        PodcastDestinationInteractionTrackingReducerHome(
            tracking = get()
        )
    }

    // The detail reducer is built anew for each DetailViewModel, with its dependency resolved by
    // type as for the home reducer.
    factory {
        PodcastDestinationInteractionTrackingReducerDetail(
            tracking = get()
        )
    }

    // Only one properties provider exists per container. The shared default McdpgTrackerProperties is passed as the object
    // itself, not resolved from Koin.
    single {
        PodcastDestinationTrackingPropertiesProvider(
            McdpgTrackerProperties.DEFAULT,
            get<MyChannelsPodcastMediaSource.Factory>(),
            get<Monitor>(),
            get<AmaliaSdkSettings>(),
        )
    }
}

private val intentsModule = module {

    factory {
        // Each resolution calls create() again instead of keeping one shared intent factory.
        MCDPGAudioIntentFactory.create()
    }
}
