/*
 * Renders a titled horizontal row of favourite show posters, and renders nothing when there are no
 * favourites parameters or no items. The title uses the data's own title or falls back to a
 * localized string. The same showAsSkeleton flag is passed to the title and to every poster, so
 * all of them switch to the loading look together. A poster click sends that item's id to the
 * favourites parameters' callback, and the caller's modifier sizes the row, not the outer column.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.FavouriteShowsData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.ShowPoster
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.LocalVideoDestinationTypography

/**
 * Shows carousel of favourites shows.
 *
 * @param modifier [Modifier]
 * @param showAsSkeleton shows a loading screen if true
 * @param favouritesParameters nullable favourites parameters.
 */
@Composable
public fun FavouritesShowsCarousel(
    data: FavouriteShowsData,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
    favouritesParameters: FavouritesParameters? = null
) {
    // Returning early also drops the title, so an empty favourites list leaves no header behind;
    // it also makes favouritesParameters non-null in the click lambdas below.
    if (favouritesParameters == null || data.items.isEmpty()) return

    val typography = LocalVideoDestinationTypography.current
    val colors = LocalVideoDestinationColors.current

    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The 8.dp horizontal padding equals the row's content padding, so the title lines up with
        // the left edge of the first poster.
        Text(
            text = data.title ?: provideString(StringKey.Destination.Video.Home.FavouriteShows),
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .skeleton(isVisible = showAsSkeleton),
            color = colors.titleText,
            overflow = TextOverflow.Ellipsis,
            style = typography.sectionTitle
        )
        // The caller's modifier is chained here, so the width and height rules apply to the row,
        // while the column keeps its own default size.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // Each poster's lambda captures its own favouriteItem, so a click reports that item's
            // id and not the last one in the list.
            items(data.items) { favouriteItem ->
                ShowPoster(
                    title = favouriteItem.title,
                    imageUrl = favouriteItem.imageUrl,
                    onClick = { favouritesParameters.onFavouriteShowClick(favouriteItem.id) },
                    showAsSkeleton = showAsSkeleton
                )
            }
        }
    }
}
