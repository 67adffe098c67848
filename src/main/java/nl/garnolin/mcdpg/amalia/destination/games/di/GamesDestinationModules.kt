package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.error.SnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestinationBackstackFactory
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle.GamesDestinationBundleInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Dependency Injection bindings for the games destination.
 * Will be included when setting up a Koin instance
 */
public val uiModule: Module = module {
    // factoryOf builds a new instance on every lookup and fills each constructor parameter from
    // the container, so a missing binding only fails when the type is first requested.
    factoryOf(::SnackbarVisualsFactory)
    factoryOf(::NavigationDestinationBackstackFactory)
}

public val usecaseModule: Module = module { factoryOf(::DetailsUsecase) }

public val trackingModule: Module = module {
    // The trackers and reducers are factories too, so every lookup gets its own instance.
    factoryOf(::GamesDestinationInteractionTracking)
    factoryOf(::GamesDestinationHomeInteractionTrackingReducer)
    factoryOf(::GamesDestinationDetailInteractionTrackingReducer)
    factoryOf(::GamesDestinationBundleInteractionTrackingReducer)
}
