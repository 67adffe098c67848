package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewStateConverter
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Dependency Injection for the [DetailsViewModel]
 */
internal object DetailsViewModelDefinition : (Scope, ParametersHolder) -> DetailsViewModel {
    /**
     * The gameId and variant come from the lookup parameters by position: index 0 must be the String
     * gameId and index 1 the Variant. Another order, a wrong type or fewer than two values fails the
     * resolution. Dispatchers are chosen by qualifier, since both share one type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DetailsViewModel =
        DetailsViewModel(
            gameId = parameters.elementAt<String>(0, String::class),
            variant = parameters.elementAt<NavigationDestination.Details.Variant>(1, NavigationDestination.Details.Variant::class),
            detailsUsecase = scope.get<DetailsUsecase>(),
            detailsViewStateConverter = scope.get<DetailsViewStateConverter>(),
            feedbackRequestStateUsecase = scope.get<AmaliaFeedbackRequestStateUsecase>(),
            detailTrackingReducer = scope.get<GamesDestinationDetailInteractionTrackingReducer>(),
            gamesReporting = scope.get<AmaliaGamesDestinationReporting>(),
            ioDispatcher = scope.get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = scope.get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
}
