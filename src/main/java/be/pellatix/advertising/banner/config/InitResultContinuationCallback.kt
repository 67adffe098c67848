/*
 * Adapts a continuation into a Boolean callback that resumes the coroutine with the delivered init
 * result.
 */
package be.pellatix.advertising.banner.config

import kotlin.coroutines.Continuation

internal class InitResultContinuationCallback(private val continuation: Continuation<Boolean>) :
    (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        continuation.resumeWith(Result.success(result))
    }
}
