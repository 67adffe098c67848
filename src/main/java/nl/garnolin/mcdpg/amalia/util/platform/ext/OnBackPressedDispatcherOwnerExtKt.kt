package nl.garnolin.mcdpg.amalia.util.platform.ext

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.lifecycle.LifecycleOwner

/**
 * Call the callback [onBackPressed] on back press events.
 *
 * @param onBackPressed [Function0], the callback to handle the back press event.
 */
internal fun OnBackPressedDispatcherOwner.onBackPressed(lifecycleOwner: LifecycleOwner, onBackPressed: () -> Unit) {
    // Active only while lifecycleOwner is at least started, and removed when it is destroyed.
    onBackPressedDispatcher.addCallback(lifecycleOwner, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    })
}
