/*
 * Builds a GamesDestinationInteractionTracking from two dependencies taken from the calling Koin
 * scope, the tracking dispatcher first and the event builder factory second, and ignores the
 * passed parameters. Both reducer factories in this package resolve the object this produces.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object GamesDestinationInteractionTrackingFactory :
	Function2<Scope, ParametersHolder, GamesDestinationInteractionTracking> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) = GamesDestinationInteractionTracking(
		scope.get(
			MCDPGTrackingDispatcher::class,
			null,
			null,
		) as
			MCDPGTrackingDispatcher,
		scope.get(
			AmaliaInteractionTrackingEventBuilderFactory::class,
			null,
			null,
		) as
			AmaliaInteractionTrackingEventBuilderFactory,
	)
}
