/*
 * On leaving composition, saves the list's first visible item and its offset, with params, under
 * the key in scrollStates.
 */
package `in`

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult

class ScrollStateDisposable(private val state : LazyListState, private val key : Int, private val params : String) :
    DisposableEffectResult {
    override fun dispose() {
        scrollStates[key] = KeyParams(params, state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
    }
}
