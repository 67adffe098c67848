/*
 * Creates a GamesDestinationHomeInteractionTrackingReducer whenever Koin invokes this function. It
 * takes the GamesDestinationInteractionTracking from the calling scope as its only dependency and
 * ignores the parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object GamesDestinationHomeInteractionTrackingReducerFactory :
	Function2<Scope, ParametersHolder, GamesDestinationHomeInteractionTrackingReducer> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) = GamesDestinationHomeInteractionTrackingReducer(
		scope.get(
			GamesDestinationInteractionTracking::class,
			null,
			null,
		) as
			GamesDestinationInteractionTracking,
	)
}
