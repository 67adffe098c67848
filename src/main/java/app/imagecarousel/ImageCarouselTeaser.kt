/*
 * Renders a horizontally scrolling strip of image teasers, with an optional title label above it.
 * The column takes its height from the teaser model, shows the title box only for a non-empty
 * title, and restores the row's scroll position from saveable list state keyed per section. Each
 * image loads asynchronously with SVG decoding and one shared fallback drawable. Tapping an image
 * passes its tracking events and URL to the caller's tap callback as a navigation attribute.
 */
package app.imagecarousel

import coil.decode.SvgDecoder
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.models.NavAttribute
import app.ui.components.ChipStyle
import app.ui.components.Label
import `in`.rememberSavableLazyListState
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dallania.module.network.model.ImageCarouselTeaser
import com.pritefen.section.SectionEventHandler
import com.mecom.bd.nl.R

/**
 * Apart from the saved scroll position, the function keeps no state of its own; the section
 * handler is used only for its uuid in the list-state key.
 */
@Composable fun ImageCarouselTeaserCompose(
    imageCarouselTeaser: ImageCarouselTeaser,
    onTeaserItemTap: (NavAttribute) -> Unit,
    sectionUseCase: SectionEventHandler,
) {

    // A null height falls back to 112, giving a 112 dp column; the row is measured after the title
    // and fills whatever height the title leaves.
    Column(
        modifier = Modifier
            .height((imageCarouselTeaser.height ?: 112).dp)
            .fillMaxWidth()
            .padding(start = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Null and empty titles both skip the label, so neither draws a background strip.
        imageCarouselTeaser.title?.let {
            if (it.isNotEmpty()) {
                Box (
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.secondaryBackgroundColor)),
                ) {
                    Label(text = it, chipStyle = ChipStyle.DarkChipStyle)
                }
            }
        }

        // The uuid goes into the key string, which is then hashed to an Int, so carousels in
        // different sections keep separate scroll offsets.
        val lazyListState = rememberSavableLazyListState(key = "imageCarouselItem_${sectionUseCase.uuid}".hashCode())

        LazyRow(
            modifier = Modifier
                .background(colorResource(R.color.secondaryBackgroundColor))
                .fillMaxSize(),
            state = lazyListState,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null image list gives an empty row instead of a failure.
            val list = imageCarouselTeaser.imageList?: listOf()
            items(list) { item ->
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .clickable {
                            // The first NavAttribute argument is always null, so only the item's
                            // tracking events and URL travel with the tap.
                            onTeaserItemTap(
                                NavAttribute(
                                    null,
                                    trackingEvents = item.trackingEvents,
                                    externalUrl = item.url
                                ),
                            )
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // One drawable covers loading, errors and a null picture URL, so every item
                    // still shows a tile. Padding comes after the 80 dp size, which leaves the
                    // image a 60 by 70 dp area inside it.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(item.picture?.url)
                            .placeholder(R.drawable.teaser_fallback)
                            .error(R.drawable.teaser_fallback)
                            .fallback(R.drawable.teaser_fallback)
                            .decoderFactory(SvgDecoder.Factory())
                            .build(),
                        contentDescription = "image_carousel_image_${item.picture?.url}",
                        modifier = Modifier
                            .size(80.dp)
                            .padding(
                                horizontal = 10.dp,
                                vertical = 5.dp
                            ),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }
}
