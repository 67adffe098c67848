package be.pellatix.advertising.userprofile.base.coroutine

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The coroutine dispatchers the SDK runs on.
 */
object Dispatchers {
    val io: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
    val main: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main
    val default: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default
}
