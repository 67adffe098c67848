/*
 * Reports lazy-list scroll progress as a truncated percentage, and restarts collection when a
 * different list state is passed.
 */
package analytics

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun RegisterPercentageListener(
    lazyListState: LazyListState,
    onPercentageChanged: (Int) -> Unit
) {
    LaunchedEffect(lazyListState) {
        // The index is made 1-based: first visible index 4 of 20 items gives 5/20*100 = 25.
        snapshotFlow { (lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0) + 1 }
            .distinctUntilChanged()
            .onEach {
                val total = lazyListState.layoutInfo.totalItemsCount
                // Empty lists report nothing, which avoids dividing by zero.
                if (total > 0) onPercentageChanged((it.toFloat() / total * 100).toInt())
            }
            .launchIn(this)
    }
}
