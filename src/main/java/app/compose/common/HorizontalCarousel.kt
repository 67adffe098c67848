/*
 * Shows a horizontal, scrollable row of fixed-width article teasers and reports the index of the
 * last visible teaser to the caller whenever that index changes. Each teaser gets the caller's tap
 * handler and section config unchanged.
 */
package app.compose.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenvafen.core.model.data.ArticleItem
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.models.NavAttribute
import teasers.SectionConfig
import teasers2.StandardTeaser
import `in`.rememberSavableLazyListState

@Composable
fun HorizontalCarousel(
    list: List<ArticleItem>,
    onTeaserItemTap: (NavAttribute?) -> Unit,
    onLastIndexUpdated: (Int) -> Unit,
    sectionConfig: SectionConfig
) {

    // The state key is the hash of all titles joined with ", ", so titles "A" and "B" give the
    // hash of "A, B". A list with the same titles in the same order gives the same key, while any
    // change to the titles or their order gives a new one.
    val listState = rememberSavableLazyListState(key = list.map { item -> item.title }.joinToString().hashCode())

    // Reports the index of the last visible item whenever it changes
    LaunchedEffect(listState) {
        // An empty or not yet laid out row has no visible items, so it reports 0, the same value
        // as when only the first item shows. distinctUntilChanged stops every scroll frame from
        // calling back with an unchanged index.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .distinctUntilChanged()
            .onEach { onLastIndexUpdated(it) }
            .launchIn(this)
    }

    // Every teaser has this width whatever the screen size, and its height comes from the row.
    val itemWidth = 150.dp

    // The row's height follows from its width at a ratio of 1.333, so a 400dp wide row is about
    // 300dp tall, and the 10dp top padding comes out of that height.
    LazyRow(
        modifier = Modifier.aspectRatio(1.333f),
        state = listState,
        contentPadding = PaddingValues(top = 10.dp, end = 10.dp, start = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        items(list) { item ->
            Box(modifier = Modifier.width(itemWidth).fillMaxHeight()) {
                StandardTeaser(
                    article = item,
                    modifier = Modifier.fillMaxHeight(),
                    onItemTap = onTeaserItemTap,
                    sectionConfig = sectionConfig
                )
            }
        }
    }
}
