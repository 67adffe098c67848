/*
 * Creates a LazyListState whose position is stored in scrollStates under the key when the list
 * leaves composition, and read back when a new state is created.
 */
package `in`

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.saveable.rememberSaveable

internal val scrollStates = mutableMapOf<Int, KeyParams>()

@Composable
fun rememberSavableLazyListState (
    key: Int,
    params: String = "",
    index: Int=0,
    scrollOffset: Int=0
) : LazyListState {
    // Runs only when rememberSaveable has nothing to restore. For example, if key 3 was saved at
    // index 5 with params "a" and is then requested with "b", the list starts at the index
    // argument.
    val listState : LazyListState = rememberSaveable(saver = LazyListState.Saver, init = {
        // A stored position is only reused when it was saved for the same params
        val savedPosition = scrollStates[key].let { p -> if (p?.params == params) p else null }
        LazyListState(
            firstVisibleItemIndex = savedPosition?.index ?: index,
            firstVisibleItemScrollOffset = savedPosition?.scrollOffset ?: scrollOffset
        )
    })
    DisposableEffect(key1 = Unit) {
        ScrollStateDisposable(listState, key, params)
    }
    return listState
}
