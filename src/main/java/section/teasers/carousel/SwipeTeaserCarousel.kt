/*
 * Wraps CarouselTeaser with a pager state saved under a key built from the identifier, so each
 * carousel keeps its own page. Every change of the current page is reported to onSwipeEvent as a
 * pair of the previous page and the new one.
 */
package section.teasers.carousel

import `in`.rememberSavablePagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import app.models.NavAttribute
import com.google.accompanist.pager.ExperimentalPagerApi
import com.zenvafen.core.model.data.ArticleItem
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import teasers.SectionConfig

@OptIn(ExperimentalPagerApi::class)
@Composable
fun SwipeTeaserCarousel(
    identifier: String,
    carouselItems: List<ArticleItem>,
    onItemTap: (NavAttribute) -> Unit,
    sectionConfig: SectionConfig,
    onSwipeEvent: (previousPage: Int, currentPage: Int) -> Unit
) {
    val scope = rememberCoroutineScope()
    val pagerState = rememberSavablePagerState("carousel_$identifier")

    // This is seeded with the page at first composition; snapshotFlow also emits the starting
    // value, so a carousel restored to page 2 first reports (2, 2) and then (2, 3) after a swipe
    // forward.
    var previousPage = remember { pagerState.currentPage }
    // The collector is launched in the composition scope rather than in the effect's own, so it
    // runs until the carousel leaves composition.
    LaunchedEffect(pagerState) {
        // Check swipe
        snapshotFlow { pagerState.currentPage }.onEach { page ->
            onSwipeEvent(previousPage, page)
            // Updating this after each report makes the next report's first value the page just
            // left.
            previousPage = page
        }.launchIn(scope)
    }

    CarouselTeaser(pagerState, carouselItems, onItemTap, sectionConfig)
}
