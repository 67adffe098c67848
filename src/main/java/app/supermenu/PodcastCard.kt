/*
 * Builds the podcast card of the super menu in Jetpack Compose. The card has a header with the
 * podcast icon, title, subtitle and chevron, and below it a row of square thumbnails. PodcastCard
 * gives onHeaderTap to SuperMenuCard and passes the item list to ThumbnailRowSimple. That row
 * draws a divider and the first three thumbnails only when the list holds at least three items.
 * Each Thumbnail loads its image with Coil and reports its item's URI, title and 1-based position
 * through the shared onThumbnailTap callback.
 */
package app.supermenu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import app.compose.superMenuBgColor
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dallania.module.network.model.IconSuperMenu
import com.dallania.module.network.model.PodcastItem
import com.dallania.module.network.model.RowItem
import com.mecom.bd.nl.R
import supermenu.cards.common.CardMenuContent
import supermenu.cards.common.SuperMenuCard

@Composable
fun CardDivider() {
    // The horizontal padding insets the 1dp line by 15dp on each side, so it stops short of the
    // card's edges.
    Box(modifier = Modifier.padding(horizontal = 15.dp)) {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = MaterialTheme.colors.superMenuBgColor
        )
    }
}

@Composable
fun PodcastCard(
    data: PodcastItem,
    onHeaderTap: () -> Unit,
    onThumbnailTap: (podcastUrl: String, podcastTitle: String, index: Int) -> Unit
) {
    SuperMenuCard(
        content = {
            Column {
                CardMenuContent(
                    menu = IconSuperMenu(
                        iconRes = R.drawable.ic_podcast,
                        tintColor = R.color.brandColor
                    ),
                    title = data.titleOrEmpty,
                    subtitle = data.subtitleOrEmpty,
                    showChevron = true
                )
                // When items is null, neither the divider nor the thumbnail row is drawn and only
                // the header shows.
                data.items?.let { items ->
                    ThumbnailRowSimple(
                        items = items,
                        onThumbnailTap = onThumbnailTap
                    )
                }
            }
        },
        onTap = onHeaderTap
    )
}

@Composable
fun Thumbnail(
    imageUri: String,
    podcastUri: String,
    title: String,
    index: Int,
    onTap: (podcastUrl: String, podcastTitle: String, index: Int) -> Unit
) {
    // Crop scaling fills the square box the caller provides, and the background color shows
    // wherever no image is painted. The click lambda is remembered with onTap, podcastUri, title
    // and index as keys, so recompositions reuse it until one of them changes.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(imageUri)
            .build(),
        contentDescription = title,
        modifier = Modifier
            .background(MaterialTheme.colors.superMenuBgColor)
            .fillMaxHeight()
            .clickable(
                onClick = remember(onTap, podcastUri, title, index) {
                    { onTap(podcastUri, title, index) }
                }
            ),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun ThumbnailRowSimple(
    items: List<RowItem>,
    onThumbnailTap: (podcastUrl: String, podcastTitle: String, index: Int) -> Unit
) {
    // A list with fewer than three items draws nothing here, not even the divider. A longer list
    // shows only items 0 to 2.
    if (items.size >= 3) {
        CardDivider()
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(15.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Each thumbnail gets i + 1 as its index, so taps report 1, 2 or 3 rather than 0-based
            // positions.
            for (i in 0..2) {
                // Equal weights give the three boxes the same width, and aspectRatio(1F) makes
                // each one as tall as it is wide. The clip rounds the image corners to 4dp.
                Box(
                    modifier = Modifier
                        .aspectRatio(1F)
                        .weight(1F)
                        .clip(RoundedCornerShape(4.dp))
                ) {
                    Thumbnail(
                        items[i].imageOrEmpty,
                        items[i].uriOrEmpty,
                        items[i].titleOrEmpty,
                        i + 1,
                        onThumbnailTap
                    )
                }
            }
        }
    }
}
