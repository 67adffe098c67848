/*
 * Creates a PagerState that opens on the page last stored for the key, or on index when none is
 * stored.
 */
package `in`

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.saveable.rememberSaveable
import com.google.accompanist.pager.PagerState

internal val pagerPositions = mutableMapOf<String, Int>()

@Composable
fun rememberSavablePagerState(
    key: String,
    index: Int=0
) : PagerState {
    val pagerState : PagerState = rememberSaveable(saver = PagerState.Saver, init = {
        PagerState( currentPage = pagerPositions[key] ?: index )
    })
    // The constant key means the effect never restarts, so dispose runs only when it leaves
    // composition.
    DisposableEffect(key1 = Unit) {
        PagerStateDisposable(key, pagerState)
    }
    return pagerState
}
