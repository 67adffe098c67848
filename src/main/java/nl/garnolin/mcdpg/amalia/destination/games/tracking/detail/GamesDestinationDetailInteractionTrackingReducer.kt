/*
 * Reports game detail screen views and teaser clicks to the shared games interaction tracker,
 * filling in fixed page and teaser labels from private enums. A teaser click's position is looked
 * up within the publications of whichever variant holds the clicked publication.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.detail

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

public class GamesDestinationDetailInteractionTrackingReducer(
    private val tracking: GamesDestinationInteractionTracking,
) {

    /**
     * Sends the screen-info event with constant page labels; only the game id varies per call.
     */
    public fun trackScreenInfo(gameId: String) {
        tracking.onGameDetailScreenInfo(
            pageType = PageType.Game.value,
            pageCategory = PageCategory.Game.value,
            pageScreenName = PageScreenName.GameDetail.value,
            gameId = gameId,
        )
    }

    public fun trackTeaserClick(
        variants: List<GameVariant>,
        publicationId: String,
    ) {
        // Size is always 1 here, unlike the home screen, which passes the list's rank on the page.
        tracking.onTeaserClick(
            position = getPositionInList(variants, publicationId),
            size = 1,
            list = TeaserList.Detail.value,
            type = TeaserType.Publication.value,
            contentId = publicationId,
        )
    }

    @Suppress("ReturnCount")
    private fun getPositionInList(
        variants: List<GameVariant>,
        expectedPublicationId: String,
    ): Int {
        // Takes the publications of the first variant that contains the id; later variants holding
        // the same id are ignored.
        val list = variants.find { it.publications.any { it.publicationId == expectedPublicationId } }
            ?.publications ?: run {
            // The non-local return exits getPositionInList, so -1 becomes the tracked position
            // when no variant matches.
            log("Expected $expectedPublicationId is not found. Position fallback to -1.")
            return -1
        }
        // Converts to a 1-based position, e.g. a match at index 2 yields 3; the id is known to be
        // in this list, so the result is at least 1.
        return list.indexOfFirst { it.publicationId == expectedPublicationId } + 1
    }

    public companion object {

        private enum class PageType(public val value: String) {
            Game("game"),
        }
        private enum class PageScreenName(public val value: String) {
            GameDetail("game-detail"),
        }

        private enum class PageCategory(public val value: String) {
            Game("Game"),
        }

        private enum class TeaserType(public val value: String) {
            Publication("game-publication"),
        }

        private enum class TeaserList(public val value: String) {
            Detail("game-detail-list"),
        }
    }
}
