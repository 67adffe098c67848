package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory

import bz.a_2

/**
 * Builds GamesDestinationInteractionTracking from two objects looked up in it.
 */
object GamesDestinationInteractionTrackingFactory :
	Function2<a_2, yy.a_2, GamesDestinationInteractionTracking> {
	/**
	 * Each lookup passes only a class key, with null for both other arguments. The as casts throw
	 * if a lookup returns null or another type.
	 */
	override fun invoke(it: a_2, parameters: yy.a_2) = GamesDestinationInteractionTracking(
		it.g(
			MCDPGTrackingDispatcher::class,
			null,
			null,
		) as
			MCDPGTrackingDispatcher,
		it.g(
			AmaliaInteractionTrackingEventBuilderFactory::class,
			null,
			null,
		) as
			AmaliaInteractionTrackingEventBuilderFactory,
	)
}
