/*
 * Renders a horizontally swipeable row of article teasers, sized from the screen width, with a
 * page indicator and left and right arrow buttons laid over it. The caller owns the PagerState, so
 * the pager, the indicator and both arrows all read and move the same current page. Each page
 * draws its article through GenericTeaser, using a copy of the section config set to the carousel
 * layout with forced title padding. Arrow taps start animated scrolls in a coroutine tied to this
 * composition.
 */
package section.teasers.carousel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.brandColor
import app.compose.regionPrimaryColorNoDark
import app.models.NavAttribute
import app.teasers.GenericTeaser
import app.teasers.TeaserLayoutFormat
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.ArticleItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import teasers.SectionConfig

@OptIn(ExperimentalPagerApi::class)
@Composable
fun CarouselTeaser(
    pagerState: PagerState,
    carouselItems: List<ArticleItem>,
    onItemTap: (NavAttribute) -> Unit,
    sectionConfig: SectionConfig
) {
    val configuration = LocalConfiguration.current
    // The pager's height is the screen width minus a margin on each side, divided by 1.33; for
    // example, a 360dp screen with 16dp margins gives (360 - 32) / 1.33 ≈ 246.6dp.
    val pageWidth =
        ( configuration.screenWidthDp.dp - dimensionResource(R.dimen.margin_width) * 2f) / 1.33f

    // This scope lives with the composition, so an arrow animation still running is cancelled when
    // the carousel leaves the screen.
    val scope = rememberCoroutineScope()

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // There is one page per item, so an empty list gives no pages and no arrows.
        HorizontalPager(
            count = carouselItems.size,
            modifier = Modifier
                .fillMaxWidth()
                .height(pageWidth),
            state = pagerState,
        ) { page ->
            carouselItems[page]?.let { item ->
                GenericTeaser(
                    article = item,
                    onItemTap = { it?.let(onItemTap) },
                    sectionConfig = sectionConfig.copy(forceTitlePadding = true, teaserLayoutFormat = TeaserLayoutFormat.CAROUSEL)
                )
            }
        }
        // Region sections tint the active dot with the region color, and all other sections use
        // the brand color.
        val indicatorColor = if(sectionConfig.isRegion) MaterialTheme.colors.regionPrimaryColorNoDark else MaterialTheme.colors.brandColor
        HorizontalPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier
                .padding(15.dp)
                .align(Alignment.BottomCenter),
            activeColor = indicatorColor,
            inactiveColor = Color(0x4DFFFFFF),
            indicatorWidth = 8.dp,
            indicatorHeight = 8.dp,
            spacing = 12.dp,
        )
        // The left arrow is composed only when a previous page exists.
        if (pagerState.currentPage > 0) {
            IconButton(
                onClick = {
                    scope.launch(Dispatchers.Main) {
                        // The target page is read from currentPage at tap time, so each tap moves
                        // back one page from wherever the pager then sits.
                        pagerState.animateScrollToPage(pagerState.currentPage - 1)
                    }
                },
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(40.dp),
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_baseline_keyboard_arrow_left_24),
                    contentDescription = null,
                    modifier = Modifier.size(30.dp),
                    tint = Color.Unspecified
                )
            }
        }
        val enabled = pagerState.currentPage < pagerState.pageCount - 1
        // With 5 pages, pages 0 through 3 show the right arrow because 3 < 4, and the last page,
        // 4, hides it.
        if (pagerState.currentPage < pagerState.pageCount - 1) {
            IconButton(
                onClick = {
                    scope.launch(Dispatchers.Main) {
                        // This moves forward one page from the page current at tap time.
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                },
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(40.dp),
                enabled = enabled
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_baseline_keyboard_arrow_right_24),
                    contentDescription = null,
                    modifier = Modifier.size(30.dp),
                    tint = Color.Unspecified
                )
            }
        }
    }
}
