/*
 * Exposes whether the app is in the foreground as a StateFlow that starts false, becomes true on
 * onStart and false again on onStop. AmaliaLifecycle attaches the one shared instance to the
 * process lifecycle.
 */
package nl.garnolin.mcdpg.amalia.util.platform.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * This observer helps us to track foreground state of the application globally.
 */
public class AmaliaAppLifecycleObserver private constructor() : DefaultLifecycleObserver {

    private val mutableOnForegroundState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    public val onForegroundState: StateFlow<Boolean> = mutableOnForegroundState.asStateFlow()

    override fun onStart(owner: LifecycleOwner) {
        mutableOnForegroundState.value = true
    }

    override fun onStop(owner: LifecycleOwner) {
        mutableOnForegroundState.value = false
    }

    companion object {

        @Volatile
        private var cachedInstance: AmaliaAppLifecycleObserver? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance is set, and
         * the second check inside synchronized stops two threads from each creating an instance.
         */
        val instance: AmaliaAppLifecycleObserver
            get() = cachedInstance ?: synchronized(this) {
                cachedInstance ?: AmaliaAppLifecycleObserver().also {
                    cachedInstance = it
                }
            }
    }
}
