/*
 * Builds a HomeViewModel for Koin from the scope it is given and ignores the ParametersHolder, so
 * every input comes from a lookup by type. The two dispatchers share the type CoroutineDispatcher
 * and are told apart only by their qualifiers.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetRecentlyPlayedItemsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkIntroductionShownUsecase
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeViewModel
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Dependency Injection for the [HomeViewModel]
 */
internal object HomeViewModelDefinition : (Scope, ParametersHolder) -> HomeViewModel {
    /**
     * Each get resolves in the passed scope. The repository, both usecases, the reducer and the
     * reporting must all be bound there, or creation throws. The home tracking reducer comes from
     * trackingModule as a new instance each time. Swapping the two qualifiers would still compile,
     * but would hand the io dispatcher to mainDispatcher.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeViewModel =
        HomeViewModel(
            repository = scope.get<AmaliaGamesDestinationRepository>(),
            announcementUsecase = scope.get<AmaliaMarkIntroductionShownUsecase>(),
            recentlyPlayedItemsUsecase = scope.get<AmaliaGetRecentlyPlayedItemsUsecase>(),
            homeTrackingReducer = scope.get<GamesDestinationHomeInteractionTrackingReducer>(),
            gamesReporting = scope.get<AmaliaGamesDestinationReporting>(),
            ioDispatcher = scope.get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = scope.get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
}
