package ads.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the ad SDK runs its work on. The companion is the default set.
 */
open class CoroutineDispatchers {
    open fun main(): CoroutineDispatcher = Dispatchers.Main

    open fun io(): CoroutineDispatcher = Dispatchers.IO

    open fun background(): CoroutineDispatcher = Dispatchers.Default

    companion object Default : CoroutineDispatchers() {
        val DEFAULT: CoroutineDispatchers
            get() = this
    }
}
