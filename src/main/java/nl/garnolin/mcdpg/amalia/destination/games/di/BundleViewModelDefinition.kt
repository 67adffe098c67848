/*
 * Builds a BundleViewModel for Koin. The bundle id comes from the caller's definition parameters.
 * The repository, tracking reducer, reporting and both coroutine dispatchers are resolved from the
 * scope on each invocation.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.feature.bundle.BundleViewModel
import nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle.GamesDestinationBundleInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BundleViewModelDefinition : (Scope, ParametersHolder) -> BundleViewModel {

    /**
     * Callers must pass the bundle id when requesting this view model, since it is read as the
     * first parameter. The IO and main dispatchers share one type and are told apart only by their
     * qualifiers.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BundleViewModel =
        BundleViewModel(
            // The first definition parameter is the bundle id
            parameters.component1<String>(),
            scope.get<AmaliaGamesDestinationRepository>(),
            scope.get<GamesDestinationBundleInteractionTrackingReducer>(),
            scope.get<AmaliaGamesDestinationReporting>(),
            scope.get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            scope.get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
}
