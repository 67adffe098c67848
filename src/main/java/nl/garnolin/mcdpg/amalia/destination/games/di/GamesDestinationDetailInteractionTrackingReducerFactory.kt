/*
 * Builds a GamesDestinationDetailInteractionTrackingReducer for Koin by resolving
 * GamesDestinationInteractionTracking from the requesting scope and passing it to the reducer's
 * constructor; the parameters holder is never read.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object GamesDestinationDetailInteractionTrackingReducerFactory :
	Function2<Scope, ParametersHolder, GamesDestinationDetailInteractionTrackingReducer> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) = GamesDestinationDetailInteractionTrackingReducer(
		scope.get(
			GamesDestinationInteractionTracking::class,
			null,
			null,
		) as
			GamesDestinationInteractionTracking,
	)
}
