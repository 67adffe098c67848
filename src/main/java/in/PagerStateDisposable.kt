/*
 * When its effect leaves composition, it stores the pager's current page in pagerPositions under
 * its key.
 */
package `in`

import androidx.compose.runtime.DisposableEffectResult
import com.google.accompanist.pager.PagerState

class PagerStateDisposable(private val key : String, private val state : PagerState ) :
    DisposableEffectResult {
    override fun dispose() {
        pagerPositions[key] = state.currentPage
    }
}
