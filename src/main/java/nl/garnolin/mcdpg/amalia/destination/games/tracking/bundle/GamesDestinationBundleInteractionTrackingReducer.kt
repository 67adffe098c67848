/*
 * Turns games bundle screen actions into calls on GamesDestinationInteractionTracking, filling in
 * fixed page and teaser values from private enums. For teaser clicks it finds the game's 1-based
 * position in the shown list. A game that is not found is reported through gamesReporting instead
 * of being thrown.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle

import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationInteractionTracking

class GamesDestinationBundleInteractionTrackingReducer(
    private val tracking: GamesDestinationInteractionTracking,
    private val gamesReporting: AmaliaGamesDestinationReporting,
) {
    fun trackScreenInfo() {
        tracking.onBundleScreenInfo(
            pageType = PageType.Overview.value,
            pageCategory = PageCategory.Game.value,
            pageScreenName = PageScreenName.GameBundleOverview.value,
        )
    }

    /**
     * The list name joins the teaser list value and the slug, so slug "puzzles" gives
     * "game-detail-list_puzzles". Size is always sent as 1.
     */
    fun trackTeaserClick(items: ImmutableList<GameListItem>, gameId: String, slug: String) {
        tracking.onTeaserClick(
            position = items.getPositionInList(gameId),
            size = 1,
            list = "${TeaserList.Detail.value}_$slug",
            type = TeaserType.Game.value,
            contentId = gameId,
        )
    }

    /**
     * Example: if the matching game is the third item, indexOfFirst returns 2 and the reported
     * position is 3. No match, including an empty list, yields -1.
     */
    private fun ImmutableList<GameListItem>.getPositionInList(expectedGameId: String): Int {
        // Tracking defines game list position starting from 1.
        fun fallbackPositionWithError(expectedType: String): Int {
            // The exception is only handed to reporting; it is never thrown, so tracking continues
            // with -1.
            val error = IllegalStateException("Expected $expectedType is not found. Position fallback to -1.")
            gamesReporting.handleException(error)
            return -1
        }

        return indexOfFirst { it.gameId == expectedGameId }
            .let {
                if (it < 0) {
                    fallbackPositionWithError("$expectedGameId")
                } else {
                    it + 1
                }
            }
    }

    /**
     * String values for the page and teaser fields, kept private to this reducer.
     */
    companion object {
        private enum class PageType(val value: String) {
            Overview("overview")
        }

        private enum class PageCategory(val value: String) {
            Game("Game")
        }

        private enum class PageScreenName(val value: String) {
            GameBundleOverview("game-bundle-overview")
        }

        private enum class TeaserType(val value: String) {
            Game("game-detail")
        }

        private enum class TeaserList(val value: String) {
            Detail("game-detail-list")
        }
    }
}
