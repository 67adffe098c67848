/*
 * Shows a full-screen, swipeable gallery of images, with a close button, a page counter, a caption
 * bar and dot indicators layered on top. A single pager state is shared by the pager, the counter,
 * the caption and the indicator, so all of them follow the current page. Each page loads its image
 * through an image request that has a fallback drawable and SVG decoding, inside ZoomableImage.
 * ZoomableImage reports its scale back, and that report switches swiping on or off. The requested
 * starting page is applied once, after the first composition, by scrolling the shared pager state.
 */
package article.imagegallery

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.pritefen.article.imagegallery.Image
import com.mecom.bd.nl.R

/**
 * this is pager for image gallery
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ImageGallery(images: List<Image>, page: Int = 0) {
    // Starts true, so the gallery can be swiped before any scale report arrives. Only the
    // ZoomableImage callback changes it.
    val isSettled = remember { mutableStateOf(true) }
    // The pager always starts at index 0. The page parameter is applied by the effect below, not
    // through initialPage.
    val state = rememberPagerState(initialPage = 0)
    val activityContext: Context = LocalContext.current
    // The effect is keyed on Unit, so it runs only when the gallery first enters composition. A
    // later change of page does not scroll the pager again, and the jump has no animation.
    LaunchedEffect(Unit) {
        state.scrollToPage(page)
    }
    // These values pad only the bottom overlay. In landscape it gets 2dp of bottom padding and
    // 60dp at the end. In portrait it gets 60dp at the bottom and nothing at the end.
    val (bottomPadding, endPadding) = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        Pair(2.dp, 60.dp)
    } else {
        Pair(60.dp, 0.dp)
    }

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Each image in the list becomes one page, and swiping follows isSettled.
        HorizontalPager(
            count = images.size,
            modifier = Modifier.fillMaxWidth(),
            state = state,
            userScrollEnabled = isSettled.value
        ) { page ->
            Column(
                modifier = Modifier
                    .background(color = Color.Black)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
            ) {
                // Every page builds its own request. The same teaser drawable is shown while the
                // image loads, when the data is null and when loading fails.
                ZoomableImage(
                    model = ImageRequest.Builder(activityContext)
                        .data(images[page].url)
                        .placeholder(R.drawable.teaser_fallback)
                        .fallback(R.drawable.teaser_fallback)
                        .error(R.drawable.teaser_fallback)
                        .decoderFactory(SvgDecoder.Factory())
                        .build(),
                    modifier = Modifier
                        .fillMaxWidth(),
                    scrollState = state,
                ) { scale ->
                    // Swiping between pages is only allowed while the image is not zoomed
                    isSettled.value = scale == 1.0f
                }
            }
        }
        // The top overlay shares one padded box between the close button, which sits at the start,
        // and the centered page counter.
        Box(
            modifier = Modifier
                .padding(15.dp)
                .fillMaxWidth()
                .align(Alignment.TopCenter)
        ) {
            // A tap finishes the host only when the context is an Activity; otherwise the tap does
            // nothing. The click label comes from a string resource because the icon itself has no
            // content description.
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(color = Color(0x4D000000))
                    .clickable(
                        onClickLabel = stringResource(R.string.article_image_gallery_close),
                        role = Role.Button
                    ) {
                        (activityContext as? Activity)?.finish()
                    },
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    modifier = Modifier.padding(5.dp),
                    tint = Color.White,
                )
            }
            // The counter is hidden for a single image. It shows a 1-based index: on the third of
            // five pages, currentPage is 2, so the arguments are 3 and 5.
            if (state.pageCount > 1) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Row(
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(color = Color(0x4D000000))
                    ) {
                        Text(
                            text = stringResource(
                                id = R.string.article_image_gallery_page_indicator,
                                state.currentPage + 1,
                                state.pageCount
                            ),
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                            style = TextStyle(color = Color.White)
                        )
                    }
                }
            }
        }
        // The bottom overlay uses the orientation-dependent padding chosen above, so its position
        // changes on rotation.
        Box(
            modifier = Modifier
                .padding(end = endPadding, bottom = bottomPadding)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 5.dp)
                        .clip(CircleShape)
                        .background(color = Color(0x4D000000))
                ) {
                    // Because currentPage is read here, the caption recomposes to match whichever
                    // page the pager currently reports.
                    val image = images[state.currentPage]
                    val caption = image.caption.orEmpty()
                    val credit = image.credit.orEmpty()
                    // A missing caption or credit becomes empty, and trim drops the joining space.
                    // A caption of "Harbor" with no credit shows "Harbor". When both are missing
                    // the text is empty, but the dark bar is still drawn.
                    Text(
                        text = "$caption $credit".trim(),
                        modifier = Modifier
                            .padding(10.dp)
                            .fillMaxWidth(),
                        style = TextStyle(color = Color.White, textAlign = TextAlign.Center)
                    )
                }
                // The dots are hidden for a single image, using the same rule as the counter at
                // the top.
                if (state.pageCount > 1) {
                    Row(
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(color = Color(0x4D000000))
                    ) {
                        // The current page's dot is solid white and the others are translucent
                        // white. Each dot is 8dp, with 12dp between dots.
                        HorizontalPagerIndicator(
                            pagerState = state,
                            modifier = Modifier.padding(10.dp),
                            activeColor = Color.White,
                            inactiveColor = Color(0x4DFFFFFF),
                            indicatorWidth = 8.dp,
                            indicatorHeight = 8.dp,
                            spacing = 12.dp
                        )
                    }
                }
            }
        }
    }
}
