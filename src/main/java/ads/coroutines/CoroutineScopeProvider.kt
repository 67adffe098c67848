package ads.coroutines

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/**
 * Gives the scope of a lifecycle owner; its coroutines are cancelled when the owner is destroyed.
 */
object CoroutineScopeProvider {
    fun provideScope(lifecycleOwner: LifecycleOwner): CoroutineScope = lifecycleOwner.lifecycleScope
}
