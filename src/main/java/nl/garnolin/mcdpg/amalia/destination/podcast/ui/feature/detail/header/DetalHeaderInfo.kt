/*
 * Renders the top of a podcast detail page: the artwork, the title, a tappable description, a
 * listen button and, when the hero allows favourites, a star toggle. DetailHeaderInfo reads
 * typography and colors from LocalPodcastDestinationTheme. It hands the two buttons to private
 * composables that share a 40dp height and a 5dp corner radius. Favourite status arrives as a Flow
 * from FavouritesParameters and is collected into Compose state. The toggle sends the current
 * value back, so the caller works out the new status.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.annotation.DrawableRes
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlin.random.Random
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
internal fun DetailHeaderInfo(
    hero: DetailPageItem.Hero,
    onExpandDescriptionClick: () -> Unit,
    onListenClick: () -> Unit,
    favouritesParameters: FavouritesParameters,
    modifier: Modifier = Modifier,
) {
    val detailHeaderTypography = LocalPodcastDestinationTheme.current.typography
    val detailHeaderColors = LocalPodcastDestinationTheme.current.colors

    // With favourites disabled, a single-value flow of false keeps favourite defined without
    // asking favouritesParameters about this series. So collectAsState runs on both branches.
    val isFavouriteMap = if (hero.favouritesEnabled) {
        favouritesParameters.isFavouriteSeries(hero.id)
    } else {
        flowOf(false)
    }
    // Until the flow emits, initial = false shows the outline star, so a favourited series can
    // briefly show as not favourited.
    val favourite = isFavouriteMap.collectAsState(initial = false)

    Column(
        modifier = modifier
            .padding(15.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AsyncImage(
            model = hero.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(124.dp)
                .clip(shape = RoundedCornerShape(5.dp)),
            contentScale = ContentScale.Crop,
            placeholder = previewPlaceholder(),
        )
        Spacer(modifier = Modifier.height(15.dp))
        Text(
            text = hero.title,
            style = detailHeaderTypography.title,
            color = detailHeaderColors.detailHeaderContent,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(3.dp))
        // The whole description area is clickable. Expansion is not handled here; the tap is only
        // reported through onExpandDescriptionClick.
        DetailHeaderDescriptionText(
            description = hero.description,
            modifier = Modifier
                .clickable {
                    onExpandDescriptionClick()
                },
        )
        Spacer(modifier = Modifier.height(15.dp))
        // Example: with the star shown, the fixed 48dp icon button and the 10dp gap are taken
        // first. The weighted play button fills the rest of the row's width.
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            PodcastPlayButton(
                text = hero.callToActionText,
                onClick = onListenClick,
                modifier = Modifier.weight(1f),
            )
            // This check matches the favouritesEnabled branch above, so the star is never drawn
            // from the constant false flow.
            if (hero.favouritesEnabled) {
                // The star icon follows favourite.value. The click handler passes the hero
                // together with the value read at click time, so the callback knows whether to add
                // or remove the series.
                PodcastIconButton(
                    iconRes = if (favourite.value) {
                        R.drawable.mcdpg_ic_star_solid
                    } else {
                        R.drawable.mcdpg_ic_star_outline
                    },
                    contentDescription = provideString(StringKey.Common.ContentDescription.Favourite),
                    onClick = { favouritesParameters.onToggleFavouriteSeries(hero, favourite.value) },
                )
            }
        }
    }
}

/**
 * Draws a bordered, tinted square button with a centred icon. requiredWidth and requiredHeight fix
 * it at 48 by 40dp even if the parent offers other constraints.
 */
@Composable
private fun PodcastIconButton(
    @DrawableRes iconRes: Int,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val detailHeaderColors = LocalPodcastDestinationTheme.current.colors

    // Giving Surface an onClick makes the whole 48 by 40dp area tappable. The border, the 20%
    // alpha fill and the icon tint all come from detailHeaderContent, and the border and surface
    // use the same 5dp radius.
    Surface(
        onClick = onClick,
        modifier = modifier
            .border(
                width = 1.dp,
                color = detailHeaderColors.detailHeaderContent,
                shape = RoundedCornerShape(5.dp),
            )
            .requiredWidth(48.dp)
            .requiredHeight(40.dp),
        shape = RoundedCornerShape(5.dp),
        color = detailHeaderColors.detailHeaderContent.copy(alpha = 0.2f),
        contentColor = detailHeaderColors.detailHeaderContent,
    ) {
        // fillMaxSize lets the Box take the full button area, so the 18dp icon sits in its centre.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = contentDescription,
                modifier = Modifier
                    .size(18.dp),
            )
        }
    }
}

/**
 * Draws the filled call-to-action button. fillMaxWidth applies inside whatever width the caller's
 * modifier gives it, which here is the weighted share of the row.
 */
@Composable
private fun PodcastPlayButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val detailHeaderColors = LocalPodcastDestinationTheme.current.colors
    val typography = LocalPodcastDestinationTheme.current.typography

    // The colors are reversed from the icon button: detailHeaderContent becomes the container, and
    // onDetailHeaderContent colors the label.
    Button(
        modifier = modifier
            .fillMaxWidth()
            .requiredHeight(40.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = detailHeaderColors.detailHeaderContent,
            contentColor = detailHeaderColors.onDetailHeaderContent,
        ),
        shape = RoundedCornerShape(5.dp),
        onClick = onClick,
    ) {
        Text(
            text = text,
            style = typography.callToAction,
        )
    }
}

/**
 * Shows the header with sample text and image links. favouritesEnabled is true, so the star button
 * appears.
 */
@Preview(showBackground = true)
@Composable
fun PreviewDetailHeaderInfo() {
    PreviewRoot {
        DetailHeaderInfo(
            hero = DetailPageItem.Hero(
                id = Random.nextInt().toString(),
                title = "Hero Title",
                description = "Brownie sesame snaps dragée gummi bears dragée sweet. Toffee croissant dessert pie lemon drops pastry gummi bears oat cake. Chupa chups halvah pie soufflé. Pie donut gummi bears gummi bears cotton candy jelly-o chupa chups.",
                imageUrl = "https://placehold.co/16/jpg",
                callToActionText = "Call to action",
                backgroundImageUrl = "https://placehold.co/16/jpg",
                contentCount = 12,
                favouritesEnabled = true,
            ),
            onExpandDescriptionClick = {},
            onListenClick = {},
            favouritesParameters = FavouritesParameters.EMPTY,
        )
    }
}
