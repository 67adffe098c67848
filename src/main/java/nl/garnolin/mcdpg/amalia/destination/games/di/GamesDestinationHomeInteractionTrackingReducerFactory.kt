package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer

import bz.a_2

/**
 * Builds the home reducer around the GamesDestinationInteractionTracking that it provides.
 */
object GamesDestinationHomeInteractionTrackingReducerFactory :
	Function2<a_2, yy.a_2, GamesDestinationHomeInteractionTrackingReducer> {
	/**
	 * The lookup passes only the class key. The as cast throws if it returns null or an object of
	 * another type.
	 */
	override fun invoke(it: a_2, parameters: yy.a_2) = GamesDestinationHomeInteractionTrackingReducer(
		it.g(
			GamesDestinationInteractionTracking::class,
			null,
			null,
		) as
			GamesDestinationInteractionTracking,
	)
}
