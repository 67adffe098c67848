/*
 * Renders the page for the current navigation destination inside a full-size box painted with the
 * theme background colour. The caller supplies the destination and three callbacks. The when picks
 * one page per destination subtype and passes the callbacks down, so back presses, link clicks and
 * favourite-show clicks all flow back to the caller and are not handled here. Only the home and
 * show pages receive the favourite callback, while the other pages get just the link and back
 * handlers.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home.HomePage
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist.PlaylistPage
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show.ShowPage
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows.ShowsPage
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.keyword.KeywordPage
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.segment.SegmentPage
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors

/**
 * It holds no state of its own, so recomposing with a different destination simply swaps the page
 * shown.
 */
@Composable
internal fun RouterDestination(
    destination: NavigationDestination,
    onBack: () -> Unit,
    onLinkClick: (NavLink) -> Unit,
    onFavouriteShowClick: (String) -> Unit,
) {
    // The box fills the available space and draws the background behind every page, so a page that
    // does not fill the area still sits on the theme colour.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalVideoDestinationColors.current.background),
    ) {
        // Keyword, Playlist, Segment and Show pass the destination's id through unchanged, while
        // Home and Shows take no id.
        when (destination) {
            is NavigationDestination.Home -> HomePage(
                onLinkClick = onLinkClick,
                onFavouriteShowClick = onFavouriteShowClick,
                onBack = onBack,
            )

            is NavigationDestination.Keyword -> KeywordPage(
                id = destination.id,
                onLinkClick = onLinkClick,
                onBack = onBack,
            )

            is NavigationDestination.Playlist -> PlaylistPage(
                id = destination.id,
                onLinkClick = onLinkClick,
                onBack = onBack,
            )

            is NavigationDestination.Segment -> SegmentPage(
                id = destination.id,
                onLinkClick = onLinkClick,
                onBack = onBack,
            )

            is NavigationDestination.Show -> ShowPage(
                id = destination.id,
                onBack = onBack,
                onLinkClick = onLinkClick,
                onFavouriteShowClick = onFavouriteShowClick,
            )

            is NavigationDestination.Shows -> ShowsPage(
                onLinkClick = onLinkClick,
                onBack = onBack,
            )
        }
    }
}
