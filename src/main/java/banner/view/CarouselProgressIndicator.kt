/*
 * Draws a row of progress segments, one per pager page. Past pages are fully filled, the current
 * page and its scroll neighbour fill according to the scroll offset, and the remaining pages stay
 * empty. Each segment places an active bar, whose width fraction is its weight, over a full-width
 * inactive bar, with spacing between segments.
 */
package banner.view

import ad.banner.viewmodel.buildColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import com.google.accompanist.pager.PagerState
import kotlin.math.abs

@Composable
fun CarouselProgressIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    model: NativeAdModel.Carousel.CarouselIndicator.Progress
) {
    Row(
        modifier = modifier
    ) {
        val rawOffset = pagerState.currentPageOffset
        val currentPageOffset = rawOffset.toInt()
        // Splits the offset into whole pages and a fraction. toInt truncates toward zero, so -0.4
        // gives 0 whole pages and a fraction of -0.4.
        val offsetFraction = rawOffset - currentPageOffset
        val currentActivePage = pagerState.currentPage + currentPageOffset
        // The neighbour is the page the scroll is heading toward, and a negative offset points
        // backward.
        val nextPage = if (rawOffset < 0) currentActivePage - 1 else currentActivePage + 1

        // 1 is the maximum fill (active page, not going out of view)
        val currentPageWeight = when {
            offsetFraction >= 0 -> 1f
            // Only a backward scroll shrinks the current segment: a fraction of -0.4 gives 0.6,
            // while a forward scroll keeps it at 1.
            offsetFraction < 0 -> 1 * (1 - abs(offsetFraction))
            else -> 0f
        }
        val nextPageWeight = abs(offsetFraction) * 1

        for (i in 0 until pagerState.pageCount) {
            // Branches match in order, so when scrolling back, the neighbour lies before the
            // active page and the past-pages branch gives it 1f.
            val weight = when (i) {
                in 0 until currentActivePage -> 1f // Past pages
                currentActivePage -> currentPageWeight // Moving out
                nextPage -> nextPageWeight // Moving in
                else -> 0f // Non-neighbouring pages, offscreen
            }

            Box(
                modifier = Modifier.weight(1f)
            ) {
                //background item
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .background(color = buildColor(model.inactiveColor))
                        .align(Alignment.BottomStart)
                        .height(model.inactiveHeight.dp)
                )

                //active item
                Box(
                    modifier = Modifier
                        .fillMaxWidth(weight)
                        .background(color = buildColor(model.activeColor))
                        .height(model.activeHeight.dp)
                )
            }

            // Don't add space after the last item
            if (i != pagerState.pageCount - 1) {
                Spacer(modifier = Modifier.width(model.spacing.dp))
            }
        }
    }
}
