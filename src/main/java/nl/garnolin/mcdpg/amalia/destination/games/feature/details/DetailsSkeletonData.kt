package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import kotlin.random.Random
import nl.garnolin.mcdpg.amalia.destination.common.ui.util.AmaliaLoremIpsumTextGenerator
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameIcon
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariants

/**
 * Placeholder game details with one variant and one publication, filled with lorem ipsum text.
 */
internal object DetailsSkeletonData {
    /**
     * Each call draws new random text lengths, so placeholder lines differ in width between calls.
     */
    fun getDetails() = GameDetails(
        gameId = "1337",
        uri = "urn:example:entertainment:games:game/1337",
        information = run {
            // nextInt excludes its upper bound, so the title length is 8..14 and the description
            // length is 60..119.
            GameInformation(
                title = AmaliaLoremIpsumTextGenerator.generate(length = (Random.nextInt(8, 15))),
                description = AmaliaLoremIpsumTextGenerator.generate(length = (Random.nextInt(60, 120))),
                icon = GameIcon(url = "", description = "")
            )
        },
        variants = run {
            // activeIndex 0 selects the only variant in items.
            GameVariants(
                activeIndex = 0,
                items = listOf(
                    GameVariant(
                        key = "1",
                        label = "Easy",
                        publications = listOf(
                            GamePublicationItem(
                                publicationId = "1337",
                                publicationUri = AmaliaLoremIpsumTextGenerator
                                    .generate(length = (Random.nextInt(5, 10))),
                                icon = GameIcon(url = "icon.png", description = "Checkers"),
                                largeIcon = GameIcon(url = "largeIcon.png", description = "Checkers"),
                                title = AmaliaLoremIpsumTextGenerator.generate((Random.nextInt(5, 10))),
                                progressState = GamePublicationItem.ProgressState.Idle
                            )
                        )
                    )
                )
            )
        },
        isPushSubscribed = false
    )
}
