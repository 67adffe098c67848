/*
 * Collects a flow in the owner's lifecycle scope, starting collection each time the owner reaches
 * minActiveState and cancelling it when the owner drops below that state.
 */
package nl.garnolin.mcdpg.amalia.util.platform.flowlifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> Flow<T>.launchAndCollectIn(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.(T) -> Unit
): Job = owner.lifecycleScope.launch {
    owner.repeatOnLifecycle(minActiveState) {
        this@launchAndCollectIn.collect {
            // The block gets the repeating scope as its receiver, so anything it launches is
            // cancelled with that scope.
            block(this, it)
        }
    }
}
