/*
 * Supplies placeholder content for the loading state: one bundle with lorem ipsum title and
 * subtitle and three game rows. Ids and tracking values are fixed. containsMoreItems is false, so
 * skeleton headers show no see-all label.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.bundles

import kotlin.random.Random
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.common.ui.util.AmaliaLoremIpsumTextGenerator
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameIcon
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameShortBundle

object ShortBundlesSkeletonData {
    /**
     * This is a getter, not a stored value, so each read builds a fresh list with newly drawn
     * random text lengths.
     */
    val bundles: ImmutableList<GameShortBundle>
        get() {
            val generator = AmaliaLoremIpsumTextGenerator
            val random = Random.Default
            // nextInt excludes its upper bound, so the generator here gets a count from 5 to 9.
            val title = generator.generate(random.nextInt(5, 10))
            val subtitle = generator.generate(random.nextInt(30, 60))
            val bundle = GameShortBundle(
                id = "1",
                title = title,
                subtitle = subtitle,
                containsMoreItems = false,
                trackingVariables = GameShortBundle.TrackingVariables("slug"),
                items = List(3) {
                    // Every row reuses the same id. Text lengths are drawn separately for each
                    // row, so the rows get different lengths.
                    GameListItem(
                        "id",
                        generator.generate(random.nextInt(8, 15)),
                        generator.generate(random.nextInt(30, 60)),
                        GameIcon("", "")
                    )
                }.toImmutableList()
            )
            return listOf(bundle).toImmutableList()
        }
}
