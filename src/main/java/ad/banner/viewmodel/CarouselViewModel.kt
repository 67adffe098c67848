/*
 * Shows a carousel ad as a horizontal pager of count pages, each drawn by the view model that
 * content returns for its index, with an optional progress indicator above or below. One
 * PagerState drives the pager and both indicator calls. Each page reacts to clicks through
 * clickHandler and is shifted so the first and last pages move toward the outer edges. Each page
 * is reported to carouselEventListener once, when it first becomes visible.
 */
package ad.banner.viewmodel

import ads.xandr.banner.CarouselItemListener
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import banner.isViewVisible
import banner.view.CarouselProgressIndicator
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

data class CarouselViewModel(
    private val nativeAdModel: NativeAdModel.Carousel,
    val count: Int,
    val clickHandler: (Int) -> Unit,
    val carouselEventListener: CarouselItemListener,
    val content: (Int) -> Pair<NativeAdViewModel, NativeAdModel>
) : NativeAdViewModel() {

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    private fun AddIndicator(
        carousel: NativeAdModel.Carousel,
        pagerState: PagerState,
        indicatorPosition: String
    ) {
        // The indicator is used only when its position matches the requested one, so it appears
        // above or below the pager but not both; a null or non-Progress indicator draws nothing.
        val indicator = carousel.indicator?.takeIf { it.position == indicatorPosition }
        when (indicator) {
            is NativeAdModel.Carousel.CarouselIndicator.Progress -> {
                CarouselProgressIndicator(
                    pagerState,
                    modifier = (Modifier
                        .padding(
                            start = indicator.padding.left.dp,
                            top = indicator.padding.top.dp,
                            end = indicator.padding.right.dp,
                            bottom = indicator.padding.bottom.dp
                        )),
                    model = indicator
                )
            }

            else -> {
                // do nothing
            }
        }
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    override fun ComposedView(modifier: Modifier) {
        val screenWidth = LocalConfiguration.current.screenWidthDp
        // Side padding that centres one page of pageWidth on screen: a 400dp screen with 300dp
        // pages gives 50dp per side. A page wider than the screen makes this negative, and it is
        // clamped to zero when passed to the pager.
        val calculatedContentPadding = ((screenWidth - nativeAdModel.pageWidth) / 2).dp
        val calculatedPageSpacing = nativeAdModel.sidePadding.dp
        // Spacing in pixels, used below as the corner radius of both the border and the clip.
        val horizontalPadding = LocalDensity.current.run { nativeAdModel.spacing.toInt().dp.toPx() }
        // Panes already reported as shown, so each one is reported only once
        val visiblePanes = remember { mutableStateMapOf<Int, Boolean>() }
        val pagerState = rememberPagerState()
        AddIndicator(nativeAdModel, pagerState, "top")
        HorizontalPager(
            count,
            modifier = modifier
                .padding(
                    start = nativeAdModel.padding.left.dp,
                    top = nativeAdModel.padding.top.dp,
                    end = nativeAdModel.padding.right.dp,
                    bottom = nativeAdModel.padding.bottom.dp
                )
                .border(
                    nativeAdModel.borderWidth.dp,
                    nativeAdModel.backgroundColor.buildColor(),
                    RoundedCornerShape(horizontalPadding)
                )
                .clip(RoundedCornerShape(horizontalPadding))
                .testTag("Carousel test tag"),
            state = pagerState,
            contentPadding = PaddingValues(horizontal = calculatedContentPadding.coerceAtLeast(0.dp)),
            itemSpacing = nativeAdModel.pageSpacing.dp,
        ) { page ->
            val visabilityView = LocalView.current
            content(page).first.ComposedView(
                Modifier
                    .offset {
                        // Shift the first and last pages towards the outer edges
                        val scrollFraction = calculateCurrentOffsetForPage(page).takeIf { !it.isNaN() } ?: 0f
                        // This drops below 0, down to -1, only while page plus fraction is under
                        // 1. Page 0 at rest gives -1, so it moves left by the content padding
                        // minus the page spacing, e.g. 50dp - 10dp = 40dp.
                        val leftProgression = min((page + scrollFraction) - 1, 0f)
                        // The same applies to the last page: with count 5, page 4 at rest gives 4
                        // - 5 + 2 = 1 and moves right. With count 1 the two terms give -1 + 1, so
                        // the single page does not move.
                        val rightProgression = max((page + scrollFraction) - count + 2, 0f)
                        IntOffset(
                            ((calculatedContentPadding - calculatedPageSpacing).toPx() * (leftProgression + rightProgression)).roundToInt(),
                            0
                        )
                    }
                    .clickable { clickHandler(page) }
                    .onGloballyPositioned {
                        // This runs on every layout pass. The map entry limits onItemShown to one
                        // call per page, and visibility is judged against the host Android view.
                        val visible = visiblePanes[page]
                        if (visible != true && it.isViewVisible(visabilityView)) {
                            visiblePanes.put(page, true)
                            carouselEventListener.onItemShown(page)
                        }
                    }
                    .testTag("Carousel pane $page")
            )
        }
        AddIndicator(nativeAdModel, pagerState, "bottom")
    }
}
