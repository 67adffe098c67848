/*
 * Reports home screen views and teaser clicks to the games interaction tracker. For a click, it
 * flattens the home view state into an ordered list of tracking list types and uses the clicked
 * list's 1-based rank in that list as the event's size. The item's 0-based position is shifted to
 * 1-based, and the list type's string becomes the list label.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.home

import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeViewState
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationInteractionTracking
import kotlinx.collections.immutable.ImmutableList

public class GamesDestinationHomeInteractionTrackingReducer(
    private val tracking: GamesDestinationInteractionTracking,
) {
    /**
     * Featured, Playlist and Bundle are data classes, so equality compares slug values; indexOf in
     * getPositionListInPage relies on this to find the clicked list.
     */
    public sealed class TrackingListType(public val value: String) {
        public data class Featured(val slug: String) : TrackingListType("game-featured_$slug")
        public data class Playlist(val slug: String) : TrackingListType("game-list_$slug")
        public data class Bundle(val slug: String) : TrackingListType("game-bundle_$slug")
        public object RecentlyPlayed : TrackingListType("game-recently-played")
    }

    public fun trackScreenInfo() {
        tracking.onHomeScreenInfo(
            pageType = PageType.Overview.value,
            pageCategory = PageCategory.Game.value,
            pageScreenName = PageScreenName.GameOverview.value,
        )
    }

    public fun trackTeaserClick(
        itemPosition: Int,
        lists: ImmutableList<HomeViewState.ListState>,
        listType: TrackingListType,
        gameId: String,
    ) {
        // A click on the first item (itemPosition 0) is tracked as position 1.
        tracking.onTeaserClick(
            position = itemPosition + 1,
            size = getPositionListInPage(lists, listType),
            list = listType.value,
            type = TeaserType.Game.value,
            contentId = gameId,
        )
    }

    /**
     * Returns 0 when the list type is not among the ready lists, because indexOf gives -1.
     */
    private fun getPositionListInPage(
        lists: ImmutableList<HomeViewState.ListState>,
        type: TrackingListType,
    ): Int =
        lists.toTrackingListTypes().indexOf(type) + 1

    /**
     * Each ready item of Featured, Playlists and ShortBundles adds one entry, in page order. For
     * example, a non-empty recently played list followed by two featured items with slugs a and b
     * gives [RecentlyPlayed, Featured(a), Featured(b)], so Featured(b) ranks 3.
     */
    private fun ImmutableList<HomeViewState.ListState>.toTrackingListTypes(): List<TrackingListType> =
        flatMap { listState ->
            when (listState) {
                is HomeViewState.ListState.RecentlyPlayed.Ready -> {
                    // An empty recently played list adds no entry, so it does not shift the ranks
                    // of the lists after it.
                    if (listState.items.isNotEmpty())
                        listOf(TrackingListType.RecentlyPlayed)
                    else emptyList()
                }
                is HomeViewState.ListState.Featured.Ready -> listState.items.map {
                    TrackingListType.Featured(it.trackingVariables.slug)
                }
                is HomeViewState.ListState.Playlists.Ready -> listState.items.map {
                    TrackingListType.Playlist(it.trackingVariables.slug)
                }
                is HomeViewState.ListState.ShortBundles.Ready -> listState.items.map {
                    TrackingListType.Bundle(it.trackingVariables.slug)
                }
                // Loading and idle states contribute nothing, so ranks depend on which lists are
                // ready when the click happens.
                HomeViewState.ListState.ShortBundles.Loading,
                HomeViewState.ListState.Featured.Loading,
                HomeViewState.ListState.Playlists.Loading,
                HomeViewState.ListState.RecentlyPlayed.Idle,
                is HomeViewState.ListState.RecentlyPlayed.Loading,
                -> emptyList()
            }
        }

    public companion object {

        private enum class PageType(public val value: String) {
            Overview("overview"),
        }
        private enum class PageScreenName(public val value: String) {
            GameOverview("game-overview"),
        }

        private enum class PageCategory(public val value: String) {
            Game("Game"),
        }

        private enum class TeaserType(public val value: String) {
            /**
             * The teaser type for home clicks is labelled "game-detail", the screen the click
             * opens.
             */
            Game("game-detail"),
        }
    }
}
