/*
 * Builds the recently played list in the order of the stored entities. Each entity's game id is
 * matched to the first option with that id. Ids with no matching option are dropped, and a
 * repeated id yields a repeated item.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

class RecentlyPlayedOptionItemsFilter {

	fun filter(
		options: List<RecentlyPlayedOptionItem>,
		daoData: List<RecentlyPlayedGameEntity>,
	): ImmutableList<RecentlyPlayedOptionItem> =
		daoData
			.map { it.gameId }
			.mapNotNull { options.firstOrNull { option -> option.gameId == it } }
			.toImmutableList()
}
