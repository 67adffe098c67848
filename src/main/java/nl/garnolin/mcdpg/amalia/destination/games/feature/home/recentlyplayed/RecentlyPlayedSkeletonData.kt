package nl.garnolin.mcdpg.amalia.destination.games.feature.home.recentlyplayed

import kotlin.random.Random

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import nl.garnolin.mcdpg.amalia.destination.common.ui.util.AmaliaLoremIpsumTextGenerator
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameIcon
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

object RecentlyPlayedSkeletonData {
    /**
     * A count of zero yields an empty list, while List rejects a negative count with an
     * IllegalArgumentException.
     */
    fun getItems(count: Int): ImmutableList<RecentlyPlayedOptionItem> {
        return List(count) {
            RecentlyPlayedOptionItem(
                gameId = "id",
                title = AmaliaLoremIpsumTextGenerator.generate(Random.nextInt(5, 10)),
                icon = GameIcon("", ""),
            )
        }.toImmutableList()
    }
}
