/*
 * Supplies placeholder featured content for loading states and previews. The content is a single
 * game list with ten items. The list title and each item's title and subtitle are lorem-ipsum text
 * with random word counts. The ids, the tracking slug and the icon fields are fixed.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.featured

import kotlin.random.Random

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

import nl.garnolin.mcdpg.amalia.destination.common.ui.util.AmaliaLoremIpsumTextGenerator
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameIcon
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem

/**
 * Random.nextInt excludes its upper bound, so the list title gets 5 to 9 words.
 */
internal object FeaturedSkeletonData {
    // Built anew on every access, with random placeholder text lengths
    val featured: ImmutableList<GameList>
        get() =
            persistentListOf(
                GameList(
                    title = AmaliaLoremIpsumTextGenerator.generate(wordCount = Random.nextInt(5, 10)),
                    items = List(10) {
                        // Each title gets 8 to 14 words and each subtitle 30 to 59. All ten items
                        // share the gameId "id", so they cannot be told apart by id.
                        GameListItem(
                            gameId = "id",
                            title = AmaliaLoremIpsumTextGenerator.generate(wordCount = Random.nextInt(8, 15)),
                            subtitle = AmaliaLoremIpsumTextGenerator.generate(wordCount = Random.nextInt(30, 60)),
                            icon =
                                GameIcon(
                                    src = "",
                                    alt = "",
                                ),
                        )
                    }
                        .toImmutableList(),
                    trackingVariables =
                        GameList.TrackingVariables(
                            slug = "slug",
                        ),
                ),
            )
}
