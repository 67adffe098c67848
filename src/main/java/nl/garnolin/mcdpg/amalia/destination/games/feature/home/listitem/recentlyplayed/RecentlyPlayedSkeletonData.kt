/*
 * Builds placeholder recently played items for loading states and previews. Titles and subtitles
 * are generated lorem ipsum text, with a random argument of 5 to 9 for titles and 10 to 19 for
 * subtitles. Every item shares the same id and icon.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.common.ui.util.AmaliaLoremIpsumTextGenerator
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import kotlin.random.Random

internal object RecentlyPlayedSkeletonData {
    /**
     * A count of 0 yields an empty list, and a negative count makes List throw
     * IllegalArgumentException.
     */
    fun getItems(count: Int): ImmutableList<RecentlyPlayedOptionItem> = List(
        size = count,
        init = {
            RecentlyPlayedOptionItem(
                id = "id",
                title = AmaliaLoremIpsumTextGenerator.generate(Random.nextInt(5, 10)),
                subtitle = AmaliaLoremIpsumTextGenerator.generate(Random.nextInt(10, 20)),
                icon = Image("", "")
            )
        }
    ).toImmutableList()
}
