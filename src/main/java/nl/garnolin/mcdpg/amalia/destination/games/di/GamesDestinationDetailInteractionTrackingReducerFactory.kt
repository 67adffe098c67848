package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer

import bz.a_2

/**
 * Builds the detail reducer around the GamesDestinationInteractionTracking that it provides.
 */
object GamesDestinationDetailInteractionTrackingReducerFactory :
	Function2<a_2, yy.a_2, GamesDestinationDetailInteractionTrackingReducer> {
	/**
	 * The lookup passes only the class key, so the result cannot be null or another type without
	 * the as cast throwing.
	 */
	override fun invoke(it: a_2, parameters: yy.a_2) = GamesDestinationDetailInteractionTrackingReducer(
		it.g(
			GamesDestinationInteractionTracking::class,
			null,
			null,
		) as
			GamesDestinationInteractionTracking,
	)
}
