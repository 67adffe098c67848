/*
 * Holds a fixed set of placeholder game items with filler text of random length.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.common.ui.util.AmaliaLoremIpsumTextGenerator
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameIcon
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import kotlin.random.Random

internal object BundleSkeletonData {
    /**
     * The lengths are drawn once, when the object is first used, so the placeholders look the same
     * on every later read.
     */
    val items = List(GAME_AMOUNT) {
        // For each item, the first text gets a length of 5 to 14 and the second 15 to 34, because
        // nextInt excludes its upper bound.
        GameListItem(
            "1337",
            AmaliaLoremIpsumTextGenerator.generate(Random.nextInt(5, 15)),
            AmaliaLoremIpsumTextGenerator.generate(Random.nextInt(15, 35)),
            GameIcon(
                "",
                "",
            )
        )
    }.toImmutableList()

    /**
     * A const is inlined, so items sees 6 even though it is declared above this line.
     */
    private const val GAME_AMOUNT = 6
}
