package tracking.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the tracking SDK runs its work on.
 */
object CoroutineDispatchers {
    fun main(): CoroutineDispatcher = Dispatchers.Main

    fun io(): CoroutineDispatcher = Dispatchers.IO

    fun background(): CoroutineDispatcher = Dispatchers.Default
}
