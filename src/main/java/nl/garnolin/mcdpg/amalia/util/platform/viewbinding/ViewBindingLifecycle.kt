/*
 * Bridges an AndroidX lifecycle to plain destroy callbacks: forLifecycleOwner attaches an observer
 * that, on destroy, detaches itself and runs each registered listener.
 */
package nl.garnolin.mcdpg.amalia.util.platform.viewbinding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewBindingLifecycle {

    private val onDestroyListeners = mutableListOf<() -> Unit>()

    fun onDestroy() {
        onDestroyListeners.forEach { it() }
        // Clearing makes a repeated onDestroy call run nothing.
        onDestroyListeners.clear()
    }

    fun addOnDestroyListener(listener: () -> Unit) {
        // Listeners added after destroy are held but not run by that owner's observer.
        onDestroyListeners.add(listener)
    }

    companion object {
        fun forLifecycleOwner(lifecycleOwner: LifecycleOwner): ViewBindingLifecycle {
            val viewBindingLifecycle = ViewBindingLifecycle()

            val observer = object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    owner.lifecycle.removeObserver(this)
                    viewBindingLifecycle.onDestroy()
                }
            }

            lifecycleOwner.lifecycle.addObserver(observer)

            return viewBindingLifecycle
        }
    }
}
