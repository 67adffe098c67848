package app.tracking

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Reports how far the list has been scrolled, in percent (0-100) of its items, each time the
 * value changes.
 */
@Composable
fun ScrollPercentageListener(listState: LazyListState, onScrollPercentageChanged: (Int) -> Unit) {
    LaunchedEffect(listState) {
        snapshotFlow {
            val layoutInfo = listState.layoutInfo
            val total = layoutInfo.totalItemsCount
            val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            if (total == 0) 0 else ((lastVisible + 1) * 100 / total).coerceIn(0, 100)
        }
            .distinctUntilChanged()
            .collect { onScrollPercentageChanged(it) }
    }
}
