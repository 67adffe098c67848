/*
 * Supplies placeholder GameDetails for skeleton or loading layouts. It uses fixed ids plus lorem
 * ipsum text with random word counts, so the text lengths vary. Random.nextInt(from, until)
 * excludes the upper bound. For example, the title gets 8 to 14 words and the introduction gets 60
 * to 119 words.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import kotlin.random.Random
import nl.garnolin.mcdpg.amalia.destination.common.ui.util.AmaliaLoremIpsumTextGenerator
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameIcon
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariants

internal object DetailsSkeletonData {
    /**
     * Each call builds a new object and redraws every random word count, so two calls rarely give
     * the same text.
     */
    fun getDetails() = GameDetails(
        gameId = "1337",
        gameUrn = "urn:example:entertainment:games:game/1337",
        info = run {
            GameInformation(
                title = AmaliaLoremIpsumTextGenerator.generate(wordCount = (Random.nextInt(8, 15))),
                introduction = AmaliaLoremIpsumTextGenerator.generate(wordCount = (Random.nextInt(60, 120))),
                icon = GameIcon(src = "", alt = "")
            )
        },
        variants = run {
            // Holds one variant with one publication, so selectedVariantIndex 0 points at the only
            // item. The publication name and spotlight text each get 5 to 9 words.
            GameVariants(
                selectedVariantIndex = 0,
                items = listOf(
                    GameVariant(
                        variantId = "1",
                        name = "Easy",
                        publications = listOf(
                            GamePublicationItem(
                                publicationId = "1337",
                                spotlightCompletionText = AmaliaLoremIpsumTextGenerator
                                    .generate(wordCount = (Random.nextInt(5, 10))),
                                icon = GameIcon(src = "icon.png", alt = "Checkers"),
                                largeIcon = GameIcon(src = "largeIcon.png", alt = "Checkers"),
                                name = AmaliaLoremIpsumTextGenerator.generate((Random.nextInt(5, 10))),
                                progressState = GamePublicationItem.ProgressState.Idle
                            )
                        )
                    )
                )
            )
        },
        isPushNotificationSupported = false
    )
}
